package l3;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

/**
 * The proximity bridge. Start (in the channel handler) registers it and takes the
 * proximity wake lock, which lets the system turn the screen off while something is near.
 */
public final class a_2 implements SensorEventListener {
    public final SensorManager b;
    public final Sensor c;
    public final PowerManager.WakeLock d;
    /** Whether started. */
    public boolean e;
    /** The last reading since start: Boolean near, or null before the first. */
    public Object f;

    public a_2(SensorManager sensorManager, Sensor sensor, PowerManager.WakeLock wakeLock) {
        this.b = sensorManager;
        this.c = sensor;
        this.d = wakeLock;
    }

    /** Stops: unregisters and releases the wake lock if held. */
    public void a() {
        e = false;
        if (b != null) {
            b.unregisterListener(this);
        }
        if (d != null && d.isHeld()) {
            d.release();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        f = event.values[0] < c.getMaximumRange();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
