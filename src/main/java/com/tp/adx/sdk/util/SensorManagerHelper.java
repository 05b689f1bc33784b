/*
 * Detects shakes from the accelerometer and reports them to listeners stored by ad unit id. One
 * shared instance registers itself with the sensor service when it is built or when a listener is
 * added, and unregisters once the last listener is removed. Each accepted sensor event becomes a
 * speed, which is the change in acceleration per millisecond. When that speed reaches the
 * threshold, every listener gets the largest speeds seen so far.
 */
package com.tp.adx.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SensorManagerHelper implements SensorEventListener {

    private Context mContext;
    private HashMap<String, OnShakeListener> mSensorListeners = new HashMap<String, OnShakeListener>();
    private float mLastX, mLastY, mLastZ;
    private long mLastUpdateTime;
    private static SensorManagerHelper instance;
    private SensorManager sensorManager;
    private Sensor sensor;
    private int threshold;
    private boolean registered;
    private double maxSpeed;
    private double maxSpeedX;
    private double maxSpeedY;
    private double maxSpeedZ;

    /**
     * Events that arrive less than this many milliseconds after the last accepted event are
     * dropped.
     */
    private final int interval = 50;

    /**
     * Creates the shared instance on the first call; later calls return it unchanged and ignore
     * their arguments.
     */
    public static SensorManagerHelper getInstance(Context context, int thresholdType) {
        if (instance == null) {
            instance = new SensorManagerHelper(context, thresholdType);
        }
        return instance;
    }

    public SensorManagerHelper(Context context, int thresholdType) {
        this.mContext = context;
        // type 1 uses the lower threshold, any other type the higher one
        this.threshold = thresholdType == 1 ? 1200 : 2400;
        start();
    }

    /**
     * Calling start first re-registers the sensor if removing every listener had unregistered it.
     */
    public void addOnShakeListener(String adUnitId, OnShakeListener onShakeListener) {
        start();
        mSensorListeners.put(adUnitId, onShakeListener);
    }

    public interface OnShakeListener {
        void onShake(double speed, long speedX, long speedY, long speedZ);
    }

    /**
     * Registers only while registered is false; the flag is set before the lookups, so a missing
     * service or accelerometer is not retried until removeOnShakeListener clears it.
     */
    public void start() {
        if (mContext == null) {
            return;
        }
        if (!registered) {
            registered = true;
            sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - mLastUpdateTime;
        if (timeInterval < interval) {
            return;
        }
        mLastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;

        mLastX = x;
        mLastY = y;
        mLastZ = z;
        // Scaled change per millisecond, e.g. deltas 0.3, 0.4 and 0 over 50 ms give 0.5 / 50 *
        // 10000 = 100.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        double speedX = Math.sqrt(deltaX * deltaX)  / timeInterval * 10000;
        double speedY = Math.sqrt(deltaY * deltaY)  / timeInterval * 10000;
        double speedZ = Math.sqrt(deltaZ * deltaZ)  / timeInterval * 10000;

        Log.i("SensorManagerHelper", "speedX = " + speedX + " speedY = " + speedY + " speedZ = " + speedZ);

        // These maximums cover every event since the instance was created, and they are what
        // listeners receive.
        if (speed > maxSpeed) maxSpeed = speed;
        if (speedX > maxSpeedX) maxSpeedX = speedX;
        if (speedY > maxSpeedY) maxSpeedY = speedY;
        if (speedZ > maxSpeedZ) maxSpeedZ = speedZ;

        if (speed >= threshold) {
            Iterator it = mSensorListeners.entrySet().iterator();

            while(it.hasNext()) {
                Map.Entry<String, OnShakeListener> pair = (Map.Entry)it.next();
                OnShakeListener onShakeListener = pair.getValue();
                if (onShakeListener != null) {
                    // Each axis maximum is divided by 100 and truncated toward zero, e.g. 2450.7
                    // becomes 24.
                    onShakeListener.onShake(maxSpeed, new Double(maxSpeedX /100).longValue(),
                            new Double(maxSpeedY /100).longValue(),
                            new Double(maxSpeedZ /100).longValue());
                }
            }
        }
    }

    public void removeOnShakeListener(String adUnitId) {
        mSensorListeners.remove(adUnitId);
        // With no listeners left, clearing the flag lets the next start register again.
        if (mSensorListeners.size() == 0){
            registered = false;
            stop();
        }
    }
}
