package de.velravik.android.api;

import android.location.Location;
import android.os.Bundle;

/**
 * Callbacks for position and GPS state, registered through IwLocationManager.addListener.
 */
public interface IwLocationListener
{
    /**
     * Callback, called when a new GPS location is received.
     *
     * @param location Contains the GPS location data.
     */
    public void newGPSLocation(Location location);

    /**
     * Callback, called when the GPS state is changed to fix or not anymore.
     *
     * @param fix TRUE if GPS fix was received, FALSE if not.
     */
    public void gpsFix(boolean fix);

	/**
	 * Callback, called when the GPS chip gets enabled.
	 */
	public void gpsEnabled();

	/**
	 * Callback, called when the GPS chip gets disabled.
	 */
	public void gpsDisabled();

	/**
	 * Callback, called when the GPS status changes.
	 *
	 * @param status the new status
	 * @param extras additional status information
	 */
	public void statusChanged(int status, Bundle extras);
}
