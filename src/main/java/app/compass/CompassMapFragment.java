package app.compass;

import android.hardware.SensorEventListener;
import android.location.LocationListener;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.events.EventNotifier;

public final class CompassMapFragment extends Fragment implements z3.c_2, z3.a_2.c_2, LocationListener, SensorEventListener,
        EventNotifier.Listener, View.OnClickListener, z3.a_2.h_2 {
    public static final int DEFAULT_TYPE;

    static {
        // Assigned in a static initializer, so it is not a compile-time constant.
        DEFAULT_TYPE = 0;
    }
}
