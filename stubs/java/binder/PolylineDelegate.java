// Stand-in for the maps client's polyline delegate interface (IPolylineDelegate) and its binder proxy.
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Declares only setPoints and getPoints, while the maps library's IPolylineDelegate also has calls
 * such as remove and setWidth.
 */
public interface PolylineDelegate extends android.os.IInterface {
    void setPoints(List<LatLng> points) throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    final class Proxy extends BinderProxy implements PolylineDelegate {
        public Proxy(IBinder remote) {
            super(remote, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
        }

        @Override
        public void setPoints(List<LatLng> points) {
            Parcel data = obtainParcel();
            data.writeTypedList(points);
            transactOneWay(data, 1);
        }

        @Override
        public List<LatLng> getPoints() {
            Parcel reply = transactAndRead(obtainParcel(), 2);
            List<LatLng> points = reply.createTypedArrayList(LatLng.CREATOR);
            reply.recycle();
            return points;
        }
    }
}
