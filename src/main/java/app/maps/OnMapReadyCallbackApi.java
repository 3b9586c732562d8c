/*
 * Callback that receives the ready map, or null when none is sent.
 */
package app.maps;

import android.os.IInterface;

public interface OnMapReadyCallbackApi extends IInterface {
    void onMapReady(GoogleMapApi googleMapApi);
}
