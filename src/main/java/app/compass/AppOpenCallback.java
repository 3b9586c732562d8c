/*
 * Tracks the app-open ad's display lifecycle for AppOpenManager: being shown sets the shared
 * static showingAd flag, and dismissal clears the held ad and the flag, then starts a fresh load.
 */
package app.compass;

import com.cyrotor.compassforandroid.AppOpenManager;

import ads.AdDisplayCallback;

public final class AppOpenCallback extends AdDisplayCallback {
    public final AppOpenManager manager;

    @Override
    public final void onDismissed() {
        this.manager.appOpenAd = null;
        AppOpenManager.showingAd = false;
        this.manager.loadAd();
    }

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onShown() {
        AppOpenManager.showingAd = true;
    }

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }
}
