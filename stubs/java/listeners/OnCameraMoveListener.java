// Stand-in for the maps client's camera-change listener binder: carries the app's CameraMoveListener to the maps
// module; a4.w_2 takes the module's calls.
package listeners;

import googlemap.GoogleMapWrapper;

public final class OnCameraMoveListener extends a4.w_2 {
    public final GoogleMapWrapper.CameraMoveListener listener;

    public OnCameraMoveListener(GoogleMapWrapper.CameraMoveListener listener) {
        this.listener = listener;
    }
}
