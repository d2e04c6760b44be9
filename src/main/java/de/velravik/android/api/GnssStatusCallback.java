/*
 * Forwards each GnssStatus.Callback event (first fix, satellite status, start and stop) unchanged
 * to the IwLocationManagerGPS passed to the constructor, which does the handling.
 */
package de.velravik.android.api;

import android.location.GnssStatus;

public class GnssStatusCallback  extends GnssStatus.Callback
{
    private IwLocationManagerGPS locationManager;

    public GnssStatusCallback(IwLocationManagerGPS man)
    {
        locationManager = man;
    }

    @Override
    public void onFirstFix(int ttffMillis)
    {
        // ttffMillis is the time to first fix in milliseconds, passed on as is.
        locationManager.onFirstFix(ttffMillis);
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status)
    {
        locationManager.onSatelliteStatusChanged(status);
    }

    @Override
    public void onStarted()
    {
        locationManager.onStarted();
    }

    @Override
    public void onStopped()
    {
        locationManager.onStopped();
    }
}
