/*
 * Shows a map with a compass overlay, a level bubble, coordinate fields and share or SMS actions
 * for the map centre. onCreate builds the views, ad banner, clock formatters, location request and
 * compass controller, registers sensors, asks for the map, and last starts a one-second tick
 * thread that drives clockHandler. onMapReady then configures the map and, when fine location is
 * granted, starts fused and GPS location updates plus a polling timer; these feed latitude,
 * longitude, lastLocation and currentLatLng. Accelerometer events move the bubble, and onDestroy
 * unregisters sensors and location updates and cancels the timer.
 */
package com.cyrotor.compassforandroid;

import app.maps.UiSettingsApi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.compass.AppState;
import app.compass.MapsLocationCallback;
import app.compass.MapsLocationUpdateCallback;
import app.compass.MyLocationClickListener;
import app.compass.PreferenceUtils;

import mapmodel.RuntimeRemoteException;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import controller.CompassController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import camera.ApiHolder;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.UiSettings;

import com.google.android.gms.tasks.OnSuccessListener;


import com.google.android.gms.maps.OnMapReadyCallback;
import listeners.OnMyLocationButtonClickListener;
import listeners.OnMyLocationClickListener;
import googlemap.GoogleMapWrapper;
import dynamic.ValueWrapper;
import app.maps.CameraUpdateFactoryApi;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * Acting as the listener for the map, location, sensor and click callbacks lets every callback
 * below read and write the fields of this one instance.
 */
public class MapsCompassActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMapWrapper.MyLocationButtonClickListener, LocationListener, SensorEventListener, CompassController.OnCompassChangedListener, View.OnClickListener, GoogleMapWrapper.MyLocationClickListener {
    /**
     * Null until onMapReady stores it, which is why onClick, onOptionsItemSelected and
     * onSaveInstanceState check it before use.
     */
    public GoogleMapWrapper googleMap;
    public LatLng currentLatLng;
    /**
     * onLocationChanged copies each reading into this object (a new Location the first time, set()
     * afterwards), whereas the one-shot last-location listener in onMapReady stores the delivered
     * object itself; onSaveInstanceState saves it, possibly as null.
     */
    public Location lastLocation;
    /**
     * Built in onCreate with high accuracy and interval 0 and only consumed in onMapReady, so
     * onCreate must run first.
     */
    public LocationRequest locationRequest;
    public double latitude;
    public double longitude;
    public SupportMapFragment mapFragment;
    public AdView adView;
    public ImageView ballView, locationMapImage, showTitleView;
    public LinearLayout myLocationLayout, smsLayout, shareLayout;
    public TextView latText1, lonText1, latText2, lonText2, latText3, lonText3, handingText, directionText, numberDirectionText;
    public View bundleView;
    public byte recenterCount;
    /**
     * Null until the first accelerometer event, which adopts a clone of the raw x, y, z values;
     * later events filter into this same array.
     */
    public float[] smoothedValues;
    /**
     * After each accelerometer event azimuth and pitch hold the bubble's pixel offsets rather than
     * angles, and lastTranslateX/Y hold those offsets negated so the next animation starts where
     * the previous one ended; all start at 0, the bubble's layout position.
     */
    public double pitch, azimuth, lastTranslateX, lastTranslateY;
    /**
     * Created in onCreate and registered in onMapReady; onDestroy passes this same instance to
     * removeLocationUpdates, which matches registrations by callback.
     */
    public MapsLocationUpdateCallback locationCallback;
    /**
     * Created in onCreate and replaced by a new client in onMapReady, so the client that receives
     * requestLocationUpdates is the one whose removeLocationUpdates onDestroy calls.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public DateTime currentTime;
    /**
     * Prints a two-digit day and month and a four-digit year separated by dots.
     */
    public final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");
    /**
     * Prints the abbreviated weekday name, which the clock handler upper-cases.
     */
    public final DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("EEE");
    /**
     * Assigned in onCreate before updateThread starts; while null, the clock handler falls back to
     * DateTime.toString().
     */
    public DateTimeFormatter timeFormatter, gmtTimeFormatter;
    public Location pendingLocation;
    public CompassController compassController;
    /**
     * Started in onMapReady and cancelled in onDestroy; it stays null when onMapReady returns
     * early for lack of fine location permission or never runs.
     */
    public CountDownTimer pollTimer;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * activity, and handleMessage runs there; updateThread is the sender shown.
     */
    @SuppressLint("HandlerLeak")
    @SuppressWarnings("unused")
    public Handler clockHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        public final void handleMessage(Message message) {
            try {
                currentTime = new DateTime();

                String localFormat = MapsCompassActivity.this.getString(R.string.local);
                // A null formatter falls back to the ISO-8601 text of DateTime.toString() instead
                // of throwing.
                String localTime = timeFormatter == null ? currentTime.toString() : timeFormatter.print(currentTime);

                String gmtFormat = MapsCompassActivity.this.getString(R.string.GMT);
                // gmtTimeFormatter carries the UTC zone, so this prints the same instant shifted
                // to UTC, e.g. 14:05:09 local in UTC+2 prints 12:05:09.
                String gmtTime = gmtTimeFormatter == null ? currentTime.toString() : gmtTimeFormatter.print(currentTime);

                // toUpperCase() uses the default locale, so a weekday such as Mon becomes MON.
                String day = (dayFormatter == null ? currentTime.toString() : dayFormatter.print(currentTime)).toUpperCase();
                String date = dateFormatter == null ? currentTime.toString() : dateFormatter.print(currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int state = AppState.state;
        }
    };
    @SuppressWarnings("unused")
    public Thread updateThread = new Thread(new Runnable() {
        public final void run() {
            // Ticks the clock handler once a second until the activity is destroyed
            while (!isDestroyed()) {
                try {
                    // An interrupt is only logged, so the loop sends the next message at once;
                    // because isDestroyed() is checked before the sleep, one more message can
                    // still be sent after the activity is destroyed.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Message.obtain() reuses a pooled message; handleMessage ignores the empty-string
                // obj.
                Message message = Message.obtain();
                message.obj = "";
                clockHandler.sendMessage(message);
            }
        }
    });

    /**
     * Runs when getMapAsync delivers the map, from onCreate and again from
     * onRequestPermissionsResult after a grant, so the whole setup below can execute more than
     * once. It first locks the map down, then returns unless fine location is granted; only past
     * that check are gestures re-enabled, the location layer shown, and location updates and
     * polling started.
     */
    @Override
    public final void onMapReady(GoogleMapWrapper googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(4);
        try {
            // Every delegate call may throw RemoteException; wrapping it in the unchecked
            // RuntimeRemoteException makes it propagate out of onMapReady at that step instead of
            // carrying on with a half-configured map.
            googleMap.delegate.setOnMyLocationClickListener(new OnMyLocationClickListener(this));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        UiSettings uiSettingsWrapper = googleMap.getUiSettings();
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setZoomGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        uiSettingsWrapper = googleMap.getUiSettings();
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setZoomControlsEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Gestures and zoom controls start switched off, so without fine location permission the
        // map stays non-interactive.
        uiSettingsWrapper = googleMap.getUiSettings();
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setAllGesturesEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Without fine location the method ends here, starting neither location updates nor
        // pollTimer; a later grant under request code 100 or 123 brings control back through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        // The rest of this method and onDestroy use this new client in place of the one from
        // onCreate.
        fusedLocationClient = new FusedLocationProviderClient(this);
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new LastLocationCallback());
        googleMap = this.googleMap;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (sdkInt >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
            }
            googleMap.setMyLocationEnabled(true);
        }
        // The settings are applied again on freshly fetched UiSettings;
        // setAllGesturesEnabled(true) and setZoomControlsEnabled(true) reverse the false values
        // set before the permission check.
        uiSettingsWrapper = googleMap.getUiSettings();
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setZoomGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setAllGesturesEnabled(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setRotateGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setMyLocationButtonEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setTiltGesturesEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setZoomControlsEnabled(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            ((UiSettingsApi) uiSettingsWrapper.delegate).setCompassEnabled();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        googleMap = this.googleMap;
        // NoOpMapListener is wrapped in the listeners adapter and registered as the map-loaded
        // callback.
        NoOpMapListener mapListener = new NoOpMapListener();
        try {
            googleMap.delegate.setOnMapLoadedCallback(new listeners.OnMapLoadedCallback(mapListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        googleMap = this.googleMap;
        try {
            // Clicks on the map's my-location button are routed back to this activity through the
            // adapter.
            googleMap.delegate.setOnMyLocationButtonClickListener(new OnMyLocationButtonClickListener(this));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        String fineLocation = Manifest.permission.ACCESS_FINE_LOCATION;
        String[] strArr = new String[]{fineLocation, Manifest.permission.ACCESS_COARSE_LOCATION};
        // This last-location path needs both fine and coarse permission; fine is already known to
        // be granted here.
        if (ContextCompat.checkSelfPermission(this, strArr[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, strArr[1]) == PackageManager.PERMISSION_GRANTED) {
            // Registered with the activity as scope, so the Tasks API drops this listener when the
            // activity stops and delivers the result on the main thread.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener() {
                public final void onSuccess(Object obj) {
                    Location location = (Location) obj;
                    // A null result, which the fused client gives when no location is known, skips
                    // the whole block, as does any SDK below M.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && location != null) {
                        lastLocation = location;
                        latitude = location.getLatitude();
                        longitude = lastLocation.getLongitude();
                        currentLatLng = new LatLng(latitude, longitude);
                        GoogleMapWrapper map = MapsCompassActivity.this.googleMap;
                        LatLng latLng = currentLatLng;
                        // CameraPosition takes target, zoom, tilt and bearing: the camera centres
                        // on the location at zoom 12, flat and north-up.
                        CameraPosition cameraPosition = new CameraPosition(latLng, 12.0f, 0.0f, 0.0f);
                        ValueWrapper cameraUpdate;
                        try {
                            CameraUpdateFactoryApi cameraUpdateFactoryApi = ApiHolder.cameraUpdateFactory;
                            // A missing factory throws NullPointerException, which the
                            // RemoteException catch does not handle, so it propagates out of the
                            // success listener.
                            Objects.requireNonNull(cameraUpdateFactoryApi, "CameraUpdateFactory is not initialized");
                            cameraUpdate = cameraUpdateFactoryApi.newCameraPosition(cameraPosition);
                            Objects.requireNonNull(cameraUpdate);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        try {
                            map.delegate.moveCamera(cameraUpdate);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        try {
                            // Asks for at most one address for the location; the Geocoder can
                            // throw, for example IOException when no geocoding service is
                            // reachable, and any exception is logged here.
                            List<Address> addressList = new Geocoder(MapsCompassActivity.this.getApplicationContext(), Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                            addressList.isEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Reached only when fine is granted but coarse is not, because of the early return
            // above. onRequestPermissionsResult acts on code 100.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
        // Starts continuous fused updates with the request and callback from onCreate, delivered
        // on the main looper; only reached with fine location granted.
        this.fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper());
        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Polls the last known location every few seconds
        pollTimer = new CountDownTimer(5600000L, 3000L) {
            // CountDownTimer(5600000, 3000) ticks every 3 s for 5,600,000 ms, about 93 minutes or
            // roughly 1866 ticks. Each tick hands a new last-location lookup to
            // MapsLocationCallback, and any exception is swallowed so it does not escape to the
            // main looper.
            public final void onTick(long millisUntilFinished) {
                try {
                    MapsCompassActivity activity = MapsCompassActivity.this;
                    activity.fusedLocationClient.getLastLocation().addOnSuccessListener(activity, new MapsLocationCallback(activity));
                } catch (Exception e) {
                }
            }

            // Nothing restarts the timer, so after its span only the fused and GPS updates keep
            // the position current.
            public final void onFinish() {
            }
        }.start();
    }

    /**
     * Routes taps by view id. The zoom buttons step the camera, share and SMS send a Maps place
     * link built from the camera target, meaning the map centre rather than lastLocation, and the
     * title row toggles the location panel.
     */
    public void onClick(View view) {
        GoogleMapWrapper googleMap;
        switch (view.getId()) {
            case R.id.iv_zoom_in_maps:
                try {
                    if (this.googleMap != null) {
                        ValueWrapper cameraUpdate;
                        try {
                            CameraUpdateFactoryApi cameraUpdateFactoryApi = ApiHolder.cameraUpdateFactory;
                            Objects.requireNonNull(cameraUpdateFactoryApi, "CameraUpdateFactory is not initialized");
                            cameraUpdate = cameraUpdateFactoryApi.zoomIn();
                            Objects.requireNonNull(cameraUpdate);
                            this.googleMap.delegate.moveCamera(cameraUpdate);
                            return;
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.iv_zoom_out_maps:
                try {
                    if (this.googleMap != null) {
                        ValueWrapper cameraUpdate;
                        try {
                            CameraUpdateFactoryApi cameraUpdateFactoryApi = ApiHolder.cameraUpdateFactory;
                            Objects.requireNonNull(cameraUpdateFactoryApi, "CameraUpdateFactory is not initialized");
                            cameraUpdate = cameraUpdateFactoryApi.zoomOut();
                            Objects.requireNonNull(cameraUpdate);
                            this.googleMap.delegate.moveCamera(cameraUpdate);
                            return;
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.ll_share:
                try {
                    if (this.googleMap != null) {
                        LatLng centerLatLng = this.googleMap.getCameraPosition().target;
                        Locale def = Locale.US;
                        // Locale.US makes %f print six decimals with a dot, so target (10.5,
                        // -20.25) gives a place path ending in 10.500000,-20.250000, and
                        // replace(",", ".") then finds no comma.
                        String latship = String.format(def, "http://www.google.com/maps/place/%s,%s", String.format(def, "%f", centerLatLng.latitude).replace(",", "."), String.format(def, "%f", centerLatLng.longitude).replace(",", "."));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, latship);
                        // Wrapping the plain-text intent in a chooser lets the user pick the
                        // receiving app each time.
                        startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share_location)));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.ll_sms:
                googleMap = this.googleMap;
                if (googleMap != null) {
                    LatLng centerLatLng = googleMap.getCameraPosition().target;
                    Locale def2 = Locale.US;
                    String latship = String.format(def2, "http://www.google.com/maps/place/%s,%s", String.format(def2, "%f", centerLatLng.latitude).replace(",", "."), String.format(def2, "%f", centerLatLng.longitude).replace(",", "."));
                    // An smsto: URI with no number opens a messaging app where the user chooses
                    // the recipient, with the link prefilled through the sms_body extra.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    sendIntent.putExtra("sms_body", latship);
                    this.startActivity(sendIntent);
                }
                return;
            case R.id.rl_show_title:
                // isShown() is true only when the panel and all its ancestors are visible; the
                // icon switches between expand and collapse to match the new state.
                if (myLocationLayout.isShown()) {
                    myLocationLayout.setVisibility(View.GONE);
                    showTitleView.setImageResource(R.drawable.ic_expand);
                } else {
                    myLocationLayout.setVisibility(View.VISIBLE);
                    showTitleView.setImageResource(R.drawable.ic_collasse);
                }
            // The title-row case has no break and falls through here, which only breaks.
            default:
                break;
        }
    }

    /**
     * Order matters: the layout is set before any findViewById, locationRequest and
     * locationCallback exist before getMapAsync can lead to onMapReady, and the formatters are
     * assigned before updateThread starts ticking the clock.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_compass_maps);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // setSupportActionBar makes getSupportActionBar non-null here; the up arrow then arrives
        // in onOptionsItemSelected as android.R.id.home.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.adView = this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest req = builder.build();
        this.adView.loadAd(req);
        // The banner is hidden when loading fails and shown when an ad loads; the other callbacks
        // do nothing.
        this.adView.setAdListener(new AdListener() {
            public final void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
            }

            public final void onAdClicked() {
            }

            public final void onAdClosed() {
            }

            public final void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            public final void onAdImpression() {
            }

            public final void onAdOpened() {
            }
        });
        // With no zone set, this formatter prints in the device's default time zone, e.g.
        // 09:04:30.
        this.timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
        DateTimeZone gmtZone = DateTimeZone.UTC;
        // Same pattern as the local clock, but pinned to the GMT zone
        this.gmtTimeFormatter = timeFormatter.withZone(gmtZone);
        int sdkInt = Build.VERSION.SDK_INT;
        // On M and later, fine location is requested with code 123, which
        // onRequestPermissionsResult answers by requesting the map again.
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                int permissionCode = 123;
                requestPermissions(permissions, permissionCode);
            }
        }
        this.fusedLocationClient = new FusedLocationProviderClient(this);
        // High accuracy with an interval of 0 asks the fused provider for updates as often as it
        // can deliver them.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0L);
        this.locationRequest = locationRequest;
        this.locationCallback = new MapsLocationUpdateCallback(this);
        this.latText1 = this.findViewById(R.id.tv_lat1);
        this.lonText1 = this.findViewById(R.id.tv_lon1);
        this.latText2 = this.findViewById(R.id.tv_lat2);
        this.lonText2 = this.findViewById(R.id.tv_lon2);
        this.latText3 = this.findViewById(R.id.tv_lat3);
        this.lonText3 = this.findViewById(R.id.tv_lon3);
        this.handingText = this.findViewById(R.id.tv_handing);
        this.myLocationLayout = this.findViewById(R.id.ll_my_location);
        this.showTitleView = this.findViewById(R.id.iv_show_title);
        ImageView compassImage = this.findViewById(R.id.iv_compass_map);
        this.smsLayout = this.findViewById(R.id.ll_sms);
        this.shareLayout = this.findViewById(R.id.ll_share);
        this.smsLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.locationMapImage = this.findViewById(R.id.iv_location_map);
        this.ballView = this.findViewById(R.id.iv_ball_maps);
        this.directionText = this.findViewById(R.id.tv_direction_map);
        this.bundleView = this.findViewById(R.id.rl_bundle);
        this.numberDirectionText = this.findViewById(R.id.tv_number_direction);
        // The controller is constructed with this activity for both arguments, and its two image
        // views are assigned right after construction.
        CompassController compassController = new CompassController(this, this);
        this.compassController = compassController;
        compassController.compassImage = compassImage;
        compassController.balanceImage = this.findViewById(R.id.iv_balance_map);
        String prefName = "PREF";
        int mode = MODE_PRIVATE;
        // Defaults are written only when the stored value is null or empty: metric for the unit,
        // and magnetic as both key and value; commit() writes synchronously before continuing.
        if (PreferenceUtils.getPreference(this, "Unit of measure") == null || PreferenceUtils.getPreference(this, "Unit of measure").equals("")) {
            String val = "Unit of measure";
            this.getSharedPreferences(prefName, mode).edit().putString(val, "metric").commit();
        }

        if (PreferenceUtils.getPreference(this, "magnetic") == null || PreferenceUtils.getPreference(this, "magnetic").equals("")) {
            String val = "magnetic";
            this.getSharedPreferences(prefName, mode).edit().putString(val, val).commit();
        }

        SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // All three sensors report to onSensorChanged at SENSOR_DELAY_GAME, but only accelerometer
        // events are used there; onDestroy's unregisterListener(this) removes all three at once.
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_GAME);
        // The controller registers itself for its own accelerometer and magnetometer, so onDestroy
        // unregisters it separately.
        SensorManager controllerSensorManager = compassController.sensorManager;
        Sensor controllerSensor = compassController.accelerometer;
        controllerSensorManager.registerListener(compassController, controllerSensor, SensorManager.SENSOR_DELAY_GAME);
        compassController.sensorManager.registerListener(compassController, compassController.magnetometer, SensorManager.SENSOR_DELAY_GAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String fineLocation = Manifest.permission.ACCESS_FINE_LOCATION;
                ActivityCompat.requestPermissions(this, new String[]{fineLocation}, 1);
            }
        }
        ImageView searchView = this.findViewById(R.id.iv_search_maps);
        ImageView zoomIn = this.findViewById(R.id.iv_zoom_in_maps);
        ImageView zoomOut = this.findViewById(R.id.iv_zoom_out_maps);
        // The location image is handled by MyLocationClickListener instead of onClick, which has
        // no case for it.
        this.locationMapImage.setOnClickListener((View.OnClickListener) (new MyLocationClickListener(this)));
        RelativeLayout showTitle = findViewById(R.id.rl_show_title);
        searchView.setOnClickListener((View.OnClickListener) this);
        zoomIn.setOnClickListener((View.OnClickListener) this);
        zoomOut.setOnClickListener((View.OnClickListener) this);
        showTitle.setOnClickListener((View.OnClickListener) this);
        showTitleView.setImageResource(R.drawable.ic_expand);
        new Geocoder(this);
        // Null if the layout has no such fragment. In that case onMapReady never runs.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        this.mapFragment = mapFragment;
        if (mapFragment != null) {
            // onMapReady runs later, on the main thread, once the map is ready.
            mapFragment.getMapAsync(this);
        }
        try {
            // A Thread can be started only once; a second start() would throw
            // IllegalThreadStateException, which is logged here.
            updateThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateThread is not stopped here: once super.onDestroy() has run, isDestroyed() is true and
     * its loop exits after the current sleep.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
        }
        // Sensors, location updates and the poll end with this screen.
        SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // One call per listener removes every sensor it registered: the three from onCreate for
        // this activity, and the controller's two on the next line.
        sensorManager.unregisterListener(this);
        sensorManager.unregisterListener(this.compassController);
        // fusedLocationClient is set in onCreate, so it is non-null here even when onMapReady
        // never registered the callback.
        this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
    }

    /**
     * Home finishes the activity; the map-type item moves 4 to 1, 1 to 3, 3 to 2 and 2 to 4, so
     * from the 4 set in onMapReady four taps pass 1, 3 and 2 and return to 4. Any other type value
     * is left unchanged, and every item, handled or not, returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_type_map && googleMap != null) {
            int mapType;
            try {
                // Reading the type may throw. The map calls wrap that in RuntimeRemoteException.
                mapType = googleMap.delegate.getMapType();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Cycle to the next map type
            if (mapType == 4) {
                googleMap.setMapType(1);
            } else if (mapType == 3) {
                googleMap.setMapType(2);
            } else if (mapType == 1) {
                googleMap.setMapType(3);
            } else if (mapType == 2) {
                googleMap.setMapType(4);
            }
        }
        return true;
    }

    public final void onPause() {
        // The map fragment is paused before the activity's own onPause, and the banner after it.
        SupportMapFragment fragment = this.mapFragment;
        if (fragment != null) {
            fragment.onPause();
        }

        super.onPause();
        AdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.pause();
        }
    }

    public final void onResume() {
        super.onResume();
        AdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.resume();
        }
    }

    /**
     * Only accelerometer events move the bubble; orientation and magnetic events also arrive here
     * and are ignored.
     */
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the framework may reuse the SensorEvent and its array
            // for later events; the first clone becomes smoothedValues itself.
            float[] targetArray = (float[]) sensorEvent.values.clone();
            if (smoothedValues != null) {
                // Low-pass filter on the accelerometer readings
                for (int i = 0; i < targetArray.length; i++) {
                    // Each axis moves 30% of the way toward the new reading: from 0 with a steady
                    // reading of 10 it goes 3, 5.1, 6.57, damping jitter at the cost of lag.
                    smoothedValues[i] = smoothedValues[i] + ((targetArray[i] - smoothedValues[i]) * 0.3f);
                }
            } else {
                smoothedValues = targetArray;
            }

            double sumOfSquares = smoothedValues[2] * smoothedValues[2] + (smoothedValues[1] * smoothedValues[1] + smoothedValues[0] * smoothedValues[0]);
            // Dividing by the magnitude, about 9.81 at rest, leaves only direction; an all-zero
            // reading gives magnitude 0 and NaN components.
            double magnitude = Math.sqrt(sumOfSquares);
            double[] unitVector = new double[]{(double) (smoothedValues[0]) / magnitude, (double) (smoothedValues[1]) / magnitude, (double) (smoothedValues[2]) / magnitude};
            azimuth = -Math.toDegrees(Math.asin(unitVector[0]));
            pitch = Math.toDegrees(Math.asin(unitVector[1]));

            // Offset of the level bubble inside the bundle view, scaled by tilt
            double scale = (double) (bundleView.getWidth() / 2 - ballView.getWidth() / 2);
            azimuth = (-unitVector[0]) * scale;
            pitch = (unitVector[1]) * scale;
            try {
                // Each animation runs from the previous target to the new one over 210 ms, and
                // fill-after holds the ball there; a newer event restarts from the previous target
                // rather than from wherever the ball is mid-animation.
                Animation animTrans = new TranslateAnimation(
                        (float) lastTranslateX,
                        (float) -azimuth,
                        (float) lastTranslateY,
                        (float) -pitch);
                animTrans.setDuration(210);
                animTrans.setFillEnabled(true);
                animTrans.setFillAfter(true);
                ballView.startAnimation(animTrans);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastTranslateX = -azimuth;
            lastTranslateY = -pitch;
        }
    }

    /**
     * Accuracy changes are not used.
     */
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Results are only forwarded to the superclass, which passes them on to fragments.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true shows the menu from menu_coordinate, whose map-type item
     * onOptionsItemSelected handles.
     */
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_coordinate, menu);
        return true;
    }

    /**
     * Copies the location rather than keeping the provider's object, then refreshes latitude,
     * longitude and currentLatLng; a null location changes nothing.
     */
    public final void onLocationChanged(Location location) {
        if (location != null) {
            if (lastLocation == null) {
                lastLocation = new Location(location);
            } else {
                lastLocation.set(location);
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            currentLatLng = new LatLng(latitude, longitude);
            new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
        }
    }

    /**
     * Provider switches are ignored; lastLocation and the coordinates keep their last values.
     */
    public final void onProviderDisabled(String provider) {
    }

    public final void onProviderEnabled(String provider) {
    }

    /**
     * Only grantResults[0] is checked; it matches the first requested permission, which is fine
     * location in every request here. An empty array, as when the dialog is dismissed, does
     * nothing.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 100 and 123 (onCreate's request) re-request the map.
        if ((requestCode == 100 || requestCode == 123) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
            this.mapFragment = mapFragment;
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }

    }

    /**
     * Camera position and lastLocation are saved only once the map exists; lastLocation may be
     * null, which putParcelable accepts.
     */
    public final void onSaveInstanceState(Bundle onSaveInstanceState) {
        super.onSaveInstanceState(onSaveInstanceState);
        if (googleMap != null) {
            onSaveInstanceState.putParcelable("camera_position", googleMap.getCameraPosition());
            onSaveInstanceState.putParcelable("location", lastLocation);
            super.onSaveInstanceState(onSaveInstanceState);
        }
    }

    /**
     * Provider status reports are ignored.
     */
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
