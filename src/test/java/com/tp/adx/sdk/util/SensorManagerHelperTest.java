/*
 * Feeds simulated accelerometer readings to shake helpers and checks which ad-unit listeners fire
 * and when a helper is registered with the sensor manager; read moves the clock before each
 * reading.
 */
package com.tp.adx.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Instrumenting com.tp.adx applies Robolectric's controlled clock and shadows inside the helper's
 * own classes too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tp.adx")
public class SensorManagerHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private ShadowSensorManager sensors;
    private Sensor sensor;

    @Before
    public void addAccelerometer() {
        // Added in setup so the accelerometer exists before any test constructs a helper.
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(sensor);
    }

    private SensorManagerHelper.OnShakeListener listener(String name) {
        // Encodes listener name, speed and the three axis values in one string, so assertions
        // check both who fired and with what.
        return (speed, x, y, z) -> calls.add(name + " " + speed + " " + x + " " + y + " " + z);
    }

    private void read(long afterMillis, float x) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(afterMillis));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {x, 0, 0}).build());
    }

    @Test
    public void shakeCallsEachAdUnitAboveItsThreshold() {
        SensorManagerHelper low = SensorManagerHelper.getInstance(context, 1);
        low.addOnShakeListener("a", listener("a"));
        low.addOnShakeListener("b", listener("b"));
        new SensorManagerHelper(context, 2).addOnShakeListener("high", listener("high"));
        // From zero to 15 after 100 ms, both listeners of the helper made with 1 get speed 1500.0
        // in the order added; the helper made with 2 gets nothing.
        read(100, 0);
        read(100, 15);
        assertEquals(List.of("a 1500.0 15 0 0", "b 1500.0 15 0 0"), calls);
        calls.clear();
        // A jump after only 10 ms, then another reading 100 ms later, is expected to fire no
        // listener.
        read(10, 50);
        read(100, 16);
        assertEquals(List.of(), calls);
    }

    @Test
    public void removingTheLastListenerUnregisters() {
        SensorManagerHelper helper = new SensorManagerHelper(context, 1);
        helper.addOnShakeListener("a", listener("a"));
        helper.addOnShakeListener("b", listener("b"));
        helper.removeOnShakeListener("a");
        read(100, 0);
        read(100, 15);
        assertEquals(List.of("b 1500.0 15 0 0"), calls);
        // Removing the last listener must unregister the helper, and adding one again must
        // register it.
        helper.removeOnShakeListener("b");
        assertFalse(sensors.hasListener(helper));
        helper.addOnShakeListener("a", listener("a"));
        assertTrue(sensors.hasListener(helper));
    }
}
