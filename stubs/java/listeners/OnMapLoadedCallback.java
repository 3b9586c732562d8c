// Stand-in for the maps client's map-loaded callback binder: carries the app's MapLoadedCallback.
package listeners;

import app.maps.OnMapLoadedCallbackStub;
import googlemap.GoogleMapWrapper;

public final class OnMapLoadedCallback extends OnMapLoadedCallbackStub {
    public final GoogleMapWrapper.MapLoadedCallback listener;

    public OnMapLoadedCallback(GoogleMapWrapper.MapLoadedCallback listener) {
        this.listener = listener;
    }
}
