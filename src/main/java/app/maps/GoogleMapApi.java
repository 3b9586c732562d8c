/*
 * Declares the operations the app uses on a remote map: registering listeners for clicks, camera
 * motion, loading and location events, adding markers and polylines, changing map type, traffic,
 * padding and location display, and moving the camera. Camera moves take a ValueWrapper, which is
 * the result type of the CameraUpdateFactoryApi calls. getProjection and getUiSettings hand back
 * further remote interfaces for coordinate conversion and control settings. Overlay additions
 * return delegates that stand for the created marker or polyline.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import mapmodel.MarkerOptions;
import mapmodel.PolylineOptions;

import dynamic.ValueWrapper;

import binder.MarkerDelegate;
import binder.PolylineDelegate;

import listeners.OnCameraIdleListener;
import listeners.OnCameraMoveListener;
import listeners.OnInfoWindowClickListener;
import listeners.OnMapClickListener;
import listeners.OnMapLoadedCallback;
import listeners.OnMarkerClickListener;
import listeners.OnMyLocationButtonClickListener;
import listeners.OnMyLocationClickListener;

public interface GoogleMapApi extends IInterface {
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener onMyLocationButtonClickListener) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener) throws RemoteException;

    void setTrafficEnabled(boolean isTrafficEnabled);

    void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener);

    void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener);

    void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) throws RemoteException;

    CameraPosition getCameraPosition();

    void clear() throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener);

    ProjectionApi getProjection();

    int getMapType() throws RemoteException;

    /**
     * Returns a delegate for the new marker; OnMarkerClickListenerStub later wraps delegates of
     * this type in a MarkerHandle when a marker is clicked.
     */
    MarkerDelegate addMarker(MarkerOptions markerOptions);

    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    void setMapType(int mapType);

    UiSettingsApi getUiSettings();

    void moveCamera(ValueWrapper valueWrapper) throws RemoteException;

    void animateCamera(ValueWrapper valueWrapper) throws RemoteException;

    /**
     * Takes only left, right and bottom offsets.
     */
    void setPadding(int left, int right, int bottom);

    void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener);

    void setOnMapLongClickListener(googlemap.MapLongClickAdapter onMapLongClickListener) throws RemoteException;

    void setInfoWindowAdapter(googlemap.InfoWindowAdapterWrapper infoWindowAdapter) throws RemoteException;

    void setMyLocationEnabled(boolean enabled);
}
