/*
 * Forwards taps on the map's my-location button to the activity held by the subclass's
 * LocationButtonListener, passing a fresh LocationEvent, and replies that the tap was handled.
 */
package app.maps;

import android.os.Parcel;

import com.cyrotor.compassforandroid.Map4DistanceMapActivity;
import com.cyrotor.compassforandroid.Map4DistanceMapActivity.LocationButtonListener;
import com.cyrotor.compassforandroid.Map4DistanceMapActivity.LocationButtonListener.LocationEvent;

import binder.BinderStub;

import listeners.OnMyLocationButtonClickListener;

public abstract class OnMyLocationButtonClickListenerStub extends BinderStub {
    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }


    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId == 1) {
            // Requires this to be an OnMyLocationButtonClickListener whose listener is a
            // LocationButtonListener; otherwise a ClassCastException is thrown before any reply is
            // written.
            Map4DistanceMapActivity activity = ((LocationButtonListener) ((OnMyLocationButtonClickListener) this).listener).activity;
            LocationEvent event = new LocationEvent();
            activity.onLocationButtonClick(event);
            reply.writeNoException();
            // the click is always reported as handled
            reply.writeInt(1);
            return true;
        }
        return false;
    }
}
