/*
 * Event carrying a Location together with an Activity; both references are stored as passed and
 * returned as they are.
 */
package de.tormetix.android.utils.eventbus.commands;

import android.app.Activity;
import android.location.Location;

public class UpdateGeoLocationEvent extends ApplicationCommand {
	private Location location;
	private Activity activity;

	public UpdateGeoLocationEvent(Location location, Activity activity) {
		this.location = location;
		this.activity = activity;
	}

	public Location getLocation() {
		return location;
	}

	public Activity getActivity() {
		return activity;
	}
}
