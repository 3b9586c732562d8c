/*
 * Success listener for a last-location request that stores the fix in the activity and recenters
 * the map on it. The activity's recenterCount decides the zoom: the first three fixes zoom to 14,
 * and later ones keep the current zoom.
 */
package app.compass;

import android.location.Location;

import com.cyrotor.compassforandroid.MapsCompassActivity;
import com.google.android.gms.maps.model.LatLng;

public final class MapsLocationCallback implements com.google.android.gms.tasks.OnSuccessListener {

    public final MapsCompassActivity activity;

    public MapsLocationCallback(MapsCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        // Stored before the null check, so a null result clears the activity's pending location.
        this.activity.pendingLocation = location;
        if (location != null) {
            byte count = this.activity.recenterCount;
            // Trace: counts 0, 1 and 2 each zoom to 14 and step to 1, 2 and 3; from count 3 on,
            // the current zoom is kept and the count stops rising. A negative count matches
            // neither branch, so the map does not move.
            if (count > 2) {
                // googleMap must already be set; no null check is made on it.
                float zoom = this.activity.googleMap.getCameraPosition().zoom;
                this.activity.googleMap.animateCamera(camera.ApiHolder.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom));
            } else if (count == 0 || count == 1 || count == 2) {
                this.activity.recenterCount = (byte) (count + 1);
                this.activity.googleMap.animateCamera(camera.ApiHolder.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f));
            }
        }
    }
}
