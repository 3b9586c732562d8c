// Stand-in for the maps client's marker-click listener binder: carries the app's MarkerClickListener.
package listeners;

import app.maps.OnMarkerClickListenerStub;
import googlemap.GoogleMapWrapper;

public final class OnMarkerClickListener extends OnMarkerClickListenerStub {
    public final GoogleMapWrapper.MarkerClickListener listener;

    public OnMarkerClickListener(GoogleMapWrapper.MarkerClickListener listener) {
        this.listener = listener;
    }
}
