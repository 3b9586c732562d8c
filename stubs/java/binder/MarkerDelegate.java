// Stand-in for the maps client's marker delegate interface (IMarkerDelegate) and its binder proxy.
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ValueWrapper;

/**
 * Declares only some of the calls of the maps library's IMarkerDelegate, which also has calls such
 * as getId and setSnippet; each Proxy method writes its arguments and sends a fixed transaction
 * code through BinderProxy.
 */
public interface MarkerDelegate extends android.os.IInterface {
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    void remove() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setTitle(String title) throws RemoteException;

    String getTitle() throws RemoteException;

    void showInfoWindow() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    void setIcon(ValueWrapper icon) throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;

    /** Refreshes the marker: a shown info window is asked for again. */
    void invalidate() throws RemoteException;

    final class Proxy extends BinderProxy implements MarkerDelegate {
        public Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        @Override
        public void remove() {
            transactOneWay(obtainParcel(), 1);
        }

        @Override
        public void setPosition(LatLng position) {
            Parcel data = obtainParcel();
            ParcelUtils.writeParcelable(data, position);
            transactOneWay(data, 2);
        }

        @Override
        public LatLng getPosition() {
            Parcel reply = transactAndRead(obtainParcel(), 3);
            LatLng position = ParcelUtils.readParcelable(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        }

        @Override
        public void setTitle(String title) {
            Parcel data = obtainParcel();
            data.writeString(title);
            transactOneWay(data, 4);
        }

        @Override
        public String getTitle() {
            Parcel reply = transactAndRead(obtainParcel(), 5);
            String title = reply.readString();
            reply.recycle();
            return title;
        }

        @Override
        public void showInfoWindow() {
            transactOneWay(obtainParcel(), 6);
        }

        @Override
        public void hideInfoWindow() {
            transactOneWay(obtainParcel(), 7);
        }

        @Override
        public void setIcon(ValueWrapper icon) {
            Parcel data = obtainParcel();
            ParcelUtils.writeWrapper(data, icon);
            transactOneWay(data, 8);
        }

        @Override
        public void setAlpha(float alpha) {
            Parcel data = obtainParcel();
            data.writeFloat(alpha);
            transactOneWay(data, 9);
        }

        @Override
        public void invalidate() {
            transactOneWay(obtainParcel(), 10);
        }
    }
}
