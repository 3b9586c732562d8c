package app.compass;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class InterstitialAdManager {
    public static InterstitialAdManager instance;
    public s2.a_2 interstitialAd;

    public AdClosedCallback callback;

    public interface AdClosedCallback {
        void onAdClosed();
    }

    /**
     * Created lazily on first use, and every caller shares the one instance.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        j2.f.a_2 builder = new j2.f.a_2();
        j2.f par = new j2.f(builder);
        s2.a_2.a(
                context,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                par,
                new s2.b_2() {

                    @Override
                    public final void b(Object obj) {
                        // On success the ad is kept and given a dismiss callback that reloads
                        // after each close.
                        InterstitialAdManager.this.interstitialAd = (s2.a_2) obj;
                        AdDismissCallback dismissCallback = new AdDismissCallback(InterstitialAdManager.this, context);
                        s2.a_2 ad = InterstitialAdManager.this.interstitialAd;
                        ad.b(dismissCallback);
                    }

                    @Override
                    public final void a(j2.j_2 loadAdError) {
                        // On failure the ad is cleared, so showAd falls back to running the
                        // callback at once.
                        InterstitialAdManager.this.interstitialAd = null;
                    }
                });
    }

    public void showAd(AdClosedCallback callback, FragmentActivity context) {
        if (interstitialAd != null) {
            this.callback = callback;
            interstitialAd.d(context);
        } else {
            loadAd(context); // Preload if it was not loaded
            this.callback = callback;
            callback.onAdClosed();
        }
    }
}
