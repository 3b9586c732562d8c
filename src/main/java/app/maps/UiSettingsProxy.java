/*
 * Client side of the UI settings delegate: each setter writes one int flag into a parcel and sends
 * it through transactOneWay under its own code, reading no result. Parameterless setters write 1,
 * so they only enable; the two boolean setters map true to 1 and false to 0. The codes must match
 * the remote delegate, because a wrong code would change a different control.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import binder.BinderProxy;

public final class UiSettingsProxy extends BinderProxy implements UiSettingsApi {
    public UiSettingsProxy(IBinder originalObject) {
        super(originalObject, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }


    @Override
    public final void setCompassEnabled() {
        Parcel parcel = this.obtainParcel();
        // The flag is fixed at 1, so there is no way to pass false here.
        parcel.writeInt(1);
        this.transactOneWay(parcel, 8);
    }


    @Override
    public final void setMyLocationButtonEnabled() {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(1);
        this.transactOneWay(parcel, 5);
    }


    @Override
    public final void setZoomControlsEnabled(boolean isEnabled) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(isEnabled ? 1 : 0);
        this.transactOneWay(parcel, 7);
    }


    @Override
    public final void setRotateGesturesEnabled() {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(1);
        this.transactOneWay(parcel, 4);
    }

    @Override
    public final void setTiltGesturesEnabled() {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(1);
        this.transactOneWay(parcel, 6);
    }


    @Override
    public final void setZoomGesturesEnabled() {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(1);
        this.transactOneWay(parcel, 1);
    }


    @Override
    public final void setScrollGesturesEnabled() {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(1);
        this.transactOneWay(parcel, 2);
    }


    @Override
    public final void setAllGesturesEnabled(boolean isEnabled) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(isEnabled ? 1 : 0);
        // With false, 0 goes out under code 3.
        this.transactOneWay(parcel, 3);
    }

}
