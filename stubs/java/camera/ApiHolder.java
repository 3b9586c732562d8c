// Stand-in for the maps client's CameraUpdateFactory: holds the module's camera-update factory (set when the first
// map fragment is made) and builds camera updates with it.
package camera;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import app.maps.CameraUpdateFactoryApi;
import dynamic.ValueWrapper;

public final class ApiHolder {
    public static CameraUpdateFactoryApi cameraUpdateFactory;

    private ApiHolder() {
    }

    public static ValueWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return Objects.requireNonNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized").newLatLngZoom(latLng, zoom);
    }
}
