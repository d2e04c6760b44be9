package de.tormetix.android.utils.location;

import android.location.Location;

/**
 * Ein Listener-Interface um ohne EventBus ein Location zu handhaben.
 * 
 */
public interface GSLocationManagerListener {

	/**
	 * Regelt wie mit einer Location umgegangen wird.
	 * 
	 * @param location Das neue Location
	 */
	void handleNewLocation(Location location);

}
