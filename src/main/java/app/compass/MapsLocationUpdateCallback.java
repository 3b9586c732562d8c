/*
 * Location-updates callback that copies each delivered fix into the activity's latitude, longitude
 * and currentLatLng. Later fixes in a batch overwrite earlier ones, so the last non-null fix wins.
 * Null results and null entries are skipped.
 */
package app.compass;

import android.annotation.SuppressLint;
import android.location.Location;

import com.cyrotor.compassforandroid.MapsCompassActivity;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

public final class MapsLocationUpdateCallback extends com.google.android.gms.location.LocationCallback {

    public final MapsCompassActivity activity;

    public MapsLocationUpdateCallback(MapsCompassActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        if (locationResult != null) {
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    this.activity.latitude = location.getLatitude();
                    this.activity.longitude = location.getLongitude();
                    MapsCompassActivity activity = this.activity;
                    // Rebuilt from the two fields just written, so the three values stay
                    // consistent after each fix.
                    activity.currentLatLng = new LatLng(activity.latitude, activity.longitude);
                }
            }
        }
    }
}
