/*
 * Copies the position from a tap on the my-location dot into the MapsCompassActivity that serves
 * as the subclass's listener.
 */
package app.maps;

import android.location.Location;
import android.os.Parcel;

import com.cyrotor.compassforandroid.MapsCompassActivity;
import com.google.android.gms.maps.model.LatLng;

import binder.BinderStub;
import binder.ParcelUtils;

import listeners.OnMyLocationClickListener;

public abstract class OnMyLocationClickListenerStub extends BinderStub {
    public OnMyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId == 1) {
            Location location = ParcelUtils.readParcelable(data, Location.CREATOR);
            MapsCompassActivity activity = (MapsCompassActivity) ((OnMyLocationClickListener) this).listener;
            // A null Location leaves the stored coordinates unchanged, but the call still
            // succeeds.
            if (location != null) {
                activity.latitude = location.getLatitude();
                activity.longitude = location.getLongitude();
                // This is built after both fields are set, so currentLatLng matches latitude and
                // longitude; for example, 48.1 and 11.6 give LatLng(48.1, 11.6).
                activity.currentLatLng = new LatLng(activity.latitude, activity.longitude);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
