/*
 * Sets a TextView's text color from a color resource id, resolved by ContextCompat through the
 * activity's application context.
 */
package app.compass;

import android.widget.TextView;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import androidx.core.content.ContextCompat;

public final class TextColors {

    public static void applyTextColor(Map4DistanceMapActivity activity, int id, TextView v) {

        v.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), id));
    }
}
