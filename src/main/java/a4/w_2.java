package a4;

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

import p3.k7;

/**
 * Camera-change listener stub that handles only transaction code 1. The camera position is read
 * from the parcel, but the finger is placed using the map projection.
 */
public abstract class w_2 extends v3.d_2 {
    public w_2() {
        super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
    }

    @Override
    public final boolean o(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        CameraPosition cameraPosition = v3.e_2.a(parcel, CameraPosition.CREATOR);
        final RouteEditor.CameraListener listener = (RouteEditor.CameraListener) ((z3.j_2) this).g;
        RouteEditor routeEditor = listener.routeEditor;
        // selected is 1-based and signed. A positive value indexes ps, a negative one indexes
        // moPoints, and 0 means nothing is selected, so −3 picks moPoints.get(2).
        int selectedIndex = routeEditor.selected;
        if (selectedIndex != 0) {
            ArrayList markers = selectedIndex > 0 ? routeEditor.ps : routeEditor.moPoints;
            int index = selectedIndex > 0 ? selectedIndex : -selectedIndex;
            final b4.c_2 selected = (b4.c_2) markers.get(index - 1);
            k7 projection = routeEditor.map.d();
            final b4.j_2 visibleRegion;
            try {
                visibleRegion = ((d_2) projection.g).G3();
            } catch (RemoteException re) {
                throw new b4.i_2(re);
            }
            final LatLngBounds bounds = visibleRegion.k;
            LatLng target = selected.a();
            boolean inRegion;
            // Latitude bounds are inclusive at both edges.
            if (bounds.southwest.latitude <= target.latitude && target.latitude <= bounds.northeast.latitude) {
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                // West greater than east means the region wraps around, so west 170 and east −170
                // include 175 but not 0.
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
                k7 screenProjection = routeEditor.map.d();
                LatLng markerPosition = selected.a();

                try {
                    screenPos = (Point) n3.d_2.o1(((d_2) screenProjection.g).N2(markerPosition));
                } catch (RemoteException re) {
                    throw new b4.i_2(re);
                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) routeEditor.finger.getLayoutParams();
                // Centres the finger horizontally on the marker, with its top edge at the marker
                // point. This assumes the layout width is a pixel size, not MATCH_PARENT or
                // WRAP_CONTENT.
                lp.leftMargin = screenPos.x - lp.width / 2;
                lp.topMargin = screenPos.y;
                routeEditor.finger.setLayoutParams(lp);
            } else {
                // A selection outside the visible region hides the finger so it takes no layout
                // space.
                routeEditor.finger.setVisibility(View.GONE);
            }
        }
        // The reply carries only the no-exception header.
        parcel2.writeNoException();
        return true;
    }
}
