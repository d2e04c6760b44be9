/*
 * Wraps the Android SensorManager: it looks up default sensors, registers itself as their listener
 * and passes each reading on to the registered IwSensorManagerListener objects. A magnetometer
 * reading combined with the last accelerometer reading gives an orientation. With heading updates
 * on, it also derives a compass azimuth in degrees, averages it over the last second, and sends it
 * with half the accuracy sector to listeners and NativeHelper.compassUpdate. With matching updates
 * on, every sensor event sends the latest game rotation vector through Api.sensorData. The start
 * methods look up sensors and then register them, pauseReadingSensors unregisters, stopUpdate also
 * drops the sensors and flags, and uninit additionally discards the listener list.
 */
package de.velravik.android.api;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IwSensorManager implements SensorEventListener {
    private static final String TAG = "IwSensorManager";

    /**
     * Holds the application context taken from the argument, not the argument itself.
     */
    private Context appContext;
    private SensorManager sensorManager;
    /**
     * A copy-on-write list, so listeners can be added or removed while a sensor callback is
     * iterating over it; uninit sets it to null, after which addListener and removeListener do
     * nothing.
     */
    private List<IwSensorManagerListener> listener;

    // Sensor Vars
    private float[] accelero = null;
    private Sensor accelerometer = null;

    /**
     * azimuth is the last raw azimuth in radians from getOrientation; azimuthDegree is that value
     * converted to degrees and then replaced by the one-second average, which can fall outside
     * 0..360 (readings of 350 and 10 average to 360).
     */
    private float azimuth = 0f;
    private float azimuthDegree = 0f;

    private Sensor gameRotation = null;
    /**
     * A cloned copy of the last game rotation vector, read later by the Api.sensorData call.
     */
    private float[] gameRotationData = null;


    private float[] geomagnetic = null;
    private Sensor gyroscope = null;

    /**
     * These flags decide whether onSensorChanged does the heading work and the game rotation
     * upload; start methods set them and stopUpdate clears them.
     */
    private boolean isNotifyHeadingAPI = false;
    private boolean isNotifyMatchingAPI = false;
    private Sensor linearAccelerometer = null;
    private Sensor magnetometer = null;
    private Sensor rotation = null;
    /**
     * Width in degrees of the compass uncertainty sector, driven by magnetometer accuracy; half of
     * it is reported as accuracy. It starts at the value used for unreliable readings.
     */
    private float sectorDegree = 170f;
    /**
     * Only used when sensors are registered, so a change takes effect on the next
     * resumeReadingSensors.
     */
    private int sensorInterval = SensorManager.SENSOR_DELAY_UI;

    /**
     * getSystemService may return null; the methods that use sensorManager check for that.
     */
    public IwSensorManager(Context appContext) {
        this.appContext = appContext.getApplicationContext();
        this.listener = new CopyOnWriteArrayList<IwSensorManagerListener>();
        sensorManager = (SensorManager) this.appContext.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(IwSensorManagerListener listener) {
        if (this.listener != null) {
            this.listener.add(listener);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only magnetometer accuracy matters here. For example, MEDIUM sets the sector to 45, so
        // listeners later receive an accuracy of 22.5. Listeners are notified only when the sector
        // actually changes.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float oldSectorDegree = sectorDegree;
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    sectorDegree = 170f;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    sectorDegree = 90f;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    sectorDegree = 45f;
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    sectorDegree = 20f;
                    break;
                default:
                    sectorDegree = 170f;
                    break;
            }
            if (this.sectorDegree != oldSectorDegree) {
                notifyListener();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each case first forwards the raw values to every listener, then stores what the heading
        // or matching paths need.
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        switch (sensorType) {
            case Sensor.TYPE_MAGNETIC_FIELD: {
                for (IwSensorManagerListener sl : listener) {
                    sl.magneticFieldChange(values[0], values[1], values[2]);
                }
                geomagnetic = values;
                float[] R = new float[9];
                float[] I = new float[9];
                // Orientation needs gravity as well as the magnetic field, so it is skipped until
                // an accelerometer reading has arrived.
                if (accelero != null) {
                    SensorManager.getRotationMatrix(R, I, accelero, geomagnetic);
                    // getOrientation fills azimuth, pitch and roll; the fourth slot of this new
                    // array stays 0 when passed to orientationChange.
                    float[] orientation = new float[4];
                    SensorManager.getOrientation(R, orientation); // returns matrix containing azimuth,
                    // pitch and roll
                    for (IwSensorManagerListener sl : listener) {
                        sl.orientationChange(orientation[0], orientation[1], orientation[2], orientation[3]);
                    }
                }
                break;
            }
            case Sensor.TYPE_ACCELEROMETER: {
                for (IwSensorManagerListener sl : listener) {
                    sl.acceleroMeterChange(values[0], values[1], values[2]);
                }
                accelero = values;
                break;
            }
            case Sensor.TYPE_GYROSCOPE: {
                for (IwSensorManagerListener sl : listener) {
                    sl.gyroScopeChange(values[0], values[1], values[2]);
                }
                break;
            }
            case Sensor.TYPE_LINEAR_ACCELERATION: {
                for (IwSensorManagerListener sl : listener) {
                    sl.linearAcceleroMeterChange(values[0], values[1], values[2]);
                }
                break;
            }
            case Sensor.TYPE_GAME_ROTATION_VECTOR: {
                for (IwSensorManagerListener sl : listener) {
                    sl.gameRotationChange(values[0], values[1], values[2], values[3]);
                }
                // A clone gives the later API call a stable snapshot of the values.
                gameRotationData = values.clone();
                break;
            }
            case Sensor.TYPE_ROTATION_VECTOR: {
                for (IwSensorManagerListener sl : listener) {
                    sl.rotationChange(values[0], values[1], values[2], values[3]);
                }
                break;
            }
        }
        // This runs after an event of any sensor type, so the last game rotation snapshot is sent
        // again on every event once one exists.
        final float[] gameRotationDataFinal = gameRotationData;
        if (isNotifyMatchingAPI && gameRotationDataFinal != null) {
            new ApiCallHelper<Void>(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    Api.sensorData(de.velravik.android.api.enums.Sensor.GROT, System.currentTimeMillis(),
                            gameRotationDataFinal[0], gameRotationDataFinal[1],
                            gameRotationDataFinal[2], gameRotationDataFinal[3]);
                    return null;
                }
            }, false, true).execute();
        }
        // Heading needs both an accelerometer and a magnetometer reading.
        if (isNotifyHeadingAPI && accelero != null && geomagnetic != null) {
            // copy event values, as values array gets reused
            float[] eventAccelero = new float[3];
            float[] eventMagnetic = new float[3];

            eventAccelero = lowPass(accelero, eventAccelero); // Low Pass Filter for accelerometer
            eventMagnetic = lowPass(geomagnetic, eventMagnetic); // Low Pass Filter for magnetometer

            float[] I = new float[9];
            float[] R = new float[9];
            // The matrix is remapped with AXIS_X and AXIS_Z so the azimuth refers to the device
            // held upright. A failed getRotationMatrix leaves the result unused.
            boolean isSuccess = SensorManager.getRotationMatrix(R, I, eventAccelero, eventMagnetic); // R: Rotation
            // Matrix, I:
            // Inclination
            // Matrix
            SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, R);
            if (isSuccess) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation); // returns matrix containing azimuth, pitch and roll
                // Work happens only when the raw azimuth changed. toDegrees gives -180..180;
                // negatives are shifted, so -90 becomes 270.
                if (azimuth != orientation[0]) {
                    azimuth = orientation[0];
                    azimuthDegree = (float)Math.toDegrees(azimuth);
                    if (azimuthDegree < 0f) {
                        azimuthDegree = (azimuthDegree + 360f);
                    }
                    filterAzimuth();
                    notifyListener();
                }
            }
        }
    }

    /**
     * Sensor references are kept, so resumeReadingSensors can register them again.
     */
    public void pauseReadingSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void removeListener(IwSensorManagerListener listener) {
        if (this.listener != null) {
            this.listener.remove(listener);
        }
    }

    /**
     * Registers every sensor looked up so far at sensorInterval. NotStarted is returned only when
     * neither magnetometer nor accelerometer exists, even if others were registered; for example,
     * a lone gyroscope still yields NotStarted.
     */
    public SensorError resumeReadingSensors() {
        if (sensorManager == null) {
            return SensorError.NoSensor;
        }

        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, sensorInterval);
        }
        if (linearAccelerometer != null) {
            sensorManager.registerListener(this, linearAccelerometer, sensorInterval);
        }
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, sensorInterval);
        }
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, sensorInterval);
        }
        if (rotation != null) {
            sensorManager.registerListener(this, rotation, sensorInterval);
        }
        if (gameRotation != null) {
            sensorManager.registerListener(this, gameRotation, sensorInterval);
        }

        if (magnetometer == null && accelerometer == null) {
            // keine Sensoren gefunden
            return SensorError.NotStarted;
        }
        return SensorError.Ok;
    }

    public void setSensorInterval(int sensorInterval) {
        this.sensorInterval = sensorInterval;
    }

    /**
     * Looks up only sensors not yet known, so repeated calls keep existing references. The result
     * of resumeReadingSensors is discarded.
     */
    public void startUpdateAllSensors() {
        if (sensorManager != null) {
            if (accelerometer == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (linearAccelerometer == null) {
                linearAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
            if (magnetometer == null) {
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }
            if (gyroscope == null) {
                gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            if (rotation == null) {
                rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            if (gameRotation == null) {
                gameRotation = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            }
        }
        resumeReadingSensors();
    }

    /**
     * Looks up only the two sensors the heading path needs and turns on heading notification.
     */
    public void startUpdateHeading() {
        if (sensorManager != null) {
            if (accelerometer == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (magnetometer == null) {
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }
        }
        isNotifyHeadingAPI = true;

        resumeReadingSensors();
    }

    /**
     * Turns on the game rotation upload done in onSensorChanged.
     */
    public void startUpdateMatchingSensors() {
        if (sensorManager != null && gameRotation == null) {
            gameRotation = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        }
        isNotifyMatchingAPI = true;

        resumeReadingSensors();
    }

    /**
     * After this, the start methods must look the sensors up again.
     */
    public void stopUpdate() {
        pauseReadingSensors();
        accelerometer = null;
        magnetometer = null;
        linearAccelerometer = null;
        gyroscope = null;
        gameRotation = null;
        rotation = null;
        isNotifyHeadingAPI = false;
        isNotifyMatchingAPI = false;
    }

    /**
     * The listener list becomes null for good, so later addListener calls are ignored.
     */
    public void uninit() {
        stopUpdate();
        if (listener != null) {
            listener.clear();
            listener = null;
        }

    }

    /**
     * Appends the new heading with a wall-clock timestamp, drops entries older than 1000 ms before
     * the newest while keeping at least one, then averages the rest. A jump of over 270 degrees
     * from the previous value is unwrapped. Example: 355 then 5 gives 5 + 360 = 365 and an average
     * of 360. lastValue holds the unwrapped value, so several wraps in a row stay consistent.
     */
    private void filterAzimuth() {
        if (headings == null) {
            headings = new Vector<HeadingData>();
        }
        HeadingData orientationData = new HeadingData();
        orientationData.setHeading(azimuthDegree);
        orientationData.setDateTS(System.currentTimeMillis());

        headings.add(orientationData);
        // remove old entries (older than a second)
        while (headings.size() > 1 && headings.get(0).getDateTS() < orientationData.getDateTS() - 1000L) {
            headings.remove(0);
        }

        // average the remaining headings, unwrapping jumps across 0/360 degrees
        double heading;
        double lastValue = 0.;
        double sum = 0.;
        int i = 0;
        while (i < headings.size()) {
            heading = headings.get(i).getHeading();
            if (i > 0) {
                if (Math.abs(heading - lastValue) > 270) {
                    if (lastValue > heading) {
                        heading = heading + 360.;
                    }
                    else {
                        heading = heading - 360.;
                    }
                }
                sum = sum + heading;
                lastValue = heading;
            }
            else {
                sum = heading;
                lastValue = sum;
            }
            i++;
        }
        // With a single entry the sum is that heading itself, so no division is needed.
        if (i > 1)
        {
            sum = sum / i;
        }

        azimuthDegree = (float) sum;
    }

    /**
     * Moves each output element 15% of the way toward the input; a null output returns the input
     * array itself.
     */
    private float[] lowPass(float input[], float output[]) {
        if (output == null) {
            return input;
        }

        float alpha = 0.15f;
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    /**
     * Reports half the sector as accuracy; for example, a 90 degree sector gives 45. azimuthValue
     * captures the heading now, so the asynchronous native call sees this value even if
     * azimuthDegree changes first.
     */
    private void notifyListener() {
        if (listener == null) {
            return;
        }
        final double accuracy = sectorDegree / 2d;
        final float azimuthValue = azimuthDegree;
        for (IwSensorManagerListener current : listener) {
            current.compassChange(azimuthDegree, accuracy);
        }
        new ApiCallHelper<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NativeHelper.compassUpdate(azimuthValue, accuracy);
                return null;
            }
        }).execute();
    }

    /**
     * Created on first use by filterAzimuth; it holds at most about one second of headings.
     */
    private Vector<HeadingData> headings;

    /**
     * Result of resumeReadingSensors; NoSensor means no SensorManager was available.
     */
    public enum SensorError {
        Ok, NotStarted, NoSensor
    }

    /**
     * One averaged-heading sample: degrees plus its System.currentTimeMillis timestamp, used for
     * the one-second window.
     */
    private static class HeadingData {
        private long dateTS;

        private float heading;

        public long getDateTS() {
            return this.dateTS;
        }

        public float getHeading() {
            return this.heading;
        }

        public void setDateTS(long dateTS) {
            this.dateTS = dateTS;
        }

        public void setHeading(float heading) {
            this.heading = heading;
        }
    }
}
