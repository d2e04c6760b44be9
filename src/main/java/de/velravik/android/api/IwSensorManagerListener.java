package de.velravik.android.api;

/**
 * Receives the sensor values that IwSensorManager reads, one callback a sensor type, and the
 * compass heading it derives from them.
 */
public interface IwSensorManagerListener {
    void magneticFieldChange(float x, float y, float z);

    void orientationChange(float azimuth, float pitch, float roll, float w);

    void acceleroMeterChange(float x, float y, float z);

    void gyroScopeChange(float x, float y, float z);

    void linearAcceleroMeterChange(float x, float y, float z);

    void gameRotationChange(float x, float y, float z, float w);

    void rotationChange(float x, float y, float z, float w);

    void compassChange(float azimuthDegree, double accuracy);
}
