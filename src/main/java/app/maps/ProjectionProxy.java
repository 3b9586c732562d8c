/*
 * Client side of the projection delegate: each method writes its argument into a parcel, sends it
 * under a fixed code, and reads the answer from the reply. Where a plain parcelable comes back,
 * the reply is recycled after reading; toScreenLocation instead hands the reply to
 * WrapperFactory.asInterface.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import mapmodel.VisibleRegion;

import dynamic.ObjectWrapper;
import dynamic.ValueWrapper;

import dynamicstub.WrapperFactory;

import binder.BinderProxy;
import binder.ParcelUtils;

public final class ProjectionProxy extends BinderProxy implements ProjectionApi {

    public ProjectionProxy(IBinder originalObject) {
        super(originalObject, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final ValueWrapper toScreenLocation(LatLng latLng) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, latLng);
        return WrapperFactory.asInterface(this.transactAndRead(parcel, 2));
    }

    @Override
    public final VisibleRegion getVisibleRegion() {
        Parcel result = this.transactAndRead(this.obtainParcel(), 3);
        VisibleRegion visibleRegion = ParcelUtils.readParcelable(result, VisibleRegion.CREATOR);
        // The reply is recycled only after the value is read out, because reading needs the reply
        // intact.
        result.recycle();
        return visibleRegion;
    }

    @Override
    public final LatLng fromScreenLocation(ObjectWrapper objectWrapper) {
        Parcel parcel = this.obtainParcel();
        // The screen point travels as a wrapped object.
        ParcelUtils.writeWrapper(parcel, objectWrapper);
        Parcel result = this.transactAndRead(parcel, 1);
        LatLng latLng = ParcelUtils.readParcelable(result, LatLng.CREATOR);
        result.recycle();
        return latLng;
    }
}
