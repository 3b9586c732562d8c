/*
 * Declares calls that build opaque camera updates, each returned as a ValueWrapper of the kind
 * that GoogleMapApi.moveCamera and animateCamera accept.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ValueWrapper;

public interface CameraUpdateFactoryApi extends IInterface {
    ValueWrapper newLatLng(LatLng latLng) throws RemoteException;

    ValueWrapper newLatLngZoom(LatLng latLng, float zoom);

    ValueWrapper zoomIn();

    ValueWrapper zoomOut();

    ValueWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;
}
