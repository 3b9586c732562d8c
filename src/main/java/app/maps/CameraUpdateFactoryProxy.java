/*
 * Client side of the camera-update factory: each call fills a parcel from obtainParcel with its
 * arguments in order, sends it under a fixed transaction code, and turns the reply into a
 * ValueWrapper through WrapperFactory.asInterface. The codes and the argument order must match the
 * remote delegate's, because a mismatch would run another operation or misread the data.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ValueWrapper;

import dynamicstub.WrapperFactory;

import binder.BinderProxy;
import binder.ParcelUtils;

public final class CameraUpdateFactoryProxy extends BinderProxy implements CameraUpdateFactoryApi {

    public CameraUpdateFactoryProxy(IBinder originalObject) {
        super(originalObject, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ValueWrapper newLatLng(LatLng latLng) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, latLng);
        return WrapperFactory.asInterface(this.transactAndRead(parcel, 8));
    }


    @Override
    public final ValueWrapper newLatLngZoom(LatLng latLng, float zoom) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, latLng);
        // The zoom follows the LatLng, and the remote side reads them in this order.
        parcel.writeFloat(zoom);
        return WrapperFactory.asInterface(this.transactAndRead(parcel, 9));
    }


    @Override
    public final ValueWrapper zoomIn() {
        // There are no arguments, so nothing is written beyond whatever obtainParcel puts in the
        // parcel.
        return WrapperFactory.asInterface(this.transactAndRead(this.obtainParcel(), 1));
    }


    @Override
    public final ValueWrapper zoomOut() {
        return WrapperFactory.asInterface(this.transactAndRead(this.obtainParcel(), 2));
    }


    @Override
    public final ValueWrapper newCameraPosition(CameraPosition cameraPosition) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, cameraPosition);
        return WrapperFactory.asInterface(this.transactAndRead(parcel, 7));
    }

}
