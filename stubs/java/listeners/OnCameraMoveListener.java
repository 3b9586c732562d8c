// Stand-in for the maps client's camera-change listener binder: carries the app's CameraMoveListener to the maps module.
// Staged until issue 7: it is to extend a4.w_2 (which hands the call to RouteEditor, not yet built) and
// then drops its own onTransact; until then it takes no call.
package listeners;

import android.os.Parcel;

import binder.BinderStub;
import googlemap.GoogleMapWrapper;

public final class OnCameraMoveListener extends BinderStub {
    public final GoogleMapWrapper.CameraMoveListener listener;

    public OnCameraMoveListener(GoogleMapWrapper.CameraMoveListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
