/*
 * Robolectric tests that drive Map4DistanceMapActivity through its views and through the map
 * module's binders. Each test first calls start. It grants fine location, seeds a GPS fix at
 * 10,20, builds the activity to resumed, and keeps the MapBinder behind googleMap and the
 * activity's routeEditor in shared fields. Route edits are pushed onto editor.undoStack, so they
 * take the same insert, remove and undo path as the user's taps. assertRoute then checks the
 * polyline and the marker titles the editor derives from the points. Every helper that triggers UI
 * work idles the main looper before returning, so posted work has run before the assertions.
 */
package com.cyrotor.compassforandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.mapedit.RouteEditor;
import com.google.android.gms.maps.model.LatLng;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import mapmodel.MarkerHandle;
import mapsmodule.MapBinder;
import mapsmodule.MarkerBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import route.RoutePoint;

@RunWith(RobolectricTestRunner.class)
public class Map4DistanceMapActivityTest {
    /** Geocoder that knows one place. */
    @Implements(Geocoder.class)
    public static class OnePlaceGeocoder {
        /**
         * Only the exact name "Paris" gets one US address at fixed coordinates. Any other name,
         * blank included, gets an empty list, which is how the search test reaches the not-found
         * toast.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            if (!name.equals("Paris")) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.US);
            address.setLatitude(48.8566);
            address.setLongitude(2.3522);
            return List.of(address);
        }
    }

    private Map4DistanceMapActivity a;
    private MapBinder map;
    private RouteEditor editor;
    private LocationManager locations;

    /**
     * Must run before any other helper, because it sets a, map, editor and locations. With
     * locationOn false both providers end up disabled, which is the case
     * locationOffStartsSettingsResolution checks.
     */
    private void start(boolean locationOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = app.getSystemService(LocationManager.class);
        ShadowLocationManager shadow = shadowOf(locations);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is simulated while GPS is enabled, before the providers are switched to the
        // requested state. opensWithSavedMapTypeEditorAndLocation expects the activity's
        // currentLocation to carry this fix's longitude of 20.
        shadow.simulateLocation(fix(10, 20));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        a = Robolectric.buildActivity(Map4DistanceMapActivity.class).setup().get();
        idle();
        // Tests read mapType, camera, projection, polylines and the stored listeners straight from
        // this binder instead of through the map API.
        map = (MapBinder) a.googleMap.delegate.asBinder();
        editor = a.routeEditor;
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /**
     * Runs every task queued on the main looper up to the current virtual time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the window where the map view shows the given point (the route editor lies over it). */
    private void tap(Point p) {
        // The surface's window offset is added to p so the event lands over that map point.
        // Example: a surface at window (0,200) and p = (120,300) give an event at (120,500). Both
        // DOWN and UP go through the decor view, so the route editor lying over the map receives
        // them first, as it would a real touch.
        int[] at = new int[2];
        map.surface.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + p.x, at[1] + p.y, 0));
        }
        idle();
    }

    /** Inserts a point as an undoable edit, as a map tap does. */
    private void add(int index, double lat, double lng) {
        // Pushing the action applies it at once (the tests check the route right after a push) and
        // records it, so undoStack.undo can revert it.
        editor.undoStack.push(editor.new InsertPointAction(index, new RoutePoint(lat, lng)));
    }

    /** Calls a listener the module keeps, code 1, with an optional binder. */
    private static void call(IBinder listener, IBinder arg) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token must match the listener's own descriptor, or the stub rejects the
        // transaction.
        data.writeInterfaceToken(listener.getInterfaceDescriptor());
        data.writeStrongBinder(arg);
        listener.transact(1, data, reply, 0);
        // Rethrows in the test any exception the listener wrote into the reply.
        reply.readException();
        data.recycle();
        reply.recycle();
    }

    private static MarkerBinder marker(Object handle) {
        // Unwraps the editor's marker handle to the fake marker, whose title, position, alpha and
        // info-window state the tests read.
        return (MarkerBinder) ((MarkerHandle) handle).delegate.asBinder();
    }

    private int color(int id) {
        return ContextCompat.getColor(a, id);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The polyline holds 2n-1 vertices (points and midpoints between them), markers titled 1..n and -1..-(n-1). */
    private void assertRoute(double... lats) {
        // For n latitudes, point i sits at vertex 2i and the midpoint between points i-1 and i
        // sits at vertex 2i-1. Example: (0, 2, 3) gives vertices 0, 1, 2, 2.5, 3, point titles
        // "1".."3" and midpoint titles "-1","-2". With no points, Math.max keeps the expected
        // sizes at 0 instead of -1.
        List<LatLng> line = map.polylines.get(0).points;
        assertEquals(Math.max(0, 2 * lats.length - 1), line.size());
        for (int i = 0; i < lats.length; i++) {
            assertEquals(lats[i], line.get(2 * i).latitude, 1e-9);
            assertEquals(String.valueOf(i + 1), marker(editor.markers.get(i)).title);
            if (i > 0) {
                assertEquals((lats[i - 1] + lats[i]) / 2, line.get(2 * i - 1).latitude, 1e-9);
                assertEquals(String.valueOf(-i), marker(editor.midMarkers.get(i - 1)).title);
            }
        }
        assertEquals(Math.max(0, lats.length - 1), editor.midMarkers.size());
    }

    @Test
    public void opensWithSavedMapTypeEditorAndLocation() {
        // The map type is stored under the same prefs file and key that
        // mapTypeButtonsSetAndSaveType shows the activity writes, so onCreate reads 3 back.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("TYPE_MAP3", 3).commit();
        start(true);
        assertEquals(3, map.mapType);
        assertTrue(map.myLocationEnabled);
        assertEquals(R.id.map_container, ((View) editor.getParent()).getId());
        // The camera opens on the seeded fix at zoom 15.
        assertEquals(10, map.camera.target.latitude, 1e-6);
        assertEquals(15f, map.camera.zoom, 0f);
        assertEquals(20, a.currentLocation.getLongitude(), 0);
    }

    @Test
    public void mapTapsAddPointsAndMeasure() {
        start(true);
        // Two taps, at the camera centre and 100 px to its right, add two route points.
        Point centre = map.projection.toScreen(map.camera.target);
        tap(centre);
        tap(new Point(centre.x + 100, centre.y));
        assertEquals(2, editor.getCount());
        List<RoutePoint> p = editor.getPoints();
        float[] d = new float[1];
        Location.distanceBetween(p.get(0).latitude, p.get(0).longitude, p.get(1).latitude, p.get(1).longitude, d);
        // totalDistance is the geodesic distance cut to two decimals. Example: 1234.5678 m gives
        // (int) 123456.78 = 123456, so 1234.56.
        assertEquals((int) (d[0] * 100) / 100.0, a.totalDistance, 0.01);
        assertEquals(Map4DistanceMapActivity.numberFormat.format(a.totalDistance) + " m", text(R.id.tv_measure));
        assertEquals(2, a.points.size());
        // With a point selected, a tap on empty map only clears the selection (selected 0) and
        // adds no point.
        editor.select(1);
        tap(new Point(centre.x, centre.y + 100));
        assertEquals(0, editor.selected);
        assertEquals(2, editor.getCount());
    }

    @Test
    public void markerTapSelectsAndShowsInfoWindow() {
        start(true);
        // The point is placed where the next tap lands on its marker, so the tap selects that
        // marker instead of adding a point.
        add(0, 10.0005, 20.00025);
        tap(map.projection.toScreen(new LatLng(10.0005, 20.00025)));
        // selected holds a marker title: 1 is the first point, negative values are midpoints, and
        // 0 means nothing is selected.
        assertEquals(1, editor.selected);
        assertEquals(1, editor.getCount());
        assertSame(editor, editor.finger.getParent());
        assertEquals(View.VISIBLE, editor.finger.getVisibility());
        MarkerBinder m = marker(editor.markers.get(0));
        assertTrue(m.infoWindowShown);
        // The info window formats latitude and longitude with six decimals.
        assertEquals("Lat: 10.000500", ((TextView) m.infoView.findViewById(R.id.tv_lat)).getText().toString());
        assertEquals("Lng: 20.000250", ((TextView) m.infoView.findViewById(R.id.tv_lng)).getText().toString());
    }

    /** Moves the finger so that its tip lands on the given map point. */
    private void drag(Point to) {
        // The MOVE adds fingerX and fingerY to the target, less half the finger's width, so the
        // finger's tip lands on `to`. The tip is at the horizontal centre of the finger's top
        // edge, matching the margins checked after the camera move in
        // dragMovesSelectedPointAndCameraKeepsFinger.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editor.finger.getLayoutParams();
        editor.finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        editor.finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                editor.fingerX + to.x - lp.width / 2, editor.fingerY + to.y, 0));
        idle();
    }

    @Test
    public void dragMovesSelectedPointAndCameraKeepsFinger() {
        start(true);
        add(0, 10, 20);
        add(1, 10.001, 20);
        // The first next-point click selects point 1, so the drag moves that point.
        click(R.id.img_next_point);
        Point to = new Point(map.projection.toScreen(map.camera.target).x + 40, 50);
        drag(to);
        // The moved point must equal the map position under the finger's tip.
        LatLng moved = map.projection.fromScreen(to);
        assertEquals(moved.latitude, editor.getPoints().get(0).latitude, 1e-9);
        assertEquals(moved.latitude, marker(editor.markers.get(0)).position.latitude, 1e-9);
        assertRoute(moved.latitude, 10.001);
        // After the camera moves, the finger is repositioned so that leftMargin = x - width/2 and
        // topMargin = y of the moved point's screen position.
        a.googleMap.animateCamera(camera.ApiHolder.newLatLngZoom(new LatLng(10.0005, 20), 16f));
        idle();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editor.finger.getLayoutParams();
        assertEquals(map.projection.toScreen(moved).x - lp.width / 2, lp.leftMargin);
        assertEquals(map.projection.toScreen(moved).y, lp.topMargin);
        // Moving the camera far from the route hides the finger; this is checked without idling
        // the looper.
        a.googleMap.animateCamera(camera.ApiHolder.newLatLngZoom(new LatLng(-40, 100), 16f));
        assertEquals(View.GONE, editor.finger.getVisibility());
    }

    @Test
    public void nextPointCentresAndShowsCoordinates() {
        start(true);
        add(0, 11, 21);
        add(1, 12, 22);
        // Each click selects the next point, centres the camera on it and shows its coordinates as
        // "lat,lng" doubles.
        click(R.id.img_next_point);
        assertEquals(1, editor.selected);
        assertEquals("11.0,21.0", text(R.id.tv_coordinates));
        assertEquals(View.VISIBLE, a.coordinatesText.getVisibility());
        assertEquals(11, map.camera.target.latitude, 1e-9);
        click(R.id.img_next_point);
        assertEquals("12.0,22.0", text(R.id.tv_coordinates));
        assertEquals(View.VISIBLE, a.distanceText.getVisibility());
    }

    @Test
    public void removeSelectedPointOrToast() {
        start(true);
        add(0, 11, 21);
        add(1, 12, 22);
        // With nothing selected, remove only shows the no_selected toast.
        click(R.id.img_remove_point);
        assertEquals(a.getString(R.string.no_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(2, editor.getCount());
        // Removing the selected first point leaves only 12, with nothing selected.
        click(R.id.img_next_point);
        click(R.id.img_remove_point);
        assertRoute(12);
        assertEquals(0, editor.selected);
    }

    @Test
    public void clearRouteUndoesEveryEdit() {
        start(true);
        add(0, 11, 21);
        add(1, 12, 22);
        // The edit button first shows the controls; clear then empties route, selection and undo
        // history and hides them again.
        click(R.id.img_edit);
        click(R.id.img_next_point);
        click(R.id.img_clear);
        assertEquals(0, editor.selected);
        assertEquals(0, editor.getCount());
        assertEquals(0, editor.undoStack.size());
        assertRoute();
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
    }

    @Test
    public void editButtonTogglesControls() {
        start(true);
        click(R.id.img_edit);
        assertEquals(View.VISIBLE, a.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.editControlsLayout.getVisibility());
        click(R.id.img_edit);
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
        assertEquals(View.GONE, a.editControlsLayout.getVisibility());
    }

    @Test
    public void modeTabsSwitchModeAndRestyleTabBar() {
        start(true);
        // Each row holds a tab, the stateCode expected after clicking it, and its label. Only that
        // label turns colorPrimary; the others, including the result label, are black.
        int[][] tabs = {{R.id.tab_area, 3, R.id.tv_tab_area}, {R.id.tab_first, 2, R.id.tv_tab_first},
                {R.id.tab_distance, 1, R.id.tv_tab_distance}, {R.id.tab_menu, 1, R.id.tv_tab_menu}};
        for (int[] tab : tabs) {
            click(tab[0]);
            assertEquals(tab[1], Map4DistanceMapActivity.stateCode);
            for (int tv : new int[] {R.id.tv_tab_first, R.id.tv_tab_distance, R.id.tv_tab_result, R.id.tv_tab_area, R.id.tv_tab_menu}) {
                assertEquals(color(tv == tab[2] ? R.color.colorPrimary : R.color.black), ((TextView) a.findViewById(tv)).getCurrentTextColor());
            }
        }
        assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
    }

    @Test
    public void resultTabShowsDistanceAndAreaAndSavesMetric() {
        start(true);
        add(0, 0, 0);
        add(1, 0, 0.01);
        click(R.id.tab_result);
        assertEquals(View.VISIBLE, a.resultPanel.getVisibility());
        // Two points 0.01° of longitude apart on the equator give 1,113.19 m, listed in six units.
        // A two-point route has zero area.
        assertEquals("1,113.19 m\n1.11 km\n\n3,652.2 ft\n1,217.4 yd\n0.69 mi\n0.6 nautical miles", text(R.id.distance_unit));
        assertTrue(text(R.id.area).startsWith("0 m²\n0 ha"));
        // Adding two more points closes the 0.01° square.
        add(2, 0.01, 0.01);
        add(3, 0.01, 0);
        click(R.id.tab_result);
        // R² Δλ sin Δφ for the 0.01° square on the equator, R = 6371009 m
        assertTrue(text(R.id.area), text(R.id.area).startsWith("1,236,434.66 m²\n123.64 ha"));
        // The measure covers the path through all four points. metric=false saved by the switch
        // turns it into miles: about 3,332 m / 1,609.344 ≈ 2.07 mi.
        assertEquals("3.33 km", text(R.id.tv_measure));
        a.findViewById(R.id.metric).performClick();
        assertEquals(false, a.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("metric", true));
        assertEquals("2.07 mi", text(R.id.tv_measure));
        click(R.id.img_close);
        assertEquals(View.GONE, a.resultPanel.getVisibility());
    }

    @Test
    public void mapTypeButtonsSetAndSaveType() {
        start(true);
        int[] buttons = {R.id.btn_normal, R.id.btn_satellite, R.id.btn_terrain, R.id.btn_hybrid};
        // Types are tried from 4 down to 1, with button index type-1. Each click sets the map
        // type, stores it under TYPE_MAP3, and makes only that button's text white.
        for (int type = 4; type >= 1; type--) {
            click(buttons[type - 1]);
            assertEquals(type, map.mapType);
            assertEquals(type, a.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("TYPE_MAP3", 0));
            for (int b : buttons) {
                assertEquals(color(b == buttons[type - 1] ? R.color.white : R.color.black_color),
                        ((TextView) a.findViewById(b)).getCurrentTextColor());
            }
        }
    }

    @Test
    @Config(shadows = OnePlaceGeocoder.class)
    public void searchMovesCameraOrToasts() {
        start(true);
        // Runs the async geocoding inline, so each search finishes within the loop.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(a).setCurrentFocus(a.searchInput);
        String[] inputs = {"   ", "Nowhere", "Paris"};
        for (String input : inputs) {
            a.searchInput.setText(input);
            a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
        }
        // The blank input neither moves the camera nor toasts (one toast in total), "Nowhere"
        // gives the not-found toast, and "Paris" moves the camera to the geocoder's point at zoom
        // 15.
        assertEquals(48.8566, map.camera.target.latitude, 1e-9);
        assertEquals(15f, map.camera.zoom, 0f);
        assertEquals(a.getString(R.string.no_location_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void saveLocationKeepsHistoryPast60() {
        // An install with an older database: the upgrade creates the tables anew.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("location_history", 0, null);
        old.setVersion(3);
        old.close();
        start(true);
        // The first save toasts the current fix as "Add lat,lng".
        click(R.id.img_save);
        assertEquals("Add 10.0,20.0", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = a.historyStore.helper.getWritableDatabase();
        // 61 rows with zeroed coordinates go into table HISTORY before the second save.
        for (int i = 0; i < 61; i++) {
            ContentValues v = new ContentValues();
            for (String c : new String[] {"START_LATITUDE", "START_LONGITUDE", "END_LATITUDE", "END_LONGITUDE"}) {
                v.put(c, "0");
            }
            db.insert("HISTORY", null, v);
        }
        click(R.id.img_save);
        db = a.historyStore.helper.getReadableDatabase();
        // After the second save, history2 holds one row and none with _id 1.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "history2"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "history2", "_id = 1"));
    }

    @Test
    public void myLocationButtonRecentresOnLatestFix() throws Exception {
        start(true);
        // A newer fix at 30,40 arrives after start.
        shadowOf(locations).simulateLocation(fix(30, 40));
        idle();
        // Invokes the stored my-location-button listener with no argument, as the map does on a
        // button press.
        call(map.myLocationButtonClickListener, null);
        idle();
        assertEquals(30, map.camera.target.latitude, 1e-9);
        assertEquals(40, map.camera.target.longitude, 1e-9);
    }

    @Test
    public void locationOffStartsSettingsResolution() {
        start(false);
        // With both providers off, start issues an intent-sender request with code 214.
        assertEquals(214, shadowOf(a).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void backImageFinishes() {
        start(true);
        click(R.id.img_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void insertRemoveUndoKeepPolylineAndTitles() {
        start(true);
        // Inserts at indices 0, 1, 1, 0 build [1,3], then [1,2,3], then [0,1,2,3].
        add(0, 1, 0);
        add(1, 3, 0);
        add(1, 2, 0);
        add(0, 0, 0);
        assertRoute(0, 1, 2, 3);
        // Removals at indices 1, 0, 1 leave [0,2,3], then [2,3], then [2].
        editor.undoStack.push(editor.new RemovePointAction(1, editor.getPoints().get(1)));
        assertRoute(0, 2, 3);
        editor.undoStack.push(editor.new RemovePointAction(0, editor.getPoints().get(0)));
        editor.undoStack.push(editor.new RemovePointAction(1, editor.getPoints().get(1)));
        assertRoute(2);
        // Undo reverts only the last removal, putting 3 back.
        editor.undoStack.undo();
        assertRoute(2, 3);
        editor.select(1);
        // Selecting midpoint -1 and dragging it inserts a new point between 2 and 3, so the count
        // becomes 3 and the new point is selected as 2.
        editor.select(-1);
        Point to = map.projection.toScreen(new LatLng(2.5, 0.5));
        drag(to);
        assertEquals(3, editor.getCount());
        assertEquals(2, editor.selected);
        assertRoute(2, map.projection.fromScreen(to).latitude, 3);
        editor.clearSelection();
        // This undo removes the point the drag inserted.
        editor.undoStack.undo();
        assertRoute(2, 3);
        // Undo puts the first point back before the selected one, and the selection moves with it.
        editor.select(2);
        editor.undoStack.undo();
        editor.clearSelection();
        assertRoute(0, 2, 3);
        assertEquals(0.5f, marker(editor.markers.get(2)).alpha, 0f);
    }
}
