// Stand-in for the maps client's camera-change listener binder: carries the app's CameraMoveListener to the maps
// module; app.maps.OnCameraMoveListenerStub takes the module's calls.
package listeners;

import googlemap.GoogleMapWrapper;

public final class OnCameraMoveListener extends app.maps.OnCameraMoveListenerStub {
    public final GoogleMapWrapper.CameraMoveListener listener;

    public OnCameraMoveListener(GoogleMapWrapper.CameraMoveListener listener) {
        this.listener = listener;
    }
}
