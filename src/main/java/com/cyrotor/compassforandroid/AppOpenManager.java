/*
 * Shows a launch ad each time the app process comes to the foreground, and keeps one ad loaded for
 * the next time. The constructor registers the same object for per-activity callbacks and for
 * process lifecycle events. The activity callbacks keep currentActivity pointing at the latest
 * started or resumed screen. onStart either shows the cached appOpenAd on that screen or calls
 * loadAd. loadAd builds a request and sends it through a remote ad manager whose listener wraps an
 * AdLoadCallback, and that callback stores the finished ad back into appOpenAd.
 */
package com.cyrotor.compassforandroid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.compass.AppOpenCallback;

import adcore.AdLoadFailure;

import adinternal.AdManagerRequest;
import adinternal.AdOption;
import adinternal.AdSizeSpec;
import adinternal.ClientRegistry;
import adinternal.LoadListenerAdapter;
import adinternal.MediationAdapterCreator;
import adinternal.RemoteAdManager;
import adinternal.RemoteClientFactory;
import adinternal.RequestBuilder;
import adinternal.RequestData;
import adinternal.RequestParcelFactory;

import adlog.AdLog;

import appopen.LaunchAd;

import common.IntentUtils;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set on every activity start and resume, and cleared when any activity is destroyed, even one
     * that is not the current screen; onStart shows the ad on whatever this holds at that moment.
     */
    public Activity currentActivity;

    public AdLoadCallback loadCallback;
    public LaunchAd appOpenAd = null;
    public final MyApplication application;

    /**
     * Static, so it is one flag for the whole process; onStart shows an ad only while it is false.
     */
    public static boolean showingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        // The same object is registered twice: as activity callbacks here, and as a process
        // lifecycle observer on the next line.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // Keeps the loaded ad for the next app start
    public class AdLoadCallback extends LaunchAd.LoadListener {
        public AdLoadCallback() {
        }

        @Override
        public void onFailed(AdLoadFailure failure) {
        }

        @Override
        public void onLoaded(LaunchAd ad) {
            // The only place the cached ad is set; onStart reads it, and loadAd skips all work
            // while it is non-null.
            AppOpenManager.this.appOpenAd = ad;
        }
    }

    public void loadAd() {
        // At most one ad is cached. A call made while an earlier request is still pending starts
        // another request, because appOpenAd stays null until onLoaded runs.
        if (this.appOpenAd != null) {
            return;
        }
        this.loadCallback = new AdLoadCallback();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestData requestData = new RequestData(requestBuilder);
        MyApplication myApplication = this.application;
        LaunchAd.LoadListener listener = this.loadCallback;
        IntentUtils.checkNotNull(myApplication, "Context cannot be null.");
        try {
            MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
            AdSizeSpec adSize = new AdSizeSpec("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false,
                    true, false, false, false);
            RemoteClientFactory clientFactory = ClientRegistry.instance.clientFactory;
            // Calling getClass on a null factory throws NullPointerException, so this line stops
            // the load before any manager is built when the registry holds no factory.
            clientFactory.getClass();
            RemoteAdManager adManager = (RemoteAdManager) new AdManagerRequest(clientFactory, myApplication, adSize, "YOUR_AD_UNIT_ID", adapterCreator).execute(myApplication, false);
            AdOption option = new AdOption(1);
            // When execute returns null, no request is sent and loadCallback gets neither onLoaded
            // nor onFailed.
            if (adManager != null) {
                adManager.setOption(option);
                adManager.setLoadListener(new LoadListenerAdapter(listener, "YOUR_AD_UNIT_ID"));
                adManager.loadAd(RequestParcelFactory.create(myApplication, requestData));
            }
        } catch (RemoteException e) {
            // A RemoteException is only logged; the listener is not told, and the next onStart
            // simply calls loadAd again.
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Example: with an ad cached and showingAd false, the ad is shown; with either check
        // failing, the else branch runs loadAd, which returns at once if an ad is already cached.
        boolean isAdAvailable = this.appOpenAd != null;
        if (!showingAd && isAdAvailable) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenCallback appOpenCallback = new AppOpenCallback(this);
            // The content callback is given this manager before show is called.
            this.appOpenAd.setContentCallback(appOpenCallback);
            this.appOpenAd.show(this.currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

}
