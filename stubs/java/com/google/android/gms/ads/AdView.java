// Stand-in for the mobile ads banner view: an empty strip; loading succeeds with a blank ad, told to the
// listener on the main looper. A paused banner tells it on resume; a destroyed one no more.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable loadedTask = this::deliverLoaded;
    private AdListener adListener;
    private boolean loadPending;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) {
            return;
        }
        loadPending = true;
        if (!paused) {
            mainHandler.post(loadedTask);
        }
    }

    public void pause() {
        paused = true;
        mainHandler.removeCallbacks(loadedTask);
    }

    public void resume() {
        paused = false;
        if (loadPending && !destroyed) {
            mainHandler.post(loadedTask);
        }
    }

    public void destroy() {
        destroyed = true;
        loadPending = false;
        mainHandler.removeCallbacks(loadedTask);
    }

    private void deliverLoaded() {
        if (!loadPending) {
            return;
        }
        loadPending = false;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
