/*
 * Click handler for the hybrid map button. It gives that button the selected background and white
 * text, resets the terrain, normal and satellite buttons to black text and the regular background,
 * and applies map type 4 if the map exists. It then stores type 4 in the activity and in
 * preferences.
 */
package app.compass;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.R;

public final class MapTypeButton4ClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public MapTypeButton4ClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.hybridButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.rec_btn_selected));
        TextColors.applyTextColor(this.activity, R.color.white, this.activity.hybridButton);
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.terrainButton);
        this.activity.terrainButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.normalButton);
        this.activity.normalButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        TextColors.applyTextColor(this.activity, R.color.black_color, this.activity.satelliteButton);
        this.activity.satelliteButton.setBackground(
                ContextCompat.getDrawable(this.activity.getApplicationContext(), R.drawable.reg_normal_btn));
        // Only the map call depends on the null check; the field and preference update in every
        // case.
        if (this.activity.googleMap != null) {
            this.activity.googleMap.setMapType(4);
        }
        // Type 4 matches the hybrid button highlighted above and is written under the same
        // "TYPE_MAP3" key as the other handlers use.
        this.activity.mapType = 4;
        this.activity.preferencesEditor.putInt("TYPE_MAP3", 4);
        // Synchronous commit on the click thread; the success flag it returns is dropped.
        this.activity.preferencesEditor.commit();
    }
}
