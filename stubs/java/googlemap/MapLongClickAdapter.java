// Stand-in for the maps client's map-long-click listener binder: takes the module's call and its LatLng.
package googlemap;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import binder.BinderStub;
import binder.ParcelUtils;

public final class MapLongClickAdapter extends BinderStub {
    public final GoogleMapWrapper.MapLongClickListener listener;

    public MapLongClickAdapter(GoogleMapWrapper.MapLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        // Reads and drops the LatLng without calling the listener, which the maps client's binder
        // passes it to.
        ParcelUtils.readParcelable(data, LatLng.CREATOR);
        reply.writeNoException();
        return true;
    }
}
