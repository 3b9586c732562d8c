// Stand-in for the mobile ads app-open ad: a blank ad for one ad unit; showing it tells the content
// callback shown, impression and dismissed.
package appopen;

import android.app.Activity;

import adcore.AdLoadFailure;

import ads.AdDisplayCallback;

public final class LaunchAd {
    private final String adUnitId;
    private AdDisplayCallback contentCallback;

    public LaunchAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setContentCallback(AdDisplayCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.reportShownAndDismissed();
        }
    }

    public static abstract class LoadListener {
        public LoadListener() {
        }

        public abstract void onLoaded(LaunchAd ad);

        public abstract void onFailed(AdLoadFailure failure);
    }
}
