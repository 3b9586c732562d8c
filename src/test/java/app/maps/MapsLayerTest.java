/*
 * Drives a SupportMapFragment under Robolectric and checks that map, UI-settings, camera,
 * projection, marker, polyline and info-window calls made through the wrappers reach the MapBinder
 * module and read back consistently. openMap attaches the fragment, lets getMapAsync deliver its
 * map on the main looper and returns the wrapper. Each test then works through that wrapper and
 * its delegates. The info-window test flips a shared-preference flag so that the same marker's
 * window switches from latitude/longitude text to projected X/Y values.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.compass.InfoWindowView;
import camera.ApiHolder;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import dynamic.ObjectWrapper;
import googlemap.GoogleMapWrapper;
import googlemap.InfoWindowAdapterWrapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mapmodel.MarkerHandle;
import mapmodel.MarkerOptions;
import mapmodel.PolylineHandle;
import mapmodel.PolylineOptions;
import mapsmodule.MapBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wrapper.ObjectWrapperUtil;

@RunWith(RobolectricTestRunner.class)
public class MapsLayerTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own set-up activity
     * and a fresh fragment.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final SupportMapFragment fragment = new SupportMapFragment();

    private GoogleMapWrapper openMap() {
        // commitNow attaches the fragment synchronously, so its view exists before getMapAsync is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GoogleMapWrapper[] ready = new GoogleMapWrapper[1];
        // The callback stores the map in a one-element array because a lambda can only capture
        // effectively final locals.
        fragment.getMapAsync(map -> ready[0] = map);
        // Idling the main looper runs the posted map-ready callback; without it ready[0] would
        // still be null here.
        shadowOf(Looper.getMainLooper()).idle();
        return ready[0];
    }

    /**
     * A down and an up at the same point make a zero-length tap, sent through the view's own touch
     * dispatch.
     */
    private static void tap(View view, Point p) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    @Test
    public void mapFragmentCarriesEveryCallThroughTheModule() throws Exception {
        GoogleMapWrapper map = openMap();
        // The delegate's binder is the MapBinder module itself, so later asserts read its recorded
        // UI settings and markers directly.
        MapBinder module = (MapBinder) map.delegate.asBinder();
        map.setMapType(3);
        assertEquals(3, map.delegate.getMapType());
        // The callback overrides nothing; the line only checks that registering it through the
        // module does not throw.
        map.delegate.setOnMapLoadedCallback(new listeners.OnMapLoadedCallback(new GoogleMapWrapper.MapLoadedCallback() {}));

        UiSettingsApi ui = map.getUiSettings().delegate;
        ui.setZoomControlsEnabled(true);
        ui.setMyLocationButtonEnabled();
        ui.setAllGesturesEnabled(false);
        assertTrue(module.uiSettings.zoomControls && module.uiSettings.myLocationButton && !module.uiSettings.allGestures);

        LatLng target = new LatLng(10, 20);
        CameraUpdateFactoryApi factory = ApiHolder.cameraUpdateFactory;
        // Zoom 30 is read back as 21, so the module is expected to cap zoom at 21.
        map.delegate.moveCamera(factory.newCameraPosition(new CameraPosition(new LatLng(1, 2), 30, 0, 0)));
        assertEquals(21f, map.getCameraPosition().zoom, 0);
        // Traced: newLatLng moves to (10, 20) at zoom 21, animateCamera sets zoom 7, zoomIn gives
        // 8, and two zoomOuts give 6, which is the value asserted below.
        map.delegate.moveCamera(factory.newLatLng(target));
        map.animateCamera(ApiHolder.newLatLngZoom(target, 7));
        map.delegate.moveCamera(factory.zoomIn());
        map.delegate.moveCamera(factory.zoomOut());
        map.delegate.moveCamera(factory.zoomOut());
        assertEquals(target, map.getCameraPosition().target);
        assertEquals(6f, map.getCameraPosition().zoom, 0);

        View surface = fragment.getView();
        ProjectionApi projection = map.getProjection().delegate;
        Point centre = (Point) ObjectWrapperUtil.unwrap(projection.toScreenLocation(target));
        // The target was just centred, so its screen point must equal the view's centre in whole
        // pixels.
        assertEquals(new Point(surface.getWidth() / 2, surface.getHeight() / 2), centre);
        // The point goes back wrapped in an ObjectWrapper, and the round trip must hold to within
        // 0.01 degree.
        LatLng back = projection.fromScreenLocation(new ObjectWrapper<>(centre));
        assertEquals(10, back.latitude, 0.01);
        assertEquals(20, back.longitude, 0.01);
        LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        assertTrue(bounds.southwest.latitude < 10 && 10 < bounds.northeast.latitude);
        assertTrue(bounds.southwest.longitude < 20 && 20 < bounds.northeast.longitude);

        MarkerHandle marker = map.addMarker(new MarkerOptions().position(target));
        LatLng moved = new LatLng(10.5, 20.5);
        marker.setPosition(moved);
        // addPolyline returns a bare delegate, which the test wraps in a PolylineHandle itself,
        // whereas addMarker already returns a handle.
        PolylineHandle line = new PolylineHandle(map.delegate.addPolyline(new PolylineOptions()));
        line.setPoints(Arrays.asList(target, moved));
        assertEquals(Arrays.asList(target, moved), line.delegate.getPoints());

        List<LatLng> clicked = new ArrayList<>();
        map.setOnMarkerClickListener(m -> clicked.add(m.getPosition()));
        // The tap lands where the marker was moved to, so the listener must see the position after
        // setPosition, and exactly one click.
        tap(surface, (Point) ObjectWrapperUtil.unwrap(projection.toScreenLocation(moved)));
        assertEquals(Arrays.asList(moved), clicked);
        marker.remove();
        // The marker was the only one added, so removing it must leave the module's marker
        // collection empty.
        assertTrue(module.markers.isEmpty());
    }

    @Test
    public void infoWindowShowsLatLngOrUtmXY() throws Exception {
        GoogleMapWrapper map = openMap();
        InfoWindowView window = new InfoWindowView(activity);
        map.delegate.setInfoWindowAdapter(new InfoWindowAdapterWrapper(window));
        MarkerHandle marker = map.addMarker(new MarkerOptions().position(new LatLng(21.0285, 105.8542)));
        marker.delegate.showInfoWindow();
        assertSame(fragment.getView(), window.rootView.getParent());
        assertEquals("Lat: 21.028500", window.titleView.getText().toString());
        assertEquals("Lng: 105.854200", window.subtitleView.getText().toString());

        // 3-degree zone on 105 E, scale 0.9999, Y offset 500000: Krueger series gives X 2326237.193, Y 588788.226.
        activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("kieuhhienthiXY", true).commit();
        // The test expects invalidate to redraw the shown window so that it picks up the changed
        // preference.
        marker.delegate.invalidate();
        // substring(3) drops the three-character label in front of each number before parsing.
        assertEquals(2326237.193, Double.parseDouble(window.titleView.getText().toString().substring(3)), 0.01);
        assertEquals(588788.226, Double.parseDouble(window.subtitleView.getText().toString().substring(3)), 0.01);
    }
}
