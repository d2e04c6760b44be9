/*
 * Adapter that forwards each platform GPS status event code unchanged to the IwLocationManagerGPS
 * given at construction.
 */
package de.velravik.android.api;

import android.location.GpsStatus;

public class GpsStatusListener implements GpsStatus.Listener {
    private IwLocationManagerGPS locationManager;

    public GpsStatusListener(IwLocationManagerGPS locationManager) {
        this.locationManager = locationManager;
    }

    public void onGpsStatusChanged(int event) {
        this.locationManager.onGpsStatusChanged(event);
    }
}
