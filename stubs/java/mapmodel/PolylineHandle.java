// Stand-in for the maps client's Polyline: a handle on a polyline delegate that turns failed calls unchecked.
package mapmodel;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import binder.PolylineDelegate;

public final class PolylineHandle {
    public final PolylineDelegate delegate;

    public PolylineHandle(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPoints(List<LatLng> points) {
        try {
            delegate.setPoints(points);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
