/*
 * Builds the measuring screen in two phases: onCreate binds views, reads the map type and unit
 * choice from the settings preferences, lays a RouteEditor over the map container, gives each
 * button and tab its own listener and starts a location settings check before asking for the map.
 * onMapReady then hands the map to the editor, routes edits to DistanceUpdater and camera moves to
 * the editor's finger, and turns on my-location only under a granted permission. updateDisplay and
 * updateMeasurement turn the route into the measure line text, and the fused location client keeps
 * currentLocation fresh until onDestroy.
 */
package com.cyrotor.compassforandroid;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.compass.AreaModeListener;
import app.compass.ClearRouteClickListener;
import app.compass.DistanceModeListener;
import app.compass.DistanceUpdater;
import app.compass.FinishActivityClickListener;
import app.compass.LocationHistoryDatabase;
import app.compass.LocationSettingsFailureListener;
import app.compass.MapTypeButton1ClickListener;
import app.compass.MapTypeButton2ClickListener;
import app.compass.MapTypeButton3ClickListener;
import app.compass.MapTypeButton4ClickListener;
import app.compass.MeasureResultListener;
import app.compass.MenuShowListener;
import app.compass.RemovePointClickListener;
import app.compass.ResetViewsClickListener;
import app.compass.SaveLocationClickListener;
import app.compass.SearchEditorListener;
import app.compass.ShowSelectedLatLngClickListener;
import app.compass.ToggleControlsClickListener;
import app.mapedit.PolylineEditView;
import app.mapedit.RouteEditor;

import camera.ApiHolder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import googlemap.GoogleMapWrapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import route.RoutePoint;

/**
 * Map screen that measures the length of a route tapped on the map and the area it encloses. The
 * route is edited by a RouteEditor laid over the map; the tab bar switches modes, shows the result
 * panel and the map-type menu.
 */
public class Map4DistanceMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /** 1 distance, 2 first tab, 3 area. */
    public static int stateCode = 1;
    /**
     * Static, set in onCreate from the metric preference with a default of true; updateMeasurement
     * picks metric or imperial units from it.
     */
    public static boolean useMetric;
    /**
     * One formatter for every number the screen prints; it follows the device's default locale for
     * grouping and decimal marks.
     */
    public static NumberFormat numberFormat = NumberFormat.getNumberInstance();

    static {
        // At most two fraction digits, so 1234.567 prints as 1,234.57 in an English locale.
        numberFormat.setMaximumFractionDigits(2);
    }

    /**
     * Null until onMapReady runs, which is why onLocationButtonClick and onActivityResult test it
     * first.
     */
    public GoogleMapWrapper googleMap;
    public RouteEditor routeEditor;
    public PolylineEditView polylineEditView;
    /**
     * Read from TYPE_MAP3 with a default of 1, but applied to the map only in onMapReady.
     */
    public int mapType;
    /**
     * Kept open after onCreate; anything put through it is stored only when apply or commit is
     * called on it.
     */
    public SharedPreferences.Editor preferencesEditor;
    public TextView normalButton, satelliteButton, terrainButton, hybridButton;
    public boolean controlsVisible;
    public TextView coordinatesText, distanceText, measureLine;
    public View controlsLayout, editControlsLayout, menuLayout, resultOverlay, resultPanel;
    public EditText searchInput;
    /**
     * Latest fix, from the last-known lookup or from the newest entry of each update batch; null
     * until one arrives.
     */
    public Location currentLocation;
    public LocationHistoryDatabase historyStore;
    /** Route length in metres. */
    public float totalDistance;
    /**
     * Reused across calls; updateDisplay clears it before refilling so it holds the editor's
     * points once each and in order.
     */
    public List<LatLng> points = new ArrayList<>();
    public TextView firstTabText, distanceTabText, resultTabText, areaTabText, menuTabText;
    public ImageView firstTabIcon, distanceTabIcon, resultTabIcon, areaTabIcon, menuTabIcon;
    /** The tab bar and panels under the names ResetViewsClickListener uses. */
    public TextView areaLabel, secondMenuLabel, thirdMenuLabel, fourthMenuLabel, fifthMenuLabel;
    public ImageView areaIcon, secondMenuIcon, thirdMenuIcon, fourthMenuIcon, fifthMenuIcon;
    public View extraPanel, firstSubPanel, secondSubPanel;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map4_distance);
        searchInput = findViewById(R.id.edt_search);
        measureLine = findViewById(R.id.tv_measure);
        distanceText = findViewById(R.id.tv_distance);
        coordinatesText = findViewById(R.id.tv_coordinates);
        controlsLayout = findViewById(R.id.ll_controls);
        editControlsLayout = findViewById(R.id.ll_edit_controls);
        menuLayout = findViewById(R.id.ll_menu);
        resultOverlay = findViewById(R.id.view_result_overlay);
        resultPanel = findViewById(R.id.ll_result);
        normalButton = findViewById(R.id.btn_normal);
        satelliteButton = findViewById(R.id.btn_satellite);
        terrainButton = findViewById(R.id.btn_terrain);
        hybridButton = findViewById(R.id.btn_hybrid);
        firstTabText = findViewById(R.id.tv_tab_first);
        distanceTabText = findViewById(R.id.tv_tab_distance);
        resultTabText = findViewById(R.id.tv_tab_result);
        areaTabText = findViewById(R.id.tv_tab_area);
        menuTabText = findViewById(R.id.tv_tab_menu);
        firstTabIcon = findViewById(R.id.img_tab_first);
        distanceTabIcon = findViewById(R.id.img_tab_distance);
        resultTabIcon = findViewById(R.id.img_tab_result);
        areaTabIcon = findViewById(R.id.img_tab_area);
        menuTabIcon = findViewById(R.id.img_tab_menu);
        // Aliases, not copies: each pair of names refers to one view, so a view rebound under one
        // name must be rebound under the other too.
        areaLabel = firstTabText;
        areaIcon = firstTabIcon;
        secondMenuLabel = distanceTabText;
        secondMenuIcon = distanceTabIcon;
        thirdMenuLabel = resultTabText;
        thirdMenuIcon = resultTabIcon;
        fourthMenuLabel = areaTabText;
        fourthMenuIcon = areaTabIcon;
        fifthMenuLabel = menuTabText;
        fifthMenuIcon = menuTabIcon;
        // The second-set names for the map-type menu, the result overlay and the result panel.
        extraPanel = menuLayout;
        firstSubPanel = resultOverlay;
        secondSubPanel = resultPanel;

        // Only the editor outlives onCreate; the map type and metric flag are read once here.
        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        mapType = preferences.getInt("TYPE_MAP3", 1);
        useMetric = preferences.getBoolean("metric", true);
        historyStore = new LocationHistoryDatabase(this);

        // Laid over the map view so both share one origin; the editor has no XML constructor.
        routeEditor = new RouteEditor(this);
        // The same object as routeEditor, seen through its PolylineEditView type.
        polylineEditView = routeEditor;
        ((FrameLayout) findViewById(R.id.map_container)).addView(routeEditor,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.img_back).setOnClickListener(new FinishActivityClickListener(this));
        findViewById(R.id.img_edit).setOnClickListener(new ToggleControlsClickListener(this));
        findViewById(R.id.img_next_point).setOnClickListener(new ShowSelectedLatLngClickListener(this));
        findViewById(R.id.img_save).setOnClickListener(new SaveLocationClickListener(this));
        findViewById(R.id.img_remove_point).setOnClickListener(new RemovePointClickListener(this));
        findViewById(R.id.img_clear).setOnClickListener(new ClearRouteClickListener(this));
        normalButton.setOnClickListener(new MapTypeButton1ClickListener(this));
        satelliteButton.setOnClickListener(new MapTypeButton2ClickListener(this));
        terrainButton.setOnClickListener(new MapTypeButton3ClickListener(this));
        hybridButton.setOnClickListener(new MapTypeButton4ClickListener(this));
        findViewById(R.id.tab_first).setOnClickListener(new ResetViewsClickListener(this));
        findViewById(R.id.tab_distance).setOnClickListener(new DistanceModeListener(this));
        findViewById(R.id.tab_result).setOnClickListener(new MeasureResultListener(this));
        findViewById(R.id.tab_area).setOnClickListener(new AreaModeListener(this));
        findViewById(R.id.tab_menu).setOnClickListener(new MenuShowListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));

        fusedLocationClient = new FusedLocationProviderClient(this);
        // High accuracy, with an update asked for every 10000 ms, that is every 10 s.
        locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000L);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                List<Location> locations = result.getLocations();
                // A batch can hold several fixes in time order; only the last, newest one is kept.
                currentLocation = locations.get(locations.size() - 1);
            }
        };
        // The settings check uses the same request as the updates; only failure is handled, so
        // success needs no action.
        LocationServices.getSettingsClient(this)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
                .addOnFailureListener(this, new LocationSettingsFailureListener(this));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMapWrapper map) {
        googleMap = map;
        // The stored map type is applied only here, since the map does not exist in onCreate.
        map.setMapType(mapType);
        routeEditor.setMap(map);
        routeEditor.setDataChangeListener(new DistanceUpdater(this));
        // The stub behind this listener moves the editor's finger over the selected marker on each
        // camera change.
        map.setOnCameraMoveListener(new RouteEditor.CameraListener(routeEditor));
        map.setOnMyLocationButtonClickListener(new LocationButtonListener(this));
        // Fine or coarse permission is enough; without either, my-location stays off and no
        // updates are requested, so currentLocation stays null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            showLastLocation();
            // Updates arrive on the main looper, so currentLocation is written on the same UI
            // thread that reads it.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
        // Runs even with no points, so the measure line shows the current total as soon as the map
        // is ready.
        updateDisplay();
    }

    /**
     * Keeps the last known fix and centres the map on it.
     */
    private void showLastLocation() {
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            // getLastLocation yields null when the device has no cached fix; the camera then stays
            // where it is.
            if (location != null) {
                currentLocation = location;
                googleMap.animateCamera(ApiHolder.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f));
            }
        });
    }

    public void setMode(int mode) {
        // Static, so the mode carries over to the next instance of this screen; the display is
        // redrawn without recopying points.
        stateCode = mode;
        updateMeasurement();
    }

    /**
     * Copies the route's points for the area sum, then shows the measurement.
     */
    public void updateDisplay() {
        points.clear();
        for (RoutePoint p : routeEditor.getPoints()) {
            points.add(new LatLng(p.latitude, p.longitude));
        }
        updateMeasurement();
    }

    /**
     * Shows the route length in m or km, or in ft or mi when the metric box is off.
     */
    public void updateMeasurement() {
        if (useMetric) {
            // Below 1000 the value stays in metres, above it is divided down: 999 prints 999 m and
            // 1500 prints 1.5 km.
            measureLine.setText(totalDistance < 1000f
                    ? numberFormat.format(totalDistance) + " m"
                    : numberFormat.format(totalDistance / 1000f) + " km");
        } else {
            // 0.3048 m per foot, and 5280 ft is exactly 1609.344 m, so the switch to miles falls
            // at one mile; 2000 m gives about 6561.7 ft, past 5280, so it prints 2000 / 1609.344
            // as 1.24 mi.
            double feet = totalDistance / 0.3048;
            measureLine.setText(feet < 5280
                    ? numberFormat.format(feet) + " ft"
                    : numberFormat.format(totalDistance / 1609.344) + " mi");
        }
    }

    public void onLocationButtonClick(LocationButtonListener.LocationEvent event) {
        // Does nothing before the map is ready or before the first fix.
        if (googleMap != null && currentLocation != null) {
            // Zooms in to at least 15 but never out from a closer view: a zoom of 17 stays 17, a
            // zoom of 10 becomes 15.
            googleMap.animateCamera(ApiHolder.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()),
                    Math.max(15f, googleMap.getCameraPosition().zoom)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 214 is the location settings resolution started by LocationSettingsFailureListener.
        if (requestCode == 214 && resultCode == RESULT_OK && googleMap != null) {
            showLastLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in onMapReady so the callback, which holds this activity, is
        // no longer called.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * My-location button listener; its binder stub calls onLocationButtonClick.
     */
    public static final class LocationButtonListener implements GoogleMapWrapper.MyLocationButtonClickListener {
        /**
         * The activity the binder stub calls back into.
         */
        public final Map4DistanceMapActivity activity;

        public LocationButtonListener(Map4DistanceMapActivity activity) {
            this.activity = activity;
        }

        /**
         * Carries no data; it only marks that the button was clicked.
         */
        public static final class LocationEvent {
        }
    }
}
