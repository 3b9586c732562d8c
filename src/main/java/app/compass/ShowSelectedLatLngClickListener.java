/*
 * Click handler that centers the map on the route editor's selected point. It hides the edit
 * controls, shows the coordinates panel, and writes the selected point's coordinates into the text
 * view. It needs both the route editor and the map.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.google.android.gms.maps.model.LatLng;

public final class ShowSelectedLatLngClickListener implements View.OnClickListener {

    public final Map4DistanceMapActivity activity;

    public ShowSelectedLatLngClickListener(Map4DistanceMapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (this.activity.routeEditor != null && this.activity.googleMap != null) {
            try {
                this.activity.controlsVisible = false;
                this.activity.routeEditor.centerOnSelected();
                // 0 is View.VISIBLE and 8 is View.GONE. An exception later in the block leaves
                // these visibility changes in place.
                this.activity.coordinatesText.setVisibility(0);
                this.activity.controlsLayout.setVisibility(0);
                this.activity.editControlsLayout.setVisibility(8);
                LatLng latlong = this.activity.routeEditor.getLatLongiSelected();
                if (latlong != null) {
                    // Raw double text joined by a comma, for example a point at 48.5, 2.25 shows
                    // as "48.5,2.25"; a null position leaves the old text.
                    this.activity.coordinatesText.setText(latlong.latitude + "," + latlong.longitude);
                }
            } catch (Exception e) {
            }
        }
    }
}
