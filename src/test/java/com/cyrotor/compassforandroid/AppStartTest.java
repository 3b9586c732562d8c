/*
 * Tests app start-up under Robolectric: the app-open ad manager registered on the application, and
 * the permission screen. For the splash screen it covers its ads, saved setting, privacy link and
 * location-permission flow. Helpers from Screens start activities, grant location and tap dialog
 * buttons. next() reports what an activity launched: the short class name for a component intent,
 * otherwise the data string, or null when nothing was started.
 */
package com.cyrotor.compassforandroid;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import app.compass.InterstitialAdManager;
import appopen.LaunchAd;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String[] FINE = {ACCESS_FINE_LOCATION};

    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    /**
     * This throws a NullPointerException when nothing was requested, which is why one test checks
     * getLastRequestedPermission for null directly.
     */
    private static int lastRequest(Activity activity) {
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }

    // MyApplication's AppOpenManager follows the activities; the first foreground loads an ad, the next shows it.
    @Test
    public void appOpenAdLoadsOnTheFirstStartAndShowsOnTheReturn() {
        // Installing the provider registers the manager. The loop then finds it in the
        // application's private callback list by reflection, keeping the last match; if there is
        // none, the next line fails with a NullPointerException.
        Screens.installLifecycleProvider();
        AppOpenManager manager = null;
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks")) {
            if (callbacks instanceof AppOpenManager) {
                manager = (AppOpenManager) callbacks;
            }
        }
        assertNull(manager.appOpenAd);
        // setup runs the activity through create to resume, which must make it current and load
        // the first ad.
        ActivityController<CompassThemeActivity> screen = Robolectric.buildActivity(CompassThemeActivity.class).setup();
        assertSame(screen.get(), manager.currentActivity);
        LaunchAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        screen.pause();
        // The clock moves on one second between the pause and the return to the foreground. On
        // that return the held ad must be replaced, and no ad may be flagged as showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.stop().start().resume();
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(AppOpenManager.showingAd);
        screen.pause().stop().destroy();
        // Destroying the activity must clear the current activity.
        assertNull(manager.currentActivity);
    }

    @Test
    public void splashStartsAdsKeepsSettingsAndOpensMainWhenLocationIsGranted() {
        // Clearing the singleton makes the splash create a fresh InterstitialAdManager whose ad
        // load can be asserted.
        InterstitialAdManager.instance = null;
        Screens.grantLocation();
        SplashActivity splash = Screens.start(SplashActivity.class);
        assertEquals("Version 1.2.1", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        assertNotNull(InterstitialAdManager.getInstance().interstitialAd);
        assertEquals("com.directionalcompass.compassmaps",
                splash.getSharedPreferences("COMPP_PASS", 0).getString("PACKAGE_NAME_RAPLACE", null));
        // With location already granted, the splash opens Main and finishes itself.
        assertEquals(".MainActivity", next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTapsOpenThePrivacyPageAndAskAgainOnStart() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        // Without a grant, the splash asks for location with request code 99 as soon as it starts.
        assertEquals(99, lastRequest(splash));
        splash.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("https://privacy.example/digital-compass-free/", next(splash));
        // The grant comes after the request, so the start button must check the permission again
        // before opening Main.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        splash.findViewById(R.id.ll_start_app).performClick();
        assertEquals(".MainActivity", next(splash));
    }

    @Test
    public void splashExplainsThePermissionThenAsksOnContinue() {
        // With a rationale due, the splash shows an explanation dialog first; only its positive
        // button sends the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        SplashActivity splash = Screens.start(SplashActivity.class);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        Screens.tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(99, lastRequest(splash));
    }

    // Granted opens Main, denied only tells so
    @Test
    public void splashPermissionResultOpensMainOrToastsADenial() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        // A denial only toasts and opens nothing. The grant is added before the granted result so
        // that Main can open.
        splash.onRequestPermissionsResult(99, FINE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(99, FINE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(".MainActivity", next(splash));
    }

    @Test
    public void permissionScreenOpens() {
        // The permission screen asks for location with request code 11 when it starts.
        assertEquals(11, lastRequest(Screens.start(PermissionActivity.class)));
    }
}
