/*
 * Shows a compass dial turned by accelerometer and magnetometer readings, with the heading in
 * degrees and as a compass point, the raw magnetic field strength, and the device's latitude and
 * longitude. onCreateView binds the views and loads a banner ad. It also applies the dial image
 * saved under COMPASS_TYPE2, registers sensor listeners, and either asks for fine location or
 * connects an API client and checks location settings. onSensorChanged low-pass filters both
 * sensors into gravity and geomagnetic, derives an azimuth, eases smoothedAzimuth toward it and
 * animates the dial from currentAzimuth. onResume starts fused location updates that fill the
 * coordinate views, onPause stops sensors and those updates, and onActivityResult saves a dial
 * chosen in another screen.
 */
package app.compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.cyrotor.compassforandroid.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import dialog.RateDialog;
import app.util.CoordinateFormatter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own sensor listener, API client connection listener and click handler for the
 * direction, remove-ads and share-location views.
 */
public final class CompassFragment extends Fragment implements SensorEventListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    public AdView adView;
    public TextView angleText;
    public float[] accelerometerValues;
    public GoogleApiClient apiClient;
    /**
     * When false, each heading update clears the dial's animation instead of starting a new one.
     */
    public boolean animateEnabled = true;
    public Sensor accelerometer;
    public TextView calibratePromoText;
    public ImageButton calibrateButton;
    public ImageView compassImage;
    /**
     * Rotation in degrees that the last dial animation ended at; it holds the negated smoothed
     * heading, so the dial turns against the device.
     */
    public float currentAzimuth = 0.0f;
    public TextView directionText;
    public TextView directionValueText;
    public Sensor magnetometer;
    public ImageView directionImage;
    public FusedLocationProviderClient locationClient;
    public LocationFinder locationHelper;
    public LocationRequest locationRequest;
    public TextView magneticText;
    public float[] magnetometerValues;
    public ImageView rateImage;
    public TextView latitudeText;
    public TextView longitudeText;
    /**
     * Preferences file named vibrateState, holding the dial choices under COMPASS_TYPE2 and
     * COMPASS_TYPE.
     */
    public SharedPreferences prefs;
    public TextView hrText;
    public SensorManager sensorManager;

    public ImageView shareLocationImage;

    /**
     * True only when both the default accelerometer and magnetometer exist; onResume registers
     * them only in that case.
     */
    public boolean hasSensors = false;

    /**
     * Low-pass filtered accelerometer vector, starting at zero; this, not the raw event values,
     * feeds getRotationMatrix.
     */
    public float[] gravity = new float[3];
    /**
     * Low-pass filtered magnetometer vector, starting at zero, paired with gravity for the
     * rotation matrix.
     */
    public float[] geomagnetic = new float[3];


    /**
     * Writes each delivered fix into the two coordinate views; when one result holds several
     * locations, the last one stays on screen.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                for (Location location : locationResult.getLocations()) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // The sign picks the hemisphere letter: -33.9 gives S, while exactly 0.0
                    // counts as N or E.
                    String latitudePrefix = (latitude < 0) ? "S" : "N";
                    String longitudePrefix = (longitude < 0) ? "W" : "E";
                    String latitudeText = latitudePrefix + " " + CoordinateFormatter.formatCoordinate(latitude);
                    String longitudeText = longitudePrefix + " " + CoordinateFormatter.formatCoordinate(longitude);
                    CompassFragment.this.latitudeText.setText(latitudeText);
                    CompassFragment.this.longitudeText.setText(longitudeText);
                }
            }
        }
    };


    public CompassFragment() {
        // Required empty public constructor
    }

    /**
     * Sets up the screen and starts sensor and location work; onResume and onPause use the
     * locationClient, locationRequest and sensorManager assigned here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass, container, false);


        ImageView themeImage = view.findViewById(R.id.img_theme);


        rateImage = view.findViewById(R.id.img_rate);


        // ad banner
        adView = view.findViewById(R.id.adView);

        hrText = view.findViewById(R.id.tv_hr);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // When the banner fails to load, it and tv_hr are hidden together.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
                hrText.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }
        });

        // pref variable
        prefs = getActivity().getSharedPreferences("vibrateState",
                Context.MODE_PRIVATE);

        // The rate icon's visibility and click handler are set only when arguments exist; with no
        // arguments it keeps its layout visibility and ignores taps.
        Bundle bundle = getArguments();


        if (bundle != null) {
            // RATE true hides the icon; a missing key counts as false and shows it.
            boolean value = bundle.getBoolean("RATE", false);

            if (value) {
                rateImage.setVisibility(View.GONE);


            } else {
                rateImage.setVisibility(View.VISIBLE);

            }


            rateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hidden before the dialog shows, so it stays hidden until the view is created
                    // again.
                    rateImage.setVisibility(View.GONE);
                    RateDialog rateDialog = new RateDialog(getActivity());
                    rateDialog.show();
                }
            });
        }


        // Kept for the share-location tap and for onDestroy, which removes it from its own
        // location manager.
        locationHelper = new LocationFinder(getActivity());

        //LOCATION CLIENT
        locationClient = new FusedLocationProviderClient(getActivity());

        getActivity().getPackageName();

        compassImage = view.findViewById(R.id.imageViewCompass);

        calibratePromoText = view.findViewById(R.id.calibratePromotTextView);
        calibrateButton = view.findViewById(R.id.calibrateButton);

        // These two sensors decide hasSensors and are the ones onResume registers again.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);


        // Picks the dial from the saved COMPASS_TYPE2 index 0..9, default 0 giving s1; any other
        // stored value keeps the layout's own drawable. onActivityResult writes this key.
        switch (prefs.getInt("COMPASS_TYPE2", 0)) {

            case 0:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s1));
                break;

            case 1:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s2));
                break;

            case 2:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s3));
                break;

            case 3:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s4));
                break;
            case 4:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s5));
                break;
            case 5:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s6));
                break;

            case 6:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s7));
                break;
            case 7:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s8));
                break;
            case 8:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s9));
                break;
            case 9:
                compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s10));
                break;

        }

        // Check if device sensor available in not
        if (accelerometer != null && magnetometer != null) {
            hasSensors = true;
        } else {
            hasSensors = false;
        }

        // Each row's listener holds this fragment so it can start activities from it; the map and
        // distance listeners show an interstitial first and open their screen once it closes.
        View mapOpen = view.findViewById(R.id.ll_map);
        mapOpen.setOnClickListener(new MapOpenClickListener(this));


        // distance open
        View distanceOpen = view.findViewById(R.id.ll_distance);
        distanceOpen.setOnClickListener(new DistanceOpenClickListener(this));


        View themeOpen = view.findViewById(R.id.ll_theme);
        themeOpen.setOnClickListener(new ThemeOpenClickListener(this));


        // location
        latitudeText = view.findViewById(R.id.tv_lt_home);
        longitudeText = view.findViewById(R.id.tv_long_home);

        SeekBar seekBarDirection = view.findViewById(R.id.sb_direction);


        magneticText = view.findViewById(R.id.compass_tv_magnetic);


        shareLocationImage = view.findViewById(R.id.ll_compass_share_location);
        directionImage = view.findViewById(R.id.iv_direction);

        RelativeLayout rlSeek = view.findViewById(R.id.rl_all_sb);

        ImageView removeAdsImage = view.findViewById(R.id.iv_remove_ads);

        removeAdsImage.setOnClickListener(this);

        directionText = (TextView) view.findViewById(R.id.tvDirection);
        angleText = (TextView) view.findViewById(R.id.tv_angle);
        // Registered here at game rate so heading updates start with the view; onPause unregisters
        // every sensor this fragment holds, and onResume re-registers only the accelerometer and
        // magnetometer.
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometerSensor, SensorManager.SENSOR_DELAY_GAME);

        directionValueText = (TextView) view.findViewById(R.id.tv_direction_value);
        shareLocationImage.setOnClickListener(this);
        directionImage.setOnClickListener(this);


        // Used by onResume for fused updates: about every 10 s, no faster than every 5 s, at high
        // accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // From Android 6.0 on, without fine location granted, it asks with request code 123 and
        // skips the client setup for this view; the null check keeps one client per fragment
        // instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
        } else if (apiClient == null) {
            // Its connection callbacks arrive in onConnected, onConnectionSuspended and
            // onConnectionFailed, which take no action.
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
            Api<Api.ApiOptions.NoOptions> api = LocationServices.API;
            builder.addApi(api);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            apiClient = builder.build();
            apiClient.connect();
            // The settings check uses its own high-accuracy request, with 10 ms and 5 ms intervals
            // and zero displacement, separate from locationRequest.
            LocationRequest settingsLocationRequest = new LocationRequest();
            settingsLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            settingsLocationRequest.setInterval(10L);
            settingsLocationRequest.setSmallestDisplacement(0.0f);
            settingsLocationRequest.setFastestInterval(5L);

            ArrayList locationRequests = new ArrayList();
            locationRequests.add(settingsLocationRequest);
            LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build();

            GoogleApiClient apiClientImpl = apiClient;

            PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(apiClientImpl, locationSettingsRequest);
            // The callback is given this fragment so it can act on the check's outcome.
            LocationSettingsResultCallback locationSettingsResultCallback = new LocationSettingsResultCallback(this);

            // Deliver the settings result right away if it is ready, otherwise keep the callback for later
            pendingResult.setResultCallback(locationSettingsResultCallback);
        }
        return view;
    }


    /**
     * Starts fused updates into locationCallback on each resume; a null Looper means they arrive
     * on the calling thread's looper, and onPause removes them.
     */
    @Override
    public void onResume() {

        super.onResume();

        locationClient.requestLocationUpdates(locationRequest, locationCallback, null); // Register for location updates

        if (hasSensors) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }


    }

    /**
     * Runs for every registered sensor. Accelerometer and magnetometer readings are filtered; any
     * other type except ambient temperature writes its first value straight to the heading text.
     * Once both sensors have reported, the filtered vectors give a rotation matrix, the heading is
     * eased in 5% steps, and the dial is animated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Weight kept for the old value, so each reading moves the estimate 3% of the way: from 0
        // with a steady 9.81, gravity[2] is 0.294 after one event and about 63% of 9.81 after
        // roughly 33 events.
        float alpha = 0.97f;
        int sensorType = event.sensor.getType();

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
            gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
            gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

        } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {

            geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0];
            geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1];
            geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2];

            // Compute the Magnetic Field Strength
            double fieldStrength = Math.sqrt(Math.pow(event.values[0], 2)
                    + Math.pow(event.values[1], 2) + Math.pow(
                    event.values[2], 2));
            magneticText.setText(Math.round(fieldStrength) + "\u03bcT");

        } else if (sensorType != Sensor.TYPE_AMBIENT_TEMPERATURE) {
            float azimuth0 = event.values[0];
            try {
                directionText.setText(formatAzimuth((int) azimuth0) + "");
            } catch (Exception ignore) {

            }

        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Keeps a reference to the event's own values array; only the null check below reads
            // these two fields, as a sign each sensor has reported once.
            accelerometerValues = event.values;
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values;
        }

        float azimuth;
        // 3x3 rotation and inclination matrices filled by getRotationMatrix; only R is read
        // afterwards.
        float R[] = new float[9];
        float I[] = new float[9];
        if (accelerometerValues != null && magnetometerValues != null) {


            // A false result, as in free fall, leaves the heading, text and dial unchanged for
            // this event.
            boolean success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                // orientation[0] is the azimuth in radians between -π and π; scaling by
                // 360/(2·3.14159) gives degrees, so π/2 becomes about 90 and -π/2 about -90.
                azimuth = java.lang.Float.valueOf((orientation[0]) * 360 / (2 * 3.14159f));

                // Take the short way round when the heading wraps past +/-180 degrees
                if (Math.abs(azimuth - smoothedAzimuth) > 180) {
                    // Example: smoothed 170 and new -170 differ by 340, and azimuth is negative,
                    // so smoothed += ((180-170)+(-170+180))·0.05 = 1, giving 171; from smoothed
                    // -170 and new 170 the first branch gives -171.
                    if (azimuth > 0) {
                        smoothedAzimuth -=
                                ((180.0f - azimuth) + (smoothedAzimuth + 180)) * 0.05f;
                    } else {

                        smoothedAzimuth +=
                                ((180 - smoothedAzimuth) + (azimuth + 180)) * 0.05f;
                    }
                } else {
                    // Each event closes 5% of the gap: smoothed 10 with azimuth 30 becomes 11.
                    smoothedAzimuth += (azimuth - smoothedAzimuth) * 0.05f;
                }
                // A step past +/-180 comes back into -180..180, so the next difference is right.
                smoothedAzimuth = (smoothedAzimuth + 540) % 360 - 180;

                // Converts the -180..180 heading to 0..359 for display: -90 gives 270, and 179.6
                // rounds to 540, giving 180.
                int azimuth0 = (int) Math.round(smoothedAzimuth + 360) % 360;

                try {
                    directionText.setText(formatAzimuth(azimuth0) + "");
                } catch (Exception ignore) {

                }

                // Turns about the image center from the previous angle to the negated heading, so
                // the dial's north holds still while the device turns; setFillAfter keeps the end
                // angle once the animation stops.
                RotateAnimation ra = new RotateAnimation(
                        currentAzimuth,
                        -smoothedAzimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);

                ra.setFillAfter(true);
                if (animateEnabled) {
                    compassImage.startAnimation(ra);
                } else {
                    compassImage.clearAnimation();
                }

                // The next animation starts from where this one ended.
                currentAzimuth = -smoothedAzimuth;
            }

        }

    }


    @Override
    public void onConnectionSuspended(int cause) {
    }


    public float smoothedAzimuth = 0f;

    /**
     * Appends a compass point to the degrees and also writes the full localized name to angleText.
     * N covers 345..15, NE 16..75, E 76..105, SE 106..165, S 166..195, SW 196..255, W 256..285 and
     * NW the rest, so 100 gives 100°E and any negative value gives N. getString needs the fragment
     * attached, which is why callers wrap this call in try/catch.
     */
    public final String formatAzimuth(int azimuth0) {
        StringBuilder sb = new StringBuilder().append(azimuth0).append("°");
        if (azimuth0 <= 15 || azimuth0 >= 345) {
            sb = new StringBuilder().append(sb).append("N");
            angleText.setText(getString(R.string.north));
        } else if (azimuth0 <= 75) {
            sb = new StringBuilder().append(sb).append("NE");
            angleText.setText(getString(R.string.northeast));
        } else if (azimuth0 <= 105) {
            sb = new StringBuilder().append(sb).append("E");
            angleText.setText(getString(R.string.east));
        } else if (azimuth0 <= 165) {
            sb = new StringBuilder().append(sb).append("SE");
            angleText.setText(getString(R.string.southeast));
        } else if (azimuth0 <= 195) {
            sb = new StringBuilder().append(sb).append("S");
            angleText.setText(getString(R.string.south));
        } else if (azimuth0 <= 255) {
            sb = new StringBuilder().append(sb).append("SW");
            angleText.setText(getString(R.string.southwest));
        } else if (azimuth0 <= 285) {
            sb = new StringBuilder().append(sb).append("W");
            angleText.setText(getString(R.string.west));
        } else {
            sb = new StringBuilder().append(sb).append("NW");
            angleText.setText(getString(R.string.northwest));
        }
        return sb.toString();
    }

    @Override
    public void onConnected(Bundle savedInstanceState) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Only magnetometer accuracy changes the calibration icon: low, medium and high each get their
     * own image and hide the hint, while any other value, such as unreliable, shows the info icon
     * and the hint.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                calibrateButton.setImageResource(R.drawable.low);
            }
            if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                calibrateButton.setImageResource(R.drawable.medium);
            }
            if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                calibrateButton.setImageResource(R.drawable.high);
            }
            if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
                    || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                calibratePromoText.setVisibility(View.INVISIBLE);
            } else {
                calibrateButton.setImageResource(R.drawable.cpss_infor);
                calibratePromoText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only on request code 203 with non-null data. Result code 203 stores COMPASS_TYPE 1, 2
     * or 3, defaulting to 1, and only 3 changes the dial. Any other result code stores
     * COMPASS_TYPE2 0..9 and shows the matching dial s1..s10, which onCreateView reads back; a
     * missing extra counts as 1 (s2), and values outside these ranges change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            int typeReceived = data.getIntExtra("COMPASS_TYPE", 1);

            if (requestCode == 203) {

                if (resultCode == 203) {

                    if(typeReceived == 1) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE", 1);
                        editor.apply();

                    }else if(typeReceived == 2) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE", 2);
                        editor.apply();

                    }else if(typeReceived == 3) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE", 3);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_needle_compass_map2));


                    }

                } else {

                    int type = data.getIntExtra("COMPASS_TYPE2", 1);

                    if (type == 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // apply writes to disk in the background, but later reads through prefs
                        // see the new value at once.
                        editor.putInt("COMPASS_TYPE2", 0);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s1));

                    } else if (type == 1) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 1);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s2));

                    } else if (type == 2) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 2);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s3));

                    } else if (type == 3) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 3);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s4));

                    } else if (type == 4) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 4);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s5));

                    } else if (type == 5) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 5);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s6));

                    } else if (type == 6) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 6);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s7));

                    } else if (type == 7) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 7);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s8));

                    } else if (type == 8) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 8);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s9));

                    } else if (type == 9) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("COMPASS_TYPE2", 9);
                        editor.apply();

                        compassImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.s10));

                    }
                }
            }
        }
    }


    /**
     * Only the share-location view acts: it shares a maps link to the helper's current location as
     * plain text through a chooser, and does nothing when no location is found.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_direction) {


        } else if (id == R.id.iv_remove_ads) {

        } else if (id == R.id.ll_compass_share_location) {
            Location currentLocation = locationHelper.findLocation();

            if (currentLocation != null) {
                // Create Google Maps URI with the device's location
                String geoUri = String.format(
                        Locale.US,
                        "http://www.google.com/maps/place/%s,%s",
                        String.format(Locale.US, "%f", currentLocation.getLatitude()).replace(",", "."),
                        String.format(Locale.US, "%f", currentLocation.getLongitude()).replace(",", "."));

                // Create an intent to share the URI
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Sent as plain text, so any app that accepts text can receive it; the coordinates
                // carry six decimals with a dot, for example 48.858370 and 2.294481.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, geoUri);

                // Start the activity chooser dialog
                startActivity(Intent.createChooser(shareIntent, "Share Location"));
            }

        }
    }

    /**
     * Disconnects the API client only if onCreateView built one; it stays null when the permission
     * had to be requested.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.disconnect();
        }
        // The location helper's provider updates end with this screen.
        locationHelper.locationManager.removeUpdates(locationHelper);
    }

    /**
     * Stops every sensor this fragment registered, including the orientation sensor from
     * onCreateView, and the fused updates; an exception while removing updates is swallowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        if (locationCallback != null && locationClient != null) {
            try {
                locationClient.removeLocationUpdates(locationCallback);
            } catch (Exception ignored) {

            }

        }


    }



    /**
     * Only passes the answer on; a grant does not build the API client here, so that waits for the
     * next onCreateView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
