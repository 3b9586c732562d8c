// Stand-in for the maps client's OnMapReadyCallback: told when the map of a SupportMapFragment is ready.
package com.google.android.gms.maps;

import googlemap.GoogleMapWrapper;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMapWrapper googleMap);
}
