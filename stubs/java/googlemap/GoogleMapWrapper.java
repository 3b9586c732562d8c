// Stand-in for the maps client's GoogleMap: the app's face of a map delegate, with the listener types it takes.
package googlemap;

import android.os.RemoteException;

import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;

import app.maps.GoogleMapApi;
import dynamic.ValueWrapper;
import mapmodel.MarkerHandle;
import mapmodel.MarkerOptions;
import mapmodel.RuntimeRemoteException;
import projection.ProjectionHolder;

public final class GoogleMapWrapper {
    /**
     * These listener types declare no methods, unlike the maps client's, where for example the
     * map-click listener has onMapClick(LatLng) and the loaded callback has onMapLoaded().
     */
    public interface InfoWindowAdapter {
    }

    public interface MapClickListener {
    }

    public interface MapLongClickListener {
    }

    /**
     * Returns void here, whereas the maps client's onMarkerClick returns a boolean saying whether
     * the click was consumed.
     */
    public interface MarkerClickListener {
        void onMarkerClick(MarkerHandle marker);
    }

    public interface MyLocationClickListener {
    }

    public interface MyLocationButtonClickListener {
    }

    public interface MapLoadedCallback {
    }

    public interface CameraMoveListener {
    }

    public final GoogleMapApi delegate;

    public GoogleMapWrapper(GoogleMapApi delegate) {
        this.delegate = delegate;
    }

    public CameraPosition getCameraPosition() {
        return delegate.getCameraPosition();
    }

    public ProjectionHolder getProjection() {
        return new ProjectionHolder(delegate.getProjection());
    }

    public UiSettings getUiSettings() {
        return new UiSettings(delegate.getUiSettings());
    }

    public void setMapType(int mapType) {
        delegate.setMapType(mapType);
    }

    public void setMyLocationEnabled(boolean enabled) {
        delegate.setMyLocationEnabled(enabled);
    }

    public void animateCamera(ValueWrapper update) {
        try {
            delegate.animateCamera(update);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public MarkerHandle addMarker(MarkerOptions options) {
        return new MarkerHandle(delegate.addMarker(options));
    }

    public void setOnMarkerClickListener(MarkerClickListener listener) {
        delegate.setOnMarkerClickListener(listener == null ? null : new listeners.OnMarkerClickListener(listener));
    }

    public void setOnCameraMoveListener(CameraMoveListener listener) {
        delegate.setOnCameraMoveListener(listener == null ? null : new listeners.OnCameraMoveListener(listener));
    }

    public void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) {
        try {
            delegate.setOnMyLocationButtonClickListener(listener == null ? null : new listeners.OnMyLocationButtonClickListener(listener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
