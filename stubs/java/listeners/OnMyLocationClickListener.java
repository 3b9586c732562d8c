// Stand-in for the maps client's my-location-click listener binder: carries the app's MyLocationClickListener to the maps module.
// Staged until issue 6: it is to extend app.maps.OnMyLocationClickListenerStub (which hands the call to MapsCompassActivity, not yet built) and
// then drops its own onTransact; until then it takes no call.
package listeners;

import android.os.Parcel;

import binder.BinderStub;
import googlemap.GoogleMapWrapper;

public final class OnMyLocationClickListener extends BinderStub {
    public final GoogleMapWrapper.MyLocationClickListener listener;

    public OnMyLocationClickListener(GoogleMapWrapper.MyLocationClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
