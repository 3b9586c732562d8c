/*
 * Abstract fragment base that declares itself the handler for map readiness, my-location button
 * and dot clicks, location and sensor updates, event notices and view clicks; it holds only
 * DEFAULT_TYPE, set to 0.
 */
package app.compass;

import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.events.EventNotifier;

public abstract class CompassMapFragment extends Fragment implements com.google.android.gms.maps.OnMapReadyCallback, googlemap.GoogleMapWrapper.MyLocationButtonClickListener, LocationListener, SensorEventListener,
        EventNotifier.Listener, View.OnClickListener, googlemap.GoogleMapWrapper.MyLocationClickListener {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }
}
