// Stand-in for the mobile ads full-screen content callback of interstitial and app-open ads.
package ads;

public abstract class AdDisplayCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onImpression() {
    }

    /** Tells this callback what a full-screen ad shown and then closed reports: shown, impression, dismissed. */
    public final void reportShownAndDismissed() {
        onShown();
        onImpression();
        onDismissed();
    }
}
