package de.melrorex.tracking.mobile.android;

/**
 * Describes how a location was obtained. We also easily want to know if the
 * location was provided by the user (instead of automatically be acquired).
 */

public enum LocationType {

	/**
	 * Attempt to acquire a precise location was successful
	 */
	FINE,

	/**
	 * If we could not get a precise location we fall back to an inaccurate one
	 */
	COARSE,

	/**
	 * Location was provided by the user
	 */
	USER

}
