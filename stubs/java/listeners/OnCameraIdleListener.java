// Stand-in for the maps client's camera-idle listener binder: takes the module's call (no arguments).
package listeners;

import android.os.Parcel;

import binder.BinderStub;

public final class OnCameraIdleListener extends BinderStub {
    public OnCameraIdleListener() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        reply.writeNoException();
        return true;
    }
}
