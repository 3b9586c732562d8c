/*
 * Robolectric tests for MapsCompassActivity. start grants the given permissions, adds an
 * accelerometer and a magnetic sensor, reports a GPS fix, and builds the activity from a plain
 * intent to resumed. Tests read the map through the MapBinder behind googleMap.delegate and
 * through the activity's fields. wait advances the main looper's virtual clock, which drives the
 * activity's periodic camera poll. The tests rely on the poll's timing: a first tick at once and
 * then ticks every 3 s, with three recentring ticks at zoom 14 after which the zoom is kept.
 * Sensor events sent through the shadow SensorManager drive the level bubble and the compass
 * rotation.
 */
package com.cyrotor.compassforandroid;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.ActionBar;
import binder.ParcelUtils;
import com.google.android.gms.maps.model.CameraPosition;
import java.time.Duration;
import java.util.Locale;
import mapsmodule.MapBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MapsCompassActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Kept so a test can later pause, stop and destroy the activity or save its state.
     */
    private ActivityController<MapsCompassActivity> controller;

    /** Opens the screen as the compass tab does (plain intent) after a gps fix at the Eiffel tower. */
    private MapsCompassActivity start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        // The fix is reported before the activity is built, so it is the last fix onMapReady uses.
        fix(48.8584, 2.2945);
        controller = Robolectric.buildActivity(MapsCompassActivity.class, new Intent(app, MapsCompassActivity.class)).setup();
        return controller.get();
    }

    private MapsCompassActivity start() {
        return start(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    private Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).simulateLocation(l);
        // Runs the tasks that are due now, so the activity has handled the fix before fix returns.
        wait(0);
        return l;
    }

    private static void wait(int seconds) {
        // idleFor moves the looper clock forward and runs every task that comes due, which
        // includes the poll's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void assertCamera(MapsCompassActivity a, double lat, double lng, float zoom) {
        CameraPosition c = a.googleMap.getCameraPosition();
        assertEquals(lat, c.target.latitude, 1e-9);
        assertEquals(lng, c.target.longitude, 1e-9);
        assertEquals(zoom, c.zoom, 0);
    }

    private static MapBinder map(MapsCompassActivity a) {
        return (MapBinder) a.googleMap.delegate.asBinder();
    }

    private static void click(MapsCompassActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private void sense(int type, float... values) {
        Sensor sensor = sm.getDefaultSensor(type);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    @Test
    public void opensWithTheMapOnTheLastFixAndFollowsFixes() throws Exception {
        MapsCompassActivity a = start();
        ActionBar bar = a.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        MapBinder map = map(a);
        assertEquals(4, map.mapType);
        assertTrue(map.myLocationEnabled && map.uiSettings.zoomControls && map.uiSettings.allGestures && map.uiSettings.myLocationButton);
        // onMapReady put the camera on the last fix; the poll's first tick (at once) recentred it at zoom 14.
        assertCamera(a, 48.8584, 2.2945, 14);
        // The fix updates currentLatLng and longitude at once, but the camera follows it only on
        // the next poll tick, 3 s later.
        fix(10, 20);
        assertEquals(10, a.currentLatLng.latitude, 0);
        assertEquals(20, a.longitude, 0);
        wait(3);
        assertCamera(a, 10, 20, 14);
        // Once destroyed, its sensors, location updates, poll and clock thread stop.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sm).getListeners().isEmpty());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // After destroy, neither a fix nor elapsed time moves the camera.
        fix(30, 40);
        wait(3);
        assertCamera(a, 10, 20, 14);
        // Waits up to 2 s for the clock thread to end.
        a.updateThread.join(2000);
        assertFalse(a.updateThread.isAlive());
    }

    @Test
    public void pollRecentresThreeFixesAtZoom14ThenKeepsTheZoom() {
        MapsCompassActivity a = start();
        // Counting the first tick at start as 1, ticks 2 and 3 recentre at 14 and undo the
        // zoom-out. Tick 4 keeps the zoom, so 13 remains.
        for (int tick = 2; tick <= 4; tick++) {
            click(a, R.id.iv_zoom_out_maps);
            wait(3);
            assertCamera(a, 48.8584, 2.2945, tick <= 3 ? 14 : 13);
        }
    }

    @Test
    public void withoutLocationPermissionNothingMoves() {
        // Without permissions the map type is still 4, while fixes and 6 s of ticks leave the
        // camera at 0,0 zoom 2. The recorded permission request has code 1.
        MapsCompassActivity b = start(new String[0]);
        assertEquals(4, map(b).mapType);
        fix(10, 20);
        wait(6);
        assertCamera(b, 0, 0, 2);
        assertNull(b.currentLatLng);
        assertFalse(map(b).myLocationEnabled);
        assertEquals(1, shadowOf(b).getLastRequestedPermission().requestCode);
        // The user grants onCreate's request 123: the map is set up with location at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // A grant result of 0 is PERMISSION_GRANTED; the camera then goes to the latest fix,
        // 10,20, at zoom 14.
        b.onRequestPermissionsResult(123, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        wait(0);
        assertTrue(map(b).myLocationEnabled);
        assertCamera(b, 10, 20, 14);
    }

    @Test
    public void zoomButtonsChangeTheZoom() {
        MapsCompassActivity a = start();
        // Each button changes the zoom by one step and leaves the target in place: 14 goes to 15,
        // and two zoom-outs give 13.
        click(a, R.id.iv_zoom_in_maps);
        assertCamera(a, 48.8584, 2.2945, 15);
        click(a, R.id.iv_zoom_out_maps);
        click(a, R.id.iv_zoom_out_maps);
        assertCamera(a, 48.8584, 2.2945, 13);
    }

    @Test
    public void shareAndSmsSendTheMapCentreAsALink() {
        // Under a German default locale the link still uses dots and six decimals.
        Locale.setDefault(Locale.GERMANY);
        MapsCompassActivity a = start();
        String link = "http://www.google.com/maps/place/48.858400,2.294500";
        click(a, R.id.ll_share);
        // Share wraps a text intent in a chooser; the link is in the wrapped intent's EXTRA_TEXT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.ll_sms);
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals(link, sms.getStringExtra("sms_body"));
    }

    @Test
    public void titleRowTogglesTheLocationPanel() {
        MapsCompassActivity a = start();
        ImageView arrow = a.findViewById(R.id.iv_show_title);
        // Each tap flips the panel and swaps the arrow between the collapse and expand icons.
        click(a, R.id.rl_show_title);
        assertEquals(View.VISIBLE, a.myLocationLayout.getVisibility());
        assertEquals(R.drawable.ic_collasse, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(a, R.id.rl_show_title);
        assertEquals(View.GONE, a.myLocationLayout.getVisibility());
        assertEquals(R.drawable.ic_expand, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mapTypeMenuCycles() {
        MapsCompassActivity a = start();
        // Starting from type 4, each menu click goes to the next type in the order 1, 3, 2, 4.
        for (int type : new int[]{1, 3, 2, 4}) {
            shadowOf(a).clickMenuItem(R.id.action_type_map);
            assertEquals(type, map(a).mapType);
        }
    }

    @Test
    public void levelBubbleFollowsTheFilteredAccelerometer() {
        MapsCompassActivity a = start();
        // 30 degrees pitch: the ball goes half of its 32 px travel (bundle 80 px / 2 - ball 16 px / 2).
        sense(Sensor.TYPE_ACCELEROMETER, 0, 4.905f, 8.496f);
        // y 4.905 and z 8.496 have a hypotenuse of 9.81, so the pitch sine is 0.5 and the ball
        // moves 0.5 × -32 = -16.
        assertEquals(-16, a.lastTranslateY, 0.01);
        assertTrue(a.ballView.getAnimation().getFillAfter());
        // Laid flat: the filter moves it 30 % of the way, not to the centre.
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        // The filtered y is 0.7 × 4.905 = 3.4335, since the new y is 0. The offset is -32 times y
        // over the length of the filtered (y, z).
        assertEquals(-32 * 3.4335 / Math.hypot(3.4335, 8.8911), a.lastTranslateY, 0.01);
    }

    @Test
    public void compassImageTurnsWithTheHeading() {
        MapsCompassActivity a = start();
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        sense(Sensor.TYPE_MAGNETIC_FIELD, -20, 0, -40);
        // North lies along -x: the top of the phone points east, so the north of the image turns 90 degrees left.
        assertEquals(-90, a.findViewById(R.id.iv_compass_map).getRotation(), 0.01);
        // With the phone flat, the balance image stays unrotated.
        assertEquals(0, a.findViewById(R.id.iv_balance_map).getRotation(), 0.01);
    }

    @Test
    public void myLocationImageRecentresOnTheLatestFix() {
        MapsCompassActivity a = start();
        // After a zoom-in and a new fix, the location image recentres at zoom 14 and does not keep
        // 15.
        click(a, R.id.iv_zoom_in_maps);
        fix(10, 20);
        click(a, R.id.iv_location_map);
        assertCamera(a, 10, 20, 14);
    }

    @Test
    public void myLocationTapLocationChangesAndSavedState() throws Exception {
        MapsCompassActivity a = start();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The parcel mimics the map calling the my-location click listener with a Location; a tap
        // on the dot updates currentLatLng and longitude.
        data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
        Location dot = new Location("fused");
        dot.setLatitude(1.5);
        dot.setLongitude(-2.5);
        ParcelUtils.writeParcelable(data, dot);
        map(a).myLocationClickListener.transact(1, data, reply, 0);
        reply.readException();
        assertEquals(1.5, a.currentLatLng.latitude, 0);
        assertEquals(-2.5, a.longitude, 0);

        // Changing the returned Location afterwards leaves lastLocation at 7.
        fix(7, 20).setLatitude(8);
        assertEquals(7, a.lastLocation.getLatitude(), 0);
        Bundle state = new Bundle();
        // Saved state stores the last fix under "location" and the camera, at zoom 14, under
        // "camera_position".
        controller.saveInstanceState(state);
        assertEquals(7, state.<Location>getParcelable("location").getLatitude(), 0);
        assertEquals(14, state.<CameraPosition>getParcelable("camera_position").zoom, 0);
    }

    @Test
    public void upFinishesAndPermissionResult100AsksForTheMapAgain() {
        MapsCompassActivity a = start();
        // Six seconds let the poll use its zoom-14 ticks before the map setup is repeated.
        wait(6);
        shadowOf(a).clickMenuItem(R.id.action_type_map);
        click(a, R.id.iv_zoom_in_maps);
        // A result for request 1 leaves the type 1 chosen from the menu unchanged.
        a.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        wait(0);
        assertEquals(1, map(a).mapType);
        a.onRequestPermissionsResult(100, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        wait(0);
        // The map is ready again: type 4 and the last fix at zoom 12 (the poll has used its three zoom-14 fixes).
        assertEquals(4, map(a).mapType);
        assertCamera(a, 48.8584, 2.2945, 12);
        // The home menu item finishes the activity.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
