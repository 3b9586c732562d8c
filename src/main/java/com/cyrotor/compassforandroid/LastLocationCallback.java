/*
 * Success listener for a last-location task; it casts the delivered result to Location, which
 * passes null through.
 */
package com.cyrotor.compassforandroid;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LastLocationCallback implements OnSuccessListener {
    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
    }
}
