/*
 * Turns each proximity reading into the near flag. stop unregisters the listener and releases the
 * lock, and may run whether or not a start succeeded, because each resource is checked first.
 */
package app.bridevia.ru;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

/**
 * The proximity bridge. Start (in the channel handler) registers it and takes the
 * proximity wake lock, which lets the system turn the screen off while something is near.
 */
public final class ProximityBridge implements SensorEventListener {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final PowerManager.WakeLock wakeLock;
    public boolean started;
    /** The last reading since start, or null before the first. */
    public Boolean near;

    public ProximityBridge(SensorManager sensorManager, Sensor sensor, PowerManager.WakeLock wakeLock) {
        this.sensorManager = sensorManager;
        this.sensor = sensor;
        this.wakeLock = wakeLock;
    }

    /** Unregisters and releases the wake lock if held. */
    public void stop() {
        started = false;
        // Either resource can be null, so each is checked. The lock is released only while held,
        // since releasing an unheld reference-counted wake lock throws.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading below the sensor's maximum range counts as near: with a maximum of 5, a
        // reading of 0 gives true and 5 gives false.
        near = event.values[0] < sensor.getMaximumRange();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
