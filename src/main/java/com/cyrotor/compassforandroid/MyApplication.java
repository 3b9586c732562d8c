package com.cyrotor.compassforandroid;

import android.app.Application;

/**
 * The app's process object. The app-open ad manager registers itself with it and with the process
 * lifecycle, so creating it here is all that starts app-open ads.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
