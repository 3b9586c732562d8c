// Stand-in for the Play services location callback: receives the location results of an update request.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
