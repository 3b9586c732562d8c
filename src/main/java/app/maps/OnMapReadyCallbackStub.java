/*
 * Turns the remote map-ready transaction into an onMapReady call with a usable GoogleMapApi.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BinderStub;

public abstract class OnMapReadyCallbackStub extends BinderStub implements OnMapReadyCallbackApi {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId == 1) {
            IBinder binder = data.readStrongBinder();
            GoogleMapApi googleMap;
            if (binder == null) {
                googleMap = null;
            } else {
                // In the same process, queryLocalInterface can return the map object itself, which
                // is used directly; otherwise the binder is wrapped in a GoogleMapApiProxy for
                // remote calls.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                googleMap = localInterface instanceof GoogleMapApi ? (GoogleMapApi) localInterface : new GoogleMapApiProxy(binder);
            }
            // The success reply is written only after onMapReady returns, so an exception there
            // skips it.
            this.onMapReady(googleMap);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
