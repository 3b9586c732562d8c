/*
 * Rotates two images from the device's orientation. Each accelerometer or magnetic field event
 * updates a smoothed copy of that sensor's reading, and once both exist they give a rotation
 * matrix and then azimuth and roll. Both images are turned opposite to the device.
 */
package controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

/**
 * Turns the map screen's compass image with the heading and its balance image with the roll, from
 * the low-pass filtered accelerometer and magnetic field.
 */
public class CompassController implements SensorEventListener {
    /**
     * Each reading moves the filtered value a quarter of the way toward it: filtered 0 and reading
     * 8 give 2, then 3.5 on the next reading of 8.
     */
    private static final float ALPHA = 0.25f;

    public interface OnCompassChangedListener {
    }

    /**
     * Set from outside after construction, hence the null checks before each rotation.
     */
    public ImageView compassImage, balanceImage;
    public SensorManager sensorManager;
    public Sensor accelerometer, magnetometer;
    private float[] gravity, geomagnetic;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public CompassController(Context context, OnCompassChangedListener listener) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            gravity = lowPass(event.values, gravity);
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = lowPass(event.values, geomagnetic);
        }
        // Nothing is drawn until both sensors have reported once, or while getRotationMatrix
        // cannot build a matrix from them.
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        if (compassImage != null) {
            // Azimuth is in radians; negating keeps the dial fixed to north, so facing east (90°)
            // turns the image by −90°.
            compassImage.setRotation(-(float) Math.toDegrees(orientation[0]));
        }
        if (balanceImage != null) {
            // Index 2 is roll, so the balance image counters the device's sideways tilt.
            balanceImage.setRotation(-(float) Math.toDegrees(orientation[2]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static float[] lowPass(float[] input, float[] output) {
        if (output == null) {
            // The first reading is cloned so the filter state is its own array, not the event's.
            return input.clone();
        }
        // Only the three axis values are filtered.
        for (int i = 0; i < 3; i++) {
            output[i] += ALPHA * (input[i] - output[i]);
        }
        return output;
    }
}
