package com.cyrotor.compassforandroid;

import android.location.Location;

import g4.h_2;

/**
 * Fusion result callback that casts the result and otherwise ignores it.
 */
public final class LastLocationCallback implements h_2 {
    @Override
    public final void c(Object result) {
        Location location = (Location) result;
    }
}
