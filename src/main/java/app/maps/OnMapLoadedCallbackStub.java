/*
 * Acknowledges the remote map-loaded notification, code 1, with an empty success reply; any other
 * code is reported as unhandled by returning false.
 */
package app.maps;

import android.os.Parcel;

import binder.BinderStub;

public abstract class OnMapLoadedCallbackStub extends BinderStub {

    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId == 1) {
            // nothing to do once the map has loaded
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
