// Stand-in for the Play services maps module's camera update: what a CameraUpdate does to the camera.
package mapsmodule;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraSpec {
    public static final int ZOOM_BY = 1;
    public static final int POSITION = 2;
    public static final int TARGET = 3;
    public static final int TARGET_ZOOM = 4;

    public final int kind;
    public final LatLng target;
    /** The zoom change for ZOOM_BY, the new zoom for TARGET_ZOOM. */
    public final float zoom;
    public final CameraPosition position;

    public CameraSpec(int kind, LatLng target, float zoom, CameraPosition position) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.position = position;
    }

    public CameraPosition apply(CameraPosition camera) {
        switch (kind) {
            case ZOOM_BY:
                return new CameraPosition(camera.target, clamp(camera.zoom + zoom), camera.tilt, camera.bearing);
            case POSITION:
                return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
            case TARGET:
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            default:
                return new CameraPosition(target, clamp(zoom), camera.tilt, camera.bearing);
        }
    }

    /**
     * Zoom is held to a fixed 2 to 21; the real map's zoom limits vary with map type and can be
     * set by the app.
     */
    private static float clamp(float zoom) {
        return Math.max(2f, Math.min(21f, zoom));
    }
}
