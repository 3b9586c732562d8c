/*
 * Tests the compass tab, a CompassFragment inside MainActivity, under Robolectric. It covers the
 * saved dial type, the location-settings check, coordinates from location fixes, the heading and
 * field strength from sensor samples, accuracy icons, and the buttons that open other screens. It
 * also covers sharing, rating, the theme round trip and InterstitialAdManager. compass() adds
 * sensors and grants location before starting MainActivity, so the tab starts with both available.
 * The dial preference file is where the tab keeps the chosen type under COMPASS_TYPE2.
 */
package com.cyrotor.compassforandroid;

import static android.hardware.Sensor.TYPE_ACCELEROMETER;
import static android.hardware.Sensor.TYPE_MAGNETIC_FIELD;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.compass.CompassFragment;
import app.compass.InterstitialAdManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import dialog.RateDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompassTabTest {
    private final SharedPreferences dial = RuntimeEnvironment.getApplication().getSharedPreferences("vibrateState", Context.MODE_PRIVATE);

    /** The compass tab of a started MainActivity, on a device with location and the three sensors. */
    private static CompassFragment compass() {
        Screens.addSensors();
        Screens.grantLocation();
        return Screens.start(MainActivity.class).compassFragment;
    }

    private static String text(CompassFragment compass, int id) {
        return ((TextView) compass.getView().findViewById(id)).getText().toString();
    }

    /**
     * This returns the resource id the drawable was inflated from, so asserts can compare
     * R.drawable ids.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The next started activity is taken off the queue, or null comes back when the tap launched
     * nothing.
     */
    private static Intent tap(CompassFragment compass, int id) {
        compass.getView().findViewById(id).performClick();
        return shadowOf(compass.getActivity()).getNextStartedActivity();
    }

    // Saved dial, banner kept, location settings check (providers off: resolution for request 111)
    @Test
    public void compassTabOpensWithTheSavedDialAndChecksLocationSettings() {
        dial.edit().putInt("COMPASS_TYPE2", 4).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(provider, false);
        }
        MainActivity main = Screens.start(MainActivity.class);
        // Stored type 4 must show s5; later, chosen type 2 shows s3.
        assertEquals(R.drawable.s5, drawable(main.compassFragment.compassImage));
        assertEquals(View.VISIBLE, main.compassFragment.adView.getVisibility());
        // With both providers off, the settings check must start a resolution with request code
        // 111.
        assertEquals(111, shadowOf(main).getLastIntentSenderRequest().requestCode);
    }

    // Coordinates from location updates while resumed, none after pause
    @Test
    public void coordinatesFollowTheFixesWhileTheTabIsResumed() {
        Screens.grantLocation();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CompassFragment compass = main.get().compassFragment;
        Screens.fix(-33.9, 151.21);
        // Worked example: 0.9° is 54', and 0.21° is 12.6', which is 12'36"; the southern latitude
        // takes S and the eastern longitude takes E.
        assertEquals("S 33°54'0.0\" E 151°12'36.0\"", text(compass, R.id.tv_lt_home) + " " + text(compass, R.id.tv_long_home));
        main.pause();
        Screens.fix(10, -20);
        // After the pause, the new fix is ignored and the old latitude stays.
        assertEquals("S 33°54'0.0\"", text(compass, R.id.tv_lt_home));
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The listener stays registered while paused and is removed only on destroy.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(compass.locationHelper));
        main.stop().destroy();
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(compass.locationHelper));
    }

    @Test
    public void sensorsShowTheFieldStrengthAndTurnTheDialToTheHeading() {
        CompassFragment compass = compass();
        // A hundred sample pairs let the smoothing settle on the final heading.
        for (int i = 0; i < 100; i++) {
            Screens.sense(TYPE_ACCELEROMETER, 0, 0, 9.81f);
            Screens.sense(TYPE_MAGNETIC_FIELD, -30, 0, -40);
        }
        // The field magnitude is √(30² + 40²) = 50 μT. The heading reads 90°E, East, and the dial
        // angle is its negative, −90.
        assertEquals("50μT 90°E East", text(compass, R.id.compass_tv_magnetic) + " " + text(compass, R.id.tvDirection) + " " + text(compass, R.id.tv_angle));
        assertEquals(-90, Math.round(compass.currentAzimuth));
    }

    @Test
    public void headingSectorsAndTheShortWayRoundPast180() {
        CompassFragment compass = compass();
        StringBuilder shown = new StringBuilder();
        for (int degrees : new int[] {15, 16, 76, 106, 166, 196, 256, 286, 345}) {
            shown.append(compass.formatAzimuth(degrees)).append(' ');
        }
        // The values sit on either side of sector edges: 15 still reads N while 16 reads NE, and
        // 345 reads N again.
        assertEquals("15°N 16°NE 76°E 106°SE 166°S 196°SW 256°W 286°NW 345°N ", shown.toString());
        compass.smoothedAzimuth = 170;
        for (int i = 0; i < 5; i++) {
            Screens.sense(TYPE_ACCELEROMETER, 0, 0, 9.81f);
        }
        Screens.sense(TYPE_MAGNETIC_FIELD, 5.2f, -29.5f, -40);
        // Worked numbers: the asserts fit a step of 5% of the gap toward a reading near 190°. From
        // 170 that gives 170 + 0.05 × 20 = 171.
        assertEquals(171f, compass.smoothedAzimuth, 0.01f);
        assertEquals("171°S", text(compass, R.id.tvDirection));
        // A step past 180 comes back as -180 and on; -80 to 90 goes the short way, up through 0.
        compass.smoothedAzimuth = 179.9f;
        compass.geomagnetic = new float[3];
        Screens.sense(TYPE_MAGNETIC_FIELD, 5.2f, -29.5f, -40);
        // From 179.9, the same step gives 180.405, which wraps to about −179.6.
        assertEquals(-179.6f, compass.smoothedAzimuth, 0.01f);
        compass.smoothedAzimuth = -80;
        compass.geomagnetic = new float[3];
        Screens.sense(TYPE_MAGNETIC_FIELD, -30, 0, -40);
        // From −80 toward 90 the gap is 170, under 180, so the step goes straight up: −80 + 0.05 ×
        // 170 = −71.5.
        assertEquals(-71.5f, compass.smoothedAzimuth, 0.01f);
    }

    @Test
    public void accuracyStatesShowTheirIconsAndThePromptOnlyWhenUnreliable() {
        CompassFragment compass = compass();
        int[] icons = new int[4];
        // The loop counts down so that accuracy 0 is set last, and the prompt is checked in that
        // unreliable state. Icons are stored by accuracy: 0 info, 1 low, 2 medium, 3 high.
        for (int accuracy = 3; accuracy >= 0; accuracy--) {
            compass.onAccuracyChanged(Screens.sensors().getDefaultSensor(TYPE_MAGNETIC_FIELD), accuracy);
            icons[accuracy] = drawable(compass.calibrateButton);
        }
        assertArrayEquals(new int[] {R.drawable.cpss_infor, R.drawable.low, R.drawable.medium, R.drawable.high}, icons);
        assertEquals(View.VISIBLE, compass.calibratePromoText.getVisibility());
    }

    // The three openers go through the interstitial to their screens; the two empty taps do nothing
    @Test
    public void openersOpenTheirScreens() {
        CompassFragment compass = compass();
        assertEquals(".MapsCompassActivity", tap(compass, R.id.ll_map).getComponent().getShortClassName());
        assertEquals(".Map4DistanceMapActivity", tap(compass, R.id.ll_distance).getComponent().getShortClassName());
        assertEquals(".CompassThemeActivity", tap(compass, R.id.ll_theme).getComponent().getShortClassName());
        // Only the low 16 bits are compared, because a fragment's request codes carry the
        // fragment's index in the upper bits.
        assertEquals(203, shadowOf(compass.getActivity()).getNextStartedActivityForResult().requestCode & 0xffff);
        // These two taps start nothing.
        assertNull(tap(compass, R.id.iv_direction));
        assertNull(tap(compass, R.id.iv_remove_ads));
    }

    @Test
    public void shareSendsTheLocationAsAMapsLink() {
        Intent chooser = tap(compass(), R.id.ll_compass_share_location);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the send intent, whose text is a maps link with the coordinates
        // written to six decimals.
        assertEquals("http://www.google.com/maps/place/-33.900000,151.210000", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateButtonHidesAndAsksForARating() {
        CompassFragment compass = compass();
        // The rate tap starts no activity; it hides the button and shows a RateDialog.
        assertNull(tap(compass, R.id.img_rate));
        assertEquals(View.GONE, compass.rateImage.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    // The chosen theme comes back as result 204; the tab saves its type and shows its dial
    @Test
    public void chosenThemeBecomesTheSavedTypeAndDial() {
        CompassFragment compass = compass();
        Activity main = compass.getActivity();
        compass.getView().findViewById(R.id.ll_theme).performClick();
        // Peeking leaves the intent queued, so Screens.follow can build the theme screen from it.
        Intent request = shadowOf(main).peekNextStartedActivity();
        CompassThemeActivity theme = (CompassThemeActivity) Screens.follow(main);
        theme.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(theme.isFinishing());
        // The theme screen's result code and intent are handed back to Main by hand, as the
        // framework would on return.
        shadowOf(main).receiveResult(request, shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());
        assertEquals(2, dial.getInt("COMPASS_TYPE2", -1));
        assertEquals(R.drawable.s3, drawable(compass.compassImage));
    }

    @Test
    public void themeScreenUpCloses() {
        CompassThemeActivity theme = Screens.start(CompassThemeActivity.class);
        // The home menu item must finish the theme screen.
        shadowOf(theme).clickMenuItem(android.R.id.home);
        assertTrue(theme.isFinishing());
    }

    // A held ad is shown, cleared and replaced; without one, a load starts and the caller goes on at once
    @Test
    public void interstitialShowsAHeldAdOrGoesOnAtOnce() {
        CompassThemeActivity screen = Screens.start(CompassThemeActivity.class);
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        ads.interstitialAd = null;
        int[] closed = {0};
        // With no ad held, showAd must call the callback at once and start a load, which leaves a
        // new ad held.
        ads.showAd(() -> closed[0]++, screen);
        InterstitialAd held = ads.interstitialAd;
        assertNotNull(held);
        // The held ad is shown, the callback runs once more when it closes, and a new ad replaces
        // it, so closed reaches 2.
        ads.showAd(() -> closed[0]++, screen);
        assertEquals(2, closed[0]);
        assertNotSame(held, ads.interstitialAd);
    }
}
