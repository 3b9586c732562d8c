// Stand-in for the Play services maps module's camera-update factory (ICameraUpdateFactoryDelegate): each call
// gives a wrapped CameraSpec.
package mapsmodule;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import binder.ParcelUtils;
import dynamic.ObjectWrapper;

public final class CameraFactoryBinder extends ModuleBinder {
    CameraFactoryBinder() {
        super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        CameraSpec spec;
        switch (code) {
            case 1:
                spec = new CameraSpec(CameraSpec.ZOOM_BY, null, 1f, null);
                break;
            case 2:
                spec = new CameraSpec(CameraSpec.ZOOM_BY, null, -1f, null);
                break;
            case 7:
                spec = new CameraSpec(CameraSpec.POSITION, null, 0f, ParcelUtils.readParcelable(data, CameraPosition.CREATOR));
                break;
            case 8:
                spec = new CameraSpec(CameraSpec.TARGET, ParcelUtils.readParcelable(data, LatLng.CREATOR), 0f, null);
                break;
            case 9:
                spec = new CameraSpec(CameraSpec.TARGET_ZOOM, ParcelUtils.readParcelable(data, LatLng.CREATOR), data.readFloat(), null);
                break;
            // Other codes give false, while the maps module's factory also makes scrollBy, zoomTo,
            // zoomBy and newLatLngBounds updates.
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectWrapper<>(spec));
        return true;
    }
}
