// Stand-in for the maps client's map-click listener binder: carries the app's MapClickListener to the maps module.
// Staged until issue 7: it is to extend app.maps.OnMapClickListenerStub (which hands the call to RouteEditor, not yet built) and
// then drops its own onTransact; until then it takes no call.
package listeners;

import android.os.Parcel;

import binder.BinderStub;
import googlemap.GoogleMapWrapper;

public final class OnMapClickListener extends BinderStub {
    public final GoogleMapWrapper.MapClickListener listener;

    public OnMapClickListener(GoogleMapWrapper.MapClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
