/*
 * Gets a device location once, in the constructor, from the location manager of the given context.
 * When either provider is enabled, it sets locationAvailable and registers this object for updates
 * from every enabled provider, network first and GPS second. The last known fix is kept in
 * location, and GPS updates are requested even when a network fix was already found. Exceptions
 * are printed and swallowed, leaving the fields as they were when the failure happened.
 */
package app.compass;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocationService extends Service implements LocationListener
{
    public LocationManager lm;
    public boolean gpsEnabled;
    /**
     * True once at least one provider was found enabled, even if no fix is cached; false when both
     * are off or the provider checks threw.
     */
    public boolean locationAvailable;
    /**
     * Last known fix, preferring GPS over network; null when neither enabled provider has one
     * cached.
     */
    public Location location;

    // The minimum distance to change Updates in meters
    private static final int ACCURACY_DISTANCE              = 10; // in meters

    // The minimum time between updates in milliseconds
    private static final int ACCURACY_TIME                  = 1 * 60 * 1000; // in ms


    public LocationService (Context context) {
        try {

            lm = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // The empty branch leaves locationAvailable false and location null when both
            // providers are off.
            if(!gpsEnabled && !networkEnabled) {
            } else {

                // This is set before any request, so it stays true even if a later request throws.
                this.locationAvailable = true;

                if(networkEnabled == true) {
                    // Uses the class constants: at most one update per 60000 ms, and only after 10
                    // m of movement.
                    lm.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            ACCURACY_TIME,
                            ACCURACY_DISTANCE, this
                    );

                    if (lm != null) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            double d_latitude = location.getLatitude();
                            double d_longitude = location.getLongitude();
                        }
                    }

                }
                // With both providers on, this block runs second, so location ends up as the GPS
                // last fix when there is one, else it keeps the network fix.
                if(gpsEnabled == true) {
                    lm.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            ACCURACY_TIME,
                            ACCURACY_DISTANCE, this
                    );

                    if (lm != null) {
                        Location gpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        location = gpsLocation != null ? gpsLocation : location;
                        if (location != null) {
                            double d_latitude = location.getLatitude();
                            double d_longitude = location.getLongitude();
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A failure here, such as a SecurityException without location permission, is only
            // printed; construction still completes.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(@NonNull Location location)
    {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle)
    {

    }

    @Override
    public void onProviderEnabled(@NonNull String s)
    {

    }

    @Override
    public void onProviderDisabled(@NonNull String s)
    {

    }
}
