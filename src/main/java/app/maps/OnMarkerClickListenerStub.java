/*
 * Unpacks a clicked marker's binder into a MarkerDelegate, wraps it in a MarkerHandle for the
 * subclass's listener, and replies with a handled flag.
 */
package app.maps;

import android.os.Parcel;

import mapmodel.MarkerHandle;

import binder.BinderStub;
import binder.MarkerDelegate;
import binder.MarkerDelegateFactory;

import listeners.OnMarkerClickListener;

public abstract class OnMarkerClickListenerStub extends BinderStub {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId == 1) {
            MarkerDelegate marker = MarkerDelegateFactory.asInterface(data.readStrongBinder());
            ((OnMarkerClickListener) this).listener.onMarkerClick(new MarkerHandle(marker));
            reply.writeNoException();
            // the click is always reported as handled
            reply.writeInt(1);
            return true;
        }
        return false;
    }

}
