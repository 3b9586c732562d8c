/*
 * Click handler for the normal map button. It marks that button selected with white text and the
 * selected background, resets the hybrid, terrain and satellite buttons to black text and the
 * regular background, and sets map type 1. It then stores the choice in the activity and in
 * preferences.
 */
package app.compass;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

public final class MapTypeButton1ClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public MapTypeButton1ClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hybridButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.hybridButton);
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.terrainButton);
        this.activity.terrainButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.white, this.activity.normalButton);
        this.activity.normalButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rec_btn_selected));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.satelliteButton);
        this.activity.satelliteButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        // The map may not be ready yet; the field and preference below are still updated when it
        // is null.
        if (this.activity.googleMap != null) {
            this.activity.googleMap.setMapType(1);
        }
        // mapType 1 matches the normal button highlighted above, and the same value goes to the
        // "TYPE_MAP3" preference.
        this.activity.mapType = 1;
        this.activity.preferencesEditor.putInt("TYPE_MAP3", 1);
        // commit writes to disk synchronously on the calling thread; its boolean success result is
        // ignored.
        this.activity.preferencesEditor.commit();
    }
}
