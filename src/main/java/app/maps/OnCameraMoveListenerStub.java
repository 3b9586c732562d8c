/*
 * Answers the camera-change binder call by moving a finger overlay so it tracks the route editor's
 * selected marker. On transaction 1 it resolves the selected marker and checks it against the
 * map's visible bounds. It then either places the finger at the marker's screen position or hides
 * it. With nothing selected the finger is left as it was. Other codes return false. The instance
 * must be a listeners.OnCameraMoveListener whose listener is a RouteEditor.CameraListener, or the
 * cast throws ClassCastException.
 */
package app.maps;

import android.graphics.Point;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import app.mapedit.RouteEditor;

import projection.ProjectionHolder;

public abstract class OnCameraMoveListenerStub extends binder.BinderStub {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        if (transactionId != 1) {
            return false;
        }
        CameraPosition cameraPosition = binder.ParcelUtils.readParcelable(data, CameraPosition.CREATOR);
        final RouteEditor.CameraListener listener = (RouteEditor.CameraListener) ((listeners.OnCameraMoveListener) this).listener;
        RouteEditor routeEditor = listener.routeEditor;
        // selected is 1-based and signed. A positive value indexes markers, a negative one indexes
        // midMarkers, and 0 means nothing is selected, so −3 picks midMarkers.get(2).
        int selectedIndex = routeEditor.selected;
        if (selectedIndex != 0) {
            ArrayList markers = selectedIndex > 0 ? routeEditor.markers : routeEditor.midMarkers;
            int index = selectedIndex > 0 ? selectedIndex : -selectedIndex;
            // A magnitude larger than the chosen list's size throws IndexOutOfBoundsException.
            final mapmodel.MarkerHandle selected = (mapmodel.MarkerHandle) markers.get(index - 1);
            ProjectionHolder projection = routeEditor.map.getProjection();
            final mapmodel.VisibleRegion visibleRegion;
            try {
                // A remote failure is rethrown unchecked, because onTransact declares no checked
                // exceptions.
                visibleRegion = ((ProjectionApi) projection.delegate).getVisibleRegion();
            } catch (RemoteException re) {
                throw new mapmodel.RuntimeRemoteException(re);
            }
            final LatLngBounds bounds = visibleRegion.latLngBounds;
            LatLng target = selected.getPosition();
            boolean inRegion;
            // Both latitude bounds are inclusive. For example, a marker at 10.0 with bounds 9.5 to
            // 10.0 counts as visible.
            if (bounds.southwest.latitude <= target.latitude && target.latitude <= bounds.northeast.latitude) {
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                if (west <= east) {
                    inRegion = west <= target.longitude && target.longitude <= east;
                } else {
                    // the visible region crosses the antimeridian
                    inRegion = west <= target.longitude || target.longitude <= east;
                }
            } else {
                inRegion = false;
            }
            Point screenPos;
            if (inRegion) {
                routeEditor.finger.setVisibility(View.VISIBLE);
                ProjectionHolder screenProjection = routeEditor.map.getProjection();
                LatLng markerPosition = selected.getPosition();

                try {
                    // toScreenLocation returns a wrapped object, and unwrapping it gives the
                    // marker's position in screen pixels.
                    screenPos = (Point) wrapper.ObjectWrapperUtil.unwrap(((ProjectionApi) screenProjection.delegate).toScreenLocation(markerPosition));
                } catch (RemoteException re) {
                    throw new mapmodel.RuntimeRemoteException(re);
                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) routeEditor.finger.getLayoutParams();
                // This centres the finger horizontally on the marker, with its top edge at the
                // marker's y. For example, x = 300 and a width of 80 give leftMargin 260. The
                // centring relies on lp.width holding a pixel width.
                lp.leftMargin = screenPos.x - lp.width / 2;
                lp.topMargin = screenPos.y;
                routeEditor.finger.setLayoutParams(lp);
            } else {
                routeEditor.finger.setVisibility(View.GONE);
            }
        }
        // The header is written even when nothing is selected, so the reply never carries more
        // than it.
        reply.writeNoException();
        return true;
    }
}
