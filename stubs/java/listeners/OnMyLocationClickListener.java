// Stand-in for the maps client's my-location-click listener binder: carries the app's MyLocationClickListener to the maps
// module; app.maps.OnMyLocationClickListenerStub takes the call.
package listeners;

import app.maps.OnMyLocationClickListenerStub;
import googlemap.GoogleMapWrapper;

public final class OnMyLocationClickListener extends OnMyLocationClickListenerStub {
    public final GoogleMapWrapper.MyLocationClickListener listener;

    public OnMyLocationClickListener(GoogleMapWrapper.MyLocationClickListener listener) {
        this.listener = listener;
    }
}
