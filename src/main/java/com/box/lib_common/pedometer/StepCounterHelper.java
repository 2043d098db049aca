package com.box.lib_common.pedometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.box.lib_apidata.utils.SharedPrefUtil;

import java.time.LocalDate;

/**
 * Counts today's steps from the device's step counter (which counts since boot): the first count of a
 * day is its base, and today's steps (count - base) are kept in "today_steps_new". A device with no
 * step counter counts nothing.
 */
public class StepCounterHelper {
    private static SensorEventListener listener;

    public static synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter == null || listener != null) {
            return;
        }
        listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int count = (int) event.values[0];
                String baseKey = "step_base_" + LocalDate.now();
                int base = SharedPrefUtil.getInt(app, baseKey, -1);
                if (base < 0 || base > count) {
                    base = count;
                    SharedPrefUtil.saveInt(app, baseKey, base);
                }
                SharedPrefUtil.saveInt(app, "today_steps_new", count - base);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sm.registerListener(listener, counter, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
