// Stand-in for the maps client's my-location-button-click listener binder: carries the app's MyLocationButtonClickListener to the maps module.
package listeners;

import app.maps.OnMyLocationButtonClickListenerStub;
import googlemap.GoogleMapWrapper;

public final class OnMyLocationButtonClickListener extends OnMyLocationButtonClickListenerStub {
    public final GoogleMapWrapper.MyLocationButtonClickListener listener;

    public OnMyLocationButtonClickListener(GoogleMapWrapper.MyLocationButtonClickListener listener) {
        this.listener = listener;
    }
}
