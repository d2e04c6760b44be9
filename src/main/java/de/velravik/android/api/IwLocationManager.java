package de.velravik.android.api;

import android.location.GpsStatus;

/**
 * Source of positions for the API. While updates are disabled, listeners stay registered but
 * receive no callbacks; doBestPossibleUpdate is meant to be called regularly.
 */
public interface IwLocationManager
{

    /**
     * Method returns the current known position
     * @return the current known position
     */
	public Position getCurrentWGS84Position();

    /**
     * @return the current active location provider
     */
    public String getLocationProvider();

    /**
     * Enables location updates, e.g. after disableLocationUpdates
     * was called.
     * @return whether location updates were enabled
     */
	public boolean enableLocationUpdates();

    /**
     * Disables location updates. Once this method is called, no
     * listener callbacks will be called. LocationsListeners can
     * still be added and removed, but the only effect will be that
     * the listeners will not be called. In order to continue location
     * updates, enableLocationUpdates has to be called.
     */
	public void disableLocationUpdates();

    /**
     * Adds a listener for position updates.
     * @param listener listener to add
     */
	public void addListener(IwLocationListener listener);

    /**
     * Removes the passed listener from the listener list.
     * @param listener listener to remove
     */
	public void removeListener(IwLocationListener listener);

	/**
     * Marks the current GPS information as not a fix.
     */
	public void setCurrentLocationNotFix();

	/**
	 * Is responsible for calling the best possible update
	 * method.
	 *
	 * This method is to be called regularly.
	 */
	public void doBestPossibleUpdate();

    /**
     * Adds an NMEA listener for output from the GPS receiver.
     */
	public void addNmeaListener(GpsStatus.NmeaListener l);

    /**
	 * Tells the location manager, that the location provider
	 * is to be reinitialized.
	 */
	public void reInitLocationProvider();
}
