// Stand-in for the Play services maps module's map (IGoogleMapDelegate): keeps the camera, map type, markers,
// polylines and listeners, applies camera updates at once and tells the camera listeners.
package mapsmodule;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import binder.ParcelUtils;
import mapmodel.MarkerOptions;
import mapmodel.PolylineOptions;
import wrapper.ObjectWrapperUtil;

public final class MapBinder extends ModuleBinder {
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public int mapType = 1;
    /**
     * trafficEnabled and myLocationEnabled are only stored: nothing here draws a traffic or
     * my-location layer or checks for a location permission, whereas the public GoogleMap draws
     * both layers and its setMyLocationEnabled throws SecurityException when no location
     * permission is granted.
     */
    public boolean trafficEnabled;
    public boolean myLocationEnabled;
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public final List<MarkerBinder> markers = new ArrayList<>();
    public final List<PolylineBinder> polylines = new ArrayList<>();
    public IBinder myLocationButtonClickListener;
    public IBinder myLocationClickListener;
    public IBinder markerClickListener;
    public IBinder cameraIdleListener;
    public IBinder mapLoadedCallback;
    public IBinder infoWindowClickListener;
    public IBinder mapClickListener;
    public IBinder cameraMoveListener;
    public IBinder mapLongClickListener;
    public IBinder infoWindowAdapter;
    public final UiSettingsBinder uiSettings = new UiSettingsBinder();
    public final ProjectionBinder projection = new ProjectionBinder(this);
    public MapSurface surface;
    public MarkerBinder shownMarker;

    MapBinder() {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1: myLocationButtonClickListener = data.readStrongBinder(); break;
            case 2:
                PolylineBinder polyline = new PolylineBinder(ParcelUtils.readParcelable(data, PolylineOptions.CREATOR));
                polylines.add(polyline);
                return replyBinder(reply, polyline);
            case 3: myLocationClickListener = data.readStrongBinder(); break;
            case 4: trafficEnabled = data.readInt() != 0; break;
            case 5: markerClickListener = data.readStrongBinder(); break;
            case 6: cameraIdleListener = data.readStrongBinder(); break;
            case 7:
                mapLoadedCallback = data.readStrongBinder();
                if (surface != null && surface.getWidth() > 0) {
                    tell(mapLoadedCallback, 1, null);
                }
                break;
            case 8:
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, camera);
                return true;
            case 9:
                if (shownMarker != null) {
                    shownMarker.hideInfoWindow();
                }
                markers.clear();
                polylines.clear();
                break;
            case 10: infoWindowClickListener = data.readStrongBinder(); break;
            case 11: return replyBinder(reply, projection);
            case 12:
                reply.writeNoException();
                reply.writeInt(mapType);
                return true;
            case 13:
                MarkerBinder marker = new MarkerBinder(this, ParcelUtils.readParcelable(data, MarkerOptions.CREATOR));
                markers.add(marker);
                return replyBinder(reply, marker);
            case 14: mapClickListener = data.readStrongBinder(); break;
            case 15:
                mapType = data.readInt();
                relayout();
                break;
            case 16: return replyBinder(reply, uiSettings);
            case 17:
            case 18:
                camera = ((CameraSpec) ObjectWrapperUtil.unwrap(data.readStrongBinder())).apply(camera);
                relayout();
                tell(cameraMoveListener, 1, camera);
                tell(cameraIdleListener, 1, null);
                break;
            case 19:
                paddingLeft = data.readInt();
                paddingRight = data.readInt();
                paddingBottom = data.readInt();
                break;
            case 20: cameraMoveListener = data.readStrongBinder(); break;
            case 21: mapLongClickListener = data.readStrongBinder(); break;
            case 22: infoWindowAdapter = data.readStrongBinder(); break;
            case 23: myLocationEnabled = data.readInt() != 0; break;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }

    private static boolean replyBinder(Parcel reply, IBinder binder) {
        reply.writeNoException();
        reply.writeStrongBinder(binder);
        return true;
    }

    /** Drops every listener (the fragment is destroyed). */
    void clearListeners() {
        myLocationButtonClickListener = myLocationClickListener = markerClickListener = cameraIdleListener = null;
        mapLoadedCallback = infoWindowClickListener = mapClickListener = cameraMoveListener = null;
        mapLongClickListener = infoWindowAdapter = null;
    }

    /** Redraws the map view after the camera, the map type or a marker changed. */
    void relayout() {
        if (surface != null) {
            surface.updateColor();
            surface.requestLayout();
        }
    }
}
