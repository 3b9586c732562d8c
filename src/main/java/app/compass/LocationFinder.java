/*
 * Finds a device location for a FragmentActivity: the constructor calls findLocation once, and
 * callers may call it again later to get a result. Each call fetches the location manager again.
 * If the network provider is on, the call registers this object for network updates and reads that
 * provider's last known fix. It then tries GPS updates and the GPS last-known fix only when GPS is
 * on and no fix is held yet. The fix is kept in lastLocation and also returned, and an exception
 * makes the call return null.
 */
package app.compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

@SuppressLint("Registered")
public final class LocationFinder extends Service implements LocationListener
{
    /**
     * The activity passed in; it supplies the location manager and is the subject of the
     * permission checks.
     */
    public final Context context;

    public boolean gpsEnabled = false;
    public Location lastLocation;
    public LocationManager locationManager;

    /**
     * The constructor discards findLocation's return value; the call only fills lastLocation,
     * gpsEnabled and locationManager.
     */
    public LocationFinder(FragmentActivity context) {
        this.context = context;

        findLocation();
    }

    /**
     * Returns the fix held after this call, or null when no provider is enabled, no cached fix
     * exists, or the lookup threw.
     */
    @SuppressLint("MissingPermission")
    public Location findLocation() {

        Location location = null;

        try {

            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // When neither provider is enabled, both request steps are skipped and the method
            // returns whatever lastLocation already holds.
            if(gpsEnabled || networkEnabled) {
                if(networkEnabled) {
                    // Asks for updates at most every 60000 ms and only after 10 m of movement,
                    // delivered to this object.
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
                // GPS is tried only when the network step left lastLocation null, so a network fix
                // always takes precedence.
                if(gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000, //accuracy time in ms
                            10, // accuracy distance in m
                            this
                    );
                    if(this.locationManager != null){
                        // The GPS cached fix is read only when fine or coarse location permission
                        // is granted.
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
            // The returned value and the field always agree on a normal exit.
            location = lastLocation;

        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the caller gets null, while lastLocation keeps whatever it held at
            // that point.
            location = null;
        }
        return location;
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
