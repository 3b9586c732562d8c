/*
 * Replaces an ImageView's background with the drawable for a resource id, loaded by ContextCompat
 * through the activity's application context.
 */
package app.compass;

import android.widget.ImageView;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import androidx.core.content.ContextCompat;

public final class ViewBackgrounds {
    public static void applyBackground(Map4DistanceMapActivity activity, int id, ImageView v) {
        v.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), id));
    }
}
