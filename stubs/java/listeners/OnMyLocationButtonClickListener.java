// Stand-in for the maps client's my-location-button-click listener binder: carries the app's MyLocationButtonClickListener to the maps module.
// Staged until issue 7: it is to extend app.maps.OnMyLocationButtonClickListenerStub (which hands the call to Map4DistanceMapActivity, not yet built) and
// then drops its own onTransact; until then it takes no call.
package listeners;

import android.os.Parcel;

import binder.BinderStub;
import googlemap.GoogleMapWrapper;

public final class OnMyLocationButtonClickListener extends BinderStub {
    public final GoogleMapWrapper.MyLocationButtonClickListener listener;

    public OnMyLocationButtonClickListener(GoogleMapWrapper.MyLocationButtonClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
