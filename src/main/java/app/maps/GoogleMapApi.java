package app.maps;

import android.os.IInterface;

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

/**
 * Map operations on the delegate passed to OnMapReadyCallbackStub. That delegate is either a local
 * implementation or a GoogleMapApiProxy over the binder.
 */
public interface GoogleMapApi extends IInterface {
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener onMyLocationButtonClickListener);

    PolylineDelegate addPolyline(PolylineOptions polylineOptions);

    void setOnMyLocationClickListener(OnMyLocationClickListener onMyLocationClickListener);

    void setTrafficEnabled(boolean isTrafficEnabled);

    void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener);

    void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener);

    void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback);

    CameraPosition getCameraPosition();

    void clear();

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener);

    /**
     * getProjection and getUiSettings return further remote interfaces, which ProjectionProxy and
     * UiSettingsProxy implement.
     */
    ProjectionApi getProjection();

    int getMapType();

    MarkerDelegate addMarker(MarkerOptions markerOptions);

    void setOnMapClickListener(OnMapClickListener onMapClickListener);

    void setMapType(int mapType);

    UiSettingsApi getUiSettings();

    /**
     * Both camera calls take a ValueWrapper like those from CameraUpdateFactoryApi.
     */
    void moveCamera(ValueWrapper valueWrapper);

    void animateCamera(ValueWrapper valueWrapper);

    void setPadding(int left, int right, int bottom);

    void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener);
}
