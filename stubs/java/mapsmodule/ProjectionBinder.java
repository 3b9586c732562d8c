// Stand-in for the Play services maps module's projection (IProjectionDelegate): Web Mercator with a 256 px world
// at zoom 0, the camera target at the centre of the map view (less padding), turned by the camera's bearing.
package mapsmodule;

import android.graphics.Point;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.ParcelUtils;
import dynamic.ObjectWrapper;
import mapmodel.VisibleRegion;
import wrapper.ObjectWrapperUtil;

public final class ProjectionBinder extends ModuleBinder {
    private static final double MAX_LATITUDE = 85.0511;

    private final MapBinder map;

    ProjectionBinder(MapBinder map) {
        super("com.google.android.gms.maps.internal.IProjectionDelegate");
        this.map = map;
    }

    @Override
    protected boolean dispatch(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                LatLng latLng = fromScreen((Point) ObjectWrapperUtil.unwrap(data.readStrongBinder()));
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, latLng);
                return true;
            case 2:
                Point point = toScreen(ParcelUtils.readParcelable(data, LatLng.CREATOR));
                reply.writeNoException();
                reply.writeStrongBinder(new ObjectWrapper<>(point));
                return true;
            case 3:
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, visibleRegion());
                return true;
            default:
                return false;
        }
    }

    private static double worldSize(CameraPosition camera) {
        // Sizes here are in pixels with no screen density factor, while the public map's world is
        // about 256 dp wide at zoom 0, so positions differ on any screen whose density is not 1.
        return 256.0 * Math.pow(2, camera.zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    private double centreX() {
        int width = map.surface == null ? 0 : map.surface.getWidth();
        return (map.paddingLeft + width - map.paddingRight) / 2.0;
    }

    private double centreY() {
        int height = map.surface == null ? 0 : map.surface.getHeight();
        return (height - map.paddingBottom) / 2.0;
    }

    public Point toScreen(LatLng latLng) {
        CameraPosition camera = map.camera;
        double size = worldSize(camera);
        double dx = worldX(latLng.longitude, size) - worldX(camera.target.longitude, size);
        dx -= size * Math.floor(dx / size + 0.5);
        double dy = worldY(latLng.latitude, size) - worldY(camera.target.latitude, size);
        double b = Math.toRadians(camera.bearing);
        // The camera's tilt is ignored, so points come out as on a flat top-down view, whereas on
        // a tilted public map the projection has perspective.
        return new Point((int) Math.round(centreX() + dx * Math.cos(b) + dy * Math.sin(b)),
                (int) Math.round(centreY() - dx * Math.sin(b) + dy * Math.cos(b)));
    }

    /** The screen point's latitude and its longitude not yet wrapped into [-180, 180). */
    private double[] unwrapped(double x, double y) {
        CameraPosition camera = map.camera;
        double size = worldSize(camera);
        double sx = x - centreX();
        double sy = y - centreY();
        double b = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(b) - sy * Math.sin(b);
        double dy = sx * Math.sin(b) + sy * Math.cos(b);
        double wy = worldY(camera.target.latitude, size) + dy;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new double[]{latitude, camera.target.longitude + dx / size * 360.0};
    }

    public LatLng fromScreen(Point point) {
        double[] p = unwrapped(point.x, point.y);
        return new LatLng(p[0], p[1]);
    }

    public VisibleRegion visibleRegion() {
        int width = map.surface == null ? 0 : map.surface.getWidth();
        int height = map.surface == null ? 0 : map.surface.getHeight();
        double south = 90, north = -90, west = Double.MAX_VALUE, east = -Double.MAX_VALUE;
        for (int[] corner : new int[][]{{0, 0}, {width, 0}, {0, height}, {width, height}}) {
            double[] p = unwrapped(corner[0], corner[1]);
            south = Math.min(south, p[0]);
            north = Math.max(north, p[0]);
            west = Math.min(west, p[1]);
            east = Math.max(east, p[1]);
        }
        if (east - west >= 360) {
            west = -180;
            east = Math.nextDown(180.0);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }
}
