/*
 * Callback for a position update; note that longitude comes before latitude, the reverse of
 * Gps.setPosition.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public interface GpsListener {
    void positionUpdate(double longitude, double latitude, double altitude, double speed, double heading, double dop, Date timestamp);
}
