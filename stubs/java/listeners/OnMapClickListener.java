// Stand-in for the maps client's map-click listener binder: carries the app's MapClickListener to the maps module;
// app.maps.OnMapClickListenerStub takes the module's calls.
package listeners;

import googlemap.GoogleMapWrapper;

public final class OnMapClickListener extends app.maps.OnMapClickListenerStub {
    public final GoogleMapWrapper.MapClickListener listener;

    public OnMapClickListener(GoogleMapWrapper.MapClickListener listener) {
        this.listener = listener;
    }
}
