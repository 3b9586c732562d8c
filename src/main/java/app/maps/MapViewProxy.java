/*
 * Forwards map-fragment lifecycle and setup calls across a binder. Each method takes a fresh
 * parcel from obtainParcel, writes its arguments in a fixed order and sends the parcel under a
 * numeric transaction code. Calls without a result go through transactOneWay. onCreateView and
 * onSaveInstanceState use transactAndRead and decode the reply.
 */
package app.maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapViewProxy extends binder.BinderProxy implements MapViewApi {
    public MapViewProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        transactOneWay(obtainParcel(), 15);
    }

    @Override
    public final dynamic.ValueWrapper onCreateView(dynamic.ObjectWrapper layoutInflaterObjectWrapper, dynamic.ObjectWrapper viewGroupObjectWrapper, Bundle bundle) throws RemoteException {
        // The write order (inflater, container, bundle) must match the order the receiving side
        // reads. The returned binder is turned into a ValueWrapper by WrapperFactory.asInterface.
        Parcel parcel = obtainParcel();
        binder.ParcelUtils.writeWrapper(parcel, layoutInflaterObjectWrapper);
        binder.ParcelUtils.writeWrapper(parcel, viewGroupObjectWrapper);
        binder.ParcelUtils.writeParcelable(parcel, bundle);
        return dynamicstub.WrapperFactory.asInterface(transactAndRead(parcel, 4));
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactOneWay(obtainParcel(), 8);
    }

    @Override
    public final void initialize(dynamic.ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        // Code 2 carries the wrapper, then the map options, then the bundle.
        Parcel parcel = obtainParcel();
        binder.ParcelUtils.writeWrapper(parcel, wrapper);
        binder.ParcelUtils.writeParcelable(parcel, googleMapOptions);
        binder.ParcelUtils.writeParcelable(parcel, bundle);
        transactOneWay(parcel, 2);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactOneWay(obtainParcel(), 9);
    }

    @Override
    public final void onPause() throws RemoteException {
        transactOneWay(obtainParcel(), 6);
    }

    @Override
    public final void onResume() throws RemoteException {
        transactOneWay(obtainParcel(), 5);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        binder.ParcelUtils.writeParcelable(parcel, bundle);
        transactOneWay(parcel, 3);
    }

    @Override
    public final void onStop() throws RemoteException {
        transactOneWay(obtainParcel(), 16);
    }

    @Override
    public final void onCreate() throws RemoteException {
        transactOneWay(obtainParcel(), 7);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainParcel();
        binder.ParcelUtils.writeParcelable(parcel, bundle);
        Parcel reply = transactAndRead(parcel, 10);
        // The reply starts with an int flag. A nonzero flag means a bundle follows and is read
        // into the caller's bundle in place, while zero leaves that bundle unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply is recycled only after readFromParcel has copied what it needs.
        reply.recycle();
    }

    @Override
    public final void getMapAsync(OnMapReadyCallbackStub callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Nothing is read back, so any map-ready result can only reach the caller through this
        // callback.
        binder.ParcelUtils.writeWrapper(parcel, callback);
        transactOneWay(parcel, 12);
    }
}
