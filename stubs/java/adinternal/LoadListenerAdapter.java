// Stand-in for the mobile ads app-open load listener adapter: turns a finished load into a LaunchAd for its
// ad unit handed to the listener.
package adinternal;

import appopen.LaunchAd;

public final class LoadListenerAdapter {
    private final LaunchAd.LoadListener listener;
    private final String adUnitId;

    public LoadListenerAdapter(LaunchAd.LoadListener listener, String adUnitId) {
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    public void onAdLoaded() {
        listener.onLoaded(new LaunchAd(adUnitId));
    }
}
