// Stand-in for the Play services location settings client: the settings check of SettingsApi as a task
// that succeeds with a response or fails with a ResolvableApiException.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = SettingsApi.check(context);
        if (status.getResolution() != null) {
            return Task.forException(new ResolvableApiException(status));
        }
        return Task.forResult(new LocationSettingsResponse());
    }
}
