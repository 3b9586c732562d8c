// Stand-in for the Play services location settings API: the check passes (SUCCESS, 0) when the gps or the
// network provider is enabled, else it needs a resolution (RESOLUTION_REQUIRED, 6) that opens the location
// settings screen.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    private static final int SUCCESS = 0;
    private static final int RESOLUTION_REQUIRED = 6;

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                      LocationSettingsRequest request) {
        return new PendingResult<>(new LocationSettingsResult(check(client.getContext())));
    }

    static Status check(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return new Status(SUCCESS, "SUCCESS", null);
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new Status(RESOLUTION_REQUIRED, "RESOLUTION_REQUIRED", resolution);
    }
}
