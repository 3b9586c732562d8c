/*
 * Tests MainActivity under Robolectric. It covers the location-gated pager with its single compass
 * tab, the launch dialogs (the upgrade offer, the rate prompt and the no-connection notice), the
 * back-press rating prompt and double-press exit, tab icon tints, and swiping being off. main()
 * grants location before starting, so the pager is built at once. latestDialog names the class of
 * the newest dialog, and rated() reads the RATED_IN_STORE flag in the COMPP_PASS preferences.
 */
package com.cyrotor.compassforandroid;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import com.google.android.material.tabs.TabLayout;
import dialog.NoConnectionDialog;
import dialog.UpgradeDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static MainActivity main() {
        Screens.grantLocation();
        return Screens.start(MainActivity.class);
    }

    private static String latestDialog() {
        return ShadowDialog.getLatestDialog().getClass().getSimpleName();
    }

    private static boolean rated() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("COMPP_PASS", 0).getBoolean("RATED_IN_STORE", false);
    }

    // Pager and tab, the upgrade offer (never upgraded), no rate prompt on a first launch
    @Test
    public void mainOpensTheCompassTabAndOffersTheUpgrade() {
        MainActivity main = main();
        assertEquals(1, main.tabLayout.getTabCount());
        assertTrue(main.compassFragment.isResumed());
        assertEquals("UpgradeDialog", latestDialog());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mainBuildsThePagerOnceLocationIsGranted() {
        MainActivity main = Screens.start(MainActivity.class);
        // Without a grant, Main asks for location with request code 123 and leaves the pager
        // without an adapter until the result arrives.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        assertNull(main.viewPager.getAdapter());
        // A granted result builds the adapter with its one page.
        main.onRequestPermissionsResult(123, new String[0], new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, main.viewPager.getAdapter().getCount());
    }

    // Back asks for a rating until rated; then a second press within 2 s exits
    @Test
    public void backAsksForARatingThenExitsOnASecondPressWithinTwoSeconds() {
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("RateDialog", latestDialog());
        // The positive button on the rate dialog marks the app as rated, so the next back press
        // moves on to the exit toast.
        Screens.tap(BUTTON_POSITIVE);
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After 2.1 s the earlier press has expired, so this press counts as a first press again
        // and Main stays open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // This press comes 1.9 s after the previous one, within the 2 s window, so Main finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // The tab's icon starts green; an unselected tab turns white
    @Test
    public void tabIconIsTintedGreenAndWhiteWhenUnselected() {
        MainActivity main = main();
        TabLayout.Tab tab = main.tabLayout.getTabAt(0);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#74c23b"), PorterDuff.Mode.SRC_IN), tab.getIcon().getColorFilter());
        // Adding a tab and selecting it deselects the first tab, whose icon then turns white.
        main.tabLayout.addTab(main.tabLayout.newTab().setIcon(R.drawable.s1), true);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), tab.getIcon().getColorFilter());
    }

    @Test
    public void pagerServesTheCompassPageWithSwipingOff() {
        MainActivity main = main();
        assertSame(main.compassFragment, ((app.compass.TabPagerAdapter) main.viewPager.getAdapter()).getItem(0));
        assertEquals("Compass", main.tabLayout.getTabAt(0).getText().toString());
        // The pager returns false for a touch-down, so it does not take swipes.
        assertFalse(main.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    // The rate rule: the rate prompt from the third launch until rated; no network: the notice
    @Test
    public void dialogsOfTheLaunches() {
        String[] latest = new String[5];
        // The preferences persist across the five launches in this test. Launches 0 and 1 show the
        // upgrade offer, and launch 2 shows the rate prompt and is declined. Launch 3 shows the
        // prompt again and is accepted, so launch 4 is back to the upgrade offer.
        for (int launch = 0; launch < 5; launch++) {
            main();
            latest[launch] = latestDialog();
            if (launch == 2 || launch == 3) {
                Screens.tap(launch == 2 ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
            }
        }
        assertTrue(rated());
        assertEquals("UpgradeDialog UpgradeDialog RateDialog RateDialog UpgradeDialog", String.join(" ", latest));
        // Accepting the upgrade offer opens the app's store listing through the application.
        Dialog upgrade = Screens.tap(BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cyrotor.compassforandroid",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(upgrade instanceof UpgradeDialog);
        // With no active network, the next launch must show the no-connection notice. Resetting
        // first makes it the first shown dialog.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ShadowDialog.reset();
        main();
        Dialog notice = ShadowDialog.getShownDialogs().get(0);
        assertTrue(notice instanceof NoConnectionDialog);
        ((androidx.appcompat.app.AlertDialog) notice).getButton(BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal from the positive button run before the notice is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }
}
