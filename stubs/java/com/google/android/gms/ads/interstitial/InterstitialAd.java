// Stand-in for the mobile ads interstitial: loading succeeds at once with a blank ad; showing it tells the
// content callback shown, impression and dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ads.AdDisplayCallback;

public final class InterstitialAd {
    private AdDisplayCallback contentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(AdDisplayCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.reportShownAndDismissed();
        }
    }
}
