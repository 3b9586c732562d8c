// Stand-in for the maps client's info-window adapter binder: carries the app's InfoWindowAdapter to the module.
package googlemap;

public final class InfoWindowAdapterWrapper extends app.maps.InfoWindowAdapterStub {
    public final GoogleMapWrapper.InfoWindowAdapter adapter;

    public InfoWindowAdapterWrapper(GoogleMapWrapper.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }
}
