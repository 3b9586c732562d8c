// Stand-in for the Play services maps module's polyline (IPolylineDelegate): keeps its points, width and colour.
package mapsmodule;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mapmodel.PolylineOptions;

public final class PolylineBinder extends ModuleBinder {
    public List<LatLng> points;
    /**
     * Width and colour are fixed at creation here, while the public Polyline can change both
     * later.
     */
    public final float width;
    public final int color;

    PolylineBinder(PolylineOptions options) {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate");
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            points = data.createTypedArrayList(LatLng.CREATOR);
            reply.writeNoException();
            return true;
        }
        if (code == 2) {
            reply.writeNoException();
            reply.writeTypedList(new ArrayList<>(points));
            return true;
        }
        return false;
    }
}
