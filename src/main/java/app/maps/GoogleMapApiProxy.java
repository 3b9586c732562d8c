/*
 * Forwards map calls to a remote map delegate through binder transactions. Setters write one
 * argument through sendBinder or sendInt and send it with transactOneWay, reading nothing back.
 * Getters send a request with transactAndRead, read one value from the reply and recycle the reply
 * parcel. getProjection and getUiSettings return new proxies around binders fetched by readBinder.
 * Each method's transaction code must match the remote numbering, or the remote runs a different
 * call.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;

import mapmodel.MarkerOptions;
import mapmodel.PolylineOptions;

import dynamic.ValueWrapper;

import binder.BinderProxy;
import binder.MarkerDelegate;
import binder.MarkerDelegateFactory;
import binder.ParcelUtils;
import binder.PolylineDelegate;

import googlemap.InfoWindowAdapterWrapper;
import googlemap.MapLongClickAdapter;

import listeners.OnCameraIdleListener;
import listeners.OnCameraMoveListener;
import listeners.OnInfoWindowClickListener;
import listeners.OnMapClickListener;
import listeners.OnMapLoadedCallback;
import listeners.OnMarkerClickListener;
import listeners.OnMyLocationButtonClickListener;
import listeners.OnMyLocationClickListener;

/**
 * Each method sends one transaction; the code is the method's 1-based place in GoogleMapApi.
 */
public final class GoogleMapApiProxy extends BinderProxy implements GoogleMapApi {

    public GoogleMapApiProxy(IBinder originalObject) {
        // The descriptor string names the remote interface that these transaction codes belong to.
        super(originalObject, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        this.sendBinder(onMyLocationButtonClickListener, 1);
    }

    @Override
    public final PolylineDelegate addPolyline(PolylineOptions polylineOptions) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, polylineOptions);
        Parcel result = this.transactAndRead(parcel, 2);
        // The reply carries one binder, which is wrapped directly in PolylineDelegate.Proxy;
        // addMarker instead passes its binder through MarkerDelegateFactory.asInterface.
        PolylineDelegate polyline = new PolylineDelegate.Proxy(result.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it, since a recycled
        // parcel must not be read.
        result.recycle();
        return polyline;
    }

    @Override
    public final void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener) {
        this.sendBinder(onMyLocationClickListener, 3);
    }

    @Override
    public final void setTrafficEnabled(boolean isTrafficEnabled) {
        // Booleans travel as an int, 1 for true and 0 for false; setMyLocationEnabled uses the
        // same encoding.
        this.sendInt(isTrafficEnabled ? 1 : 0, 4);
    }

    @Override
    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        this.sendBinder(onMarkerClickListener, 5);
    }

    @Override
    public final void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        this.sendBinder(onCameraIdleListener, 6);
    }

    @Override
    public final void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) {
        this.sendBinder(onMapLoadedCallback, 7);
    }

    @Override
    public final CameraPosition getCameraPosition() {
        Parcel result = this.transactAndRead(this.obtainParcel(), 8);
        // The reply is decoded with CameraPosition.CREATOR through ParcelUtils.readParcelable
        // before the parcel is recycled.
        CameraPosition cameraPosition = ParcelUtils.readParcelable(result, CameraPosition.CREATOR);
        result.recycle();
        return cameraPosition;
    }

    @Override
    public final void clear() {
        // clear carries no arguments, so the request parcel is sent exactly as obtained.
        this.transactOneWay(this.obtainParcel(), 9);
    }

    @Override
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) {
        this.sendBinder(onInfoWindowClickListener, 10);
    }

    @Override
    public final ProjectionApi getProjection() {
        // Each call fetches a fresh binder and wraps it in a new ProjectionProxy; nothing is
        // cached between calls.
        return new ProjectionProxy(this.readBinder(11));
    }

    @Override
    public final int getMapType() {
        // The map type comes back as the raw int the remote writes, with no checking or mapping.
        Parcel result = this.transactAndRead(this.obtainParcel(), 12);
        int mapType = result.readInt();
        result.recycle();
        return mapType;
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeParcelable(parcel, markerOptions);
        Parcel result = this.transactAndRead(parcel, 13);
        MarkerDelegate marker = MarkerDelegateFactory.asInterface(result.readStrongBinder());
        result.recycle();
        return marker;
    }

    @Override
    public final void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.sendBinder(onMapClickListener, 14);
    }

    @Override
    public final void setMapType(int mapType) {
        this.sendInt(mapType, 15);
    }

    @Override
    public final UiSettingsApi getUiSettings() {
        return new UiSettingsProxy(this.readBinder(16));
    }

    @Override
    public final void moveCamera(ValueWrapper valueWrapper) {
        // The camera update is sent as a wrapper; moveCamera and animateCamera differ only in
        // their code, 17 versus 18.
        this.sendBinder(valueWrapper, 17);
    }

    @Override
    public final void animateCamera(ValueWrapper valueWrapper) {
        this.sendBinder(valueWrapper, 18);
    }

    @Override
    public final void setPadding(int left, int right, int bottom) {
        // The three ints are written in the order left, right, bottom, and the remote reads them
        // by position, so swapping two writes swaps those paddings.
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(left);
        parcel.writeInt(right);
        parcel.writeInt(bottom);
        this.transactOneWay(parcel, 19);
    }

    @Override
    public final void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) {
        this.sendBinder(onCameraMoveListener, 20);
    }

    @Override
    public final void setOnMapLongClickListener(MapLongClickAdapter onMapLongClickListener) {
        this.sendBinder(onMapLongClickListener, 21);
    }

    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapterWrapper infoWindowAdapter) {
        this.sendBinder(infoWindowAdapter, 22);
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) {
        this.sendInt(enabled ? 1 : 0, 23);
    }

    /**
     * Shared by every listener setter and both camera calls: one wrapper argument per transaction,
     * sent with transactOneWay so no reply is read.
     */
    private void sendBinder(android.os.IInterface value, int code) {
        Parcel parcel = this.obtainParcel();
        // A null listener is sent as a null binder, which clears it on the remote side.
        ParcelUtils.writeWrapper(parcel, value);
        this.transactOneWay(parcel, code);
    }

    private void sendInt(int value, int code) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(value);
        this.transactOneWay(parcel, code);
    }

    /**
     * Sends an empty request, reads a single strong binder from the reply and recycles the reply;
     * getProjection and getUiSettings rely on this.
     */
    private IBinder readBinder(int code) {
        Parcel result = this.transactAndRead(this.obtainParcel(), code);
        IBinder binder = result.readStrongBinder();
        result.recycle();
        return binder;
    }
}
