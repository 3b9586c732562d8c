/*
 * Click handler that toggles the activity's control panels using its controlsVisible flag. Showing
 * makes both panels visible and hides the coordinates text; hiding hides all three views.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class ToggleControlsClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public ToggleControlsClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (!this.activity.controlsVisible) {
            this.activity.controlsVisible = true;
            // The coordinates text is hidden in both branches, so toggling always clears any shown
            // coordinates.
            this.activity.coordinatesText.setVisibility(8);
            this.activity.controlsLayout.setVisibility(0);
            this.activity.editControlsLayout.setVisibility(0);
            return;
        }
        // The flag is flipped before the views change, so it matches the panels' new state.
        this.activity.controlsVisible = false;
        this.activity.coordinatesText.setVisibility(8);
        this.activity.controlsLayout.setVisibility(8);
        this.activity.editControlsLayout.setVisibility(8);
    }
}
