// Stand-in for the maps client's info-window-click listener binder: takes the module's call and its marker.
package listeners;

import android.os.Parcel;

import binder.BinderStub;

public final class OnInfoWindowClickListener extends BinderStub {
    public OnInfoWindowClickListener() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        data.readStrongBinder();
        reply.writeNoException();
        return true;
    }
}
