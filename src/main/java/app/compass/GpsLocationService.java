/*
 * Looks up a device location once, at construction, through the location manager of the context it
 * is given. If the network provider is enabled, it registers itself for network updates and reads
 * that provider's last known fix into lastLocation. It turns to the GPS provider only when GPS is
 * enabled and no network fix was found. Any exception in this sequence is printed and swallowed,
 * so the object is still built, possibly with lastLocation null.
 */
package app.compass;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

public final class GpsLocationService extends Service implements LocationListener
{

    /**
     * Fix read during construction; null when neither provider is enabled, neither has a cached
     * fix, or the lookup threw before a fix was stored.
     */
    public Location lastLocation;
    /**
     * Whether the GPS provider was enabled when the constructor checked.
     */
    public boolean gpsEnabled = false;
    public LocationManager locationManager;

    /**
     * Uses the passed context, not the Service's own, for both the system service lookup and the
     * permission checks.
     */
    public GpsLocationService (Context context) {
        try {

            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, nothing is requested and lastLocation stays null.
            if(gpsEnabled || networkEnabled) {
                if(networkEnabled == true) {
                    // Updates come at most every 60000 ms and only after 10 m of movement, and are
                    // delivered to this object as listener.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000, // accuracy time in ms
                            10, // accuracy distance in m
                            this
                    );

                    if(this.locationManager != null){
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if(lastLocation != null){
                            double d_latitude = lastLocation.getLatitude();
                            double d_longitude = lastLocation.getLongitude();
                        }
                    }
                }
                // GPS is a fallback here: when the network step already stored a fix, GPS updates
                // are never requested.
                if(gpsEnabled == true && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000, //accuracy time in ms
                            10, // accuracy distance in m
                            this
                    );
                      Log.d("GPS Enabled", "GPS Enabled");
                    if(this.locationManager != null){
                        // The GPS last-known read happens only if fine or coarse location
                        // permission is granted; otherwise lastLocation stays null.
                        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != null) {
                                double d_latitude = lastLocation.getLatitude();
                                double d_longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failures are only logged, for example the SecurityException that requesting updates
            // throws without location permission.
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
