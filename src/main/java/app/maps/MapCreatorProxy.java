/*
 * Client proxy for the remote map creator. Each method writes its arguments into a parcel and
 * sends a numbered transaction. The three getters read one binder from the reply through
 * readBinder and wrap it in a matching proxy, while newMapViewDelegate sends its wrapper with
 * transactOneWay and reads nothing back.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

import binder.BinderProxy;
import binder.MapCreatorDelegate;
import binder.ParcelUtils;

/**
 * Hands out the remote map fragment delegate, camera-update factory and creator, each behind its proxy.
 */
public final class MapCreatorProxy extends BinderProxy implements MapCreatorApi, MapCreatorDelegate {

    public MapCreatorProxy(IBinder originalObject) {
        super(originalObject, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public final MapViewApi newMapFragmentDelegate(ObjectWrapper objectWrapper) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, objectWrapper);
        // readBinder takes the already filled parcel, so the wrapper argument is sent along with
        // code 1.
        return new MapViewProxy(this.readBinder(parcel, 1));
    }

    @Override
    public final void newMapViewDelegate(ObjectWrapper objectWrapper) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeWrapper(parcel, objectWrapper);
        this.transactOneWay(parcel, 2);
    }

    @Override
    public final CameraUpdateFactoryApi getCameraUpdateFactoryDelegate() {
        // Takes no arguments, so an empty parcel goes out and the returned binder is wrapped in a
        // new CameraUpdateFactoryProxy.
        return new CameraUpdateFactoryProxy(this.readBinder(this.obtainParcel(), 3));
    }

    @Override
    public final MapCreatorDelegate getMapCreator() {
        // The returned binder is wrapped in another MapCreatorProxy, which uses the same
        // descriptor and codes as this one.
        return new MapCreatorProxy(this.readBinder(this.obtainParcel(), 4));
    }

    private IBinder readBinder(Parcel parcel, int code) {
        // The reply is recycled only after its binder has been read.
        Parcel result = this.transactAndRead(parcel, code);
        IBinder binder = result.readStrongBinder();
        result.recycle();
        return binder;
    }
}
