// Stand-in for the Play services fused location client, over android.location.LocationManager: the last
// location is the newest last-known fix of the gps and network providers; updates are the providers'
// fixes turned into LocationResults on the given looper (null: the calling thread's).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reads only the last-known fixes of the gps and network providers, while the Play services
     * client answers from its fused provider.
     */
    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return Task.forException(e);
        }
        return Task.forResult(newest);
    }

    /**
     * Ignores the request's fastest interval and treats every priority but high accuracy alike,
     * while the Play services client keeps the fastest interval and gives no-power requests only
     * passive fixes.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        List<String> providers = new ArrayList<>();
        // High accuracy uses satellites and the network; the other priorities the network only.
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        List<LocationListener> registered = new ArrayList<>();
        listeners.put(callback, registered);
        try {
            for (String provider : providers) {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                LocationListener listener = location ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                locationManager.requestLocationUpdates(provider, request.getInterval(),
                        request.getSmallestDisplacement(), listener, target);
                registered.add(listener);
            }
        } catch (SecurityException e) {
            removeLocationUpdates(callback);
            return Task.forException(e);
        }
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) {
                locationManager.removeUpdates(listener);
            }
        }
        return Task.forResult(null);
    }
}
