/*
 * Holds at most one loaded interstitial ad. loadAd fills the ad field and attaches an
 * AdDismissCallback, which reloads after each dismissal. showAd either shows the held ad and keeps
 * the close callback for the dismiss step, or, with no ad ready, starts a load and runs the
 * callback at once.
 */
package app.compass;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdManager {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    public static InterstitialAdManager instance;
    /**
     * Null before a load completes, after a failed load, and once an ad has been shown.
     */
    public InterstitialAd interstitialAd;

    public AdClosedCallback callback;

    public interface AdClosedCallback {
        void onAdClosed();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest par = builder.build();
        InterstitialAd.load(
                context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                par,
                new InterstitialAdLoadCallback() {

                    @Override
                    public final void onAdLoaded(InterstitialAd obj) {
                        InterstitialAdManager.this.interstitialAd = (InterstitialAd) obj;
                        // The dismiss callback keeps this load's context, so the reload after
                        // dismissal uses the same context.
                        AdDismissCallback dismissCallback = new AdDismissCallback(InterstitialAdManager.this, context);
                        InterstitialAdManager.this.interstitialAd.setFullScreenContentCallback(dismissCallback);
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failure only clears the field; no retry is made here, so the next showAd
                        // triggers the next load.
                        InterstitialAdManager.this.interstitialAd = null;
                    }
                });
    }

    public void showAd(AdClosedCallback callback, FragmentActivity context) {
        // Branch on whether an ad is ready; in both branches the caller's action runs, either
        // after the ad closes or right away.
        if (interstitialAd != null) {
            this.callback = callback;
            interstitialAd.show(context);
        } else {
            loadAd(context); // Preload if it was not loaded
            this.callback = callback;
            // With no ad to wait for, the caller's close action runs immediately.
            callback.onAdClosed();
        }
    }
}
