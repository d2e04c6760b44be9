/*
 * Carries no data; its type alone is the signal that subscribers receive.
 */
package de.tormetix.android.utils.eventbus.commands;

public class LocationPermissionGrantedEvent extends ApplicationCommand {
	public LocationPermissionGrantedEvent() {
	}
}
