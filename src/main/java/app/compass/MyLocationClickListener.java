/*
 * Click handler that asks for the last known location and passes it to MapsLocationCallback for
 * recentering. It does so only once the map exists and an earlier fix has been stored.
 */
package app.compass;

import android.view.View;

import com.cyrotor.compassforandroid.MapsCompassActivity;

public final class MyLocationClickListener implements View.OnClickListener {

    public final MapsCompassActivity activity;

    public MyLocationClickListener(MapsCompassActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        GpsLocationService gpsLocationService = new GpsLocationService(activity.getApplicationContext());
        if (activity.googleMap != null && activity.pendingLocation != null) {
            try {
                // Registering with the activity removes the listener when the activity stops; any
                // exception from the request is swallowed.
                activity.fusedLocationClient.getLastLocation().addOnSuccessListener(activity, new MapsLocationCallback(activity));
            } catch (Exception e) {
            }
        }
    }
}
