package app.compass;

import android.widget.ImageView;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import util.DrawableUtils;

public final class ViewBackgrounds {
    /**
     * id is a drawable resource id, resolved through the application context rather than the
     * activity.
     */
    public static void applyBackground(Map4DistanceMapActivity activity, int id, ImageView v) {
        v.setBackground(DrawableUtils.getDrawable(activity.getApplicationContext(), id));
    }
}
