package styling;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

/**
 * Tints a tab icon with a colour resource, resolved through the application context.
 */
public final class ColorStyler {
    public static void applyTint(Map4DistanceMapActivity activity, int colorRes, ImageView v) {
        v.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), colorRes));
    }

    public static void applyColor(Map4DistanceMapActivity activity, int colorRes, ImageView v) {
        applyTint(activity, colorRes, v);
    }
}
