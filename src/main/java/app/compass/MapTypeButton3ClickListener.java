/*
 * Click handler for the terrain map button. It highlights that button with white text and the
 * selected background, resets the hybrid, normal and satellite buttons to black text and the
 * regular background, and applies map type 3 when the map exists. The choice is then saved in the
 * activity and in preferences.
 */
package app.compass;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

public final class MapTypeButton3ClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public MapTypeButton3ClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hybridButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.hybridButton);
        TextColors.applyTextColor(this.activity, R.color.white, this.activity.terrainButton);
        this.activity.terrainButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rec_btn_selected));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.normalButton);
        this.activity.normalButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.satelliteButton);
        this.activity.satelliteButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        // A null map skips only this call; the stored type still changes.
        if (this.activity.googleMap != null) {
            this.activity.googleMap.setMapType(3);
        }
        // Type 3 pairs with the terrain button highlighted above and is also written to the
        // "TYPE_MAP3" key.
        this.activity.mapType = 3;
        this.activity.preferencesEditor.putInt("TYPE_MAP3", 3);
        // The preferences editor belongs to the activity and is shared with the other map-type
        // handlers; commit writes synchronously and its result is unused.
        this.activity.preferencesEditor.commit();
    }
}
