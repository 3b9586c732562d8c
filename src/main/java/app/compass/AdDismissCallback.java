/*
 * Full-screen ad callback owned by InterstitialAdManager. On show it clears the manager's held ad,
 * so the next showAd takes the load path. On dismiss it runs the manager's stored close callback,
 * if any, then loads a fresh ad with the saved context.
 */
package app.compass;

import android.content.Context;
import android.util.Log;

public final class AdDismissCallback extends ads.AdDisplayCallback {
    public final InterstitialAdManager manager;
    public final Context context;

    public AdDismissCallback(InterstitialAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onDismissed() {
        Log.d("TAG", "The ad was dismissed.");
        InterstitialAdManager.AdClosedCallback callback = this.manager.callback;
        if (callback != null) {
            callback.onAdClosed();
        }
        this.manager.loadAd(this.context);
    }

    @Override
    public final void onShown() {
        // Clearing the ad here, rather than on dismiss, means a second showAd call made while this
        // ad is still on screen finds no ad.
        this.manager.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
