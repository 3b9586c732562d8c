/*
 * Click handler that leaves route editing when a route editor exists. It clears the editor's
 * selection and resets its undo stack, marks the controls hidden, and hides the coordinates text
 * and both control panels.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;

public final class ClearRouteClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public ClearRouteClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (this.activity.routeEditor != null) {
            this.activity.controlsVisible = false;
            // Any exception from clearing is swallowed, so the panels below are hidden even if the
            // editor fails.
            try {
                this.activity.routeEditor.clearSelection();
                this.activity.routeEditor.undoStack.reset();
            } catch (Exception e) {
            }
            // Visibility 8 is View.GONE, so the views are removed from layout, not just made
            // invisible.
            this.activity.coordinatesText.setVisibility(8);
            this.activity.controlsLayout.setVisibility(8);
            this.activity.editControlsLayout.setVisibility(8);
        }
    }
}
