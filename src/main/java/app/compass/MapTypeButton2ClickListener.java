/*
 * Click handler for the satellite map button. It highlights that button with white text and the
 * selected background, sets the other three to black text and the regular background, and applies
 * map type 2. It then records type 2 in the activity and in preferences.
 */
package app.compass;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

public final class MapTypeButton2ClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public MapTypeButton2ClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hybridButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.hybridButton);
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.terrainButton);
        this.activity.terrainButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.normalButton);
        this.activity.normalButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.white, this.activity.satelliteButton);
        this.activity.satelliteButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rec_btn_selected));
        // The null check skips only the map call; the field and preference below are updated even
        // before the map is ready.
        if (this.activity.googleMap != null) {
            this.activity.googleMap.setMapType(2);
        }
        // Type 2 pairs with the satellite button highlighted above; the same number goes to
        // "TYPE_MAP3" so the choice persists.
        this.activity.mapType = 2;
        this.activity.preferencesEditor.putInt("TYPE_MAP3", 2);
        // commit is synchronous and its boolean result is ignored, so a failed write goes
        // unnoticed here.
        this.activity.preferencesEditor.commit();
    }
}
