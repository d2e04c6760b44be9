/*
 * Command carrying a single visibility flag for the map filter bar, fixed at construction.
 */
package de.tormetix.android.utils.eventbus.commands;

public class MapFilterBarCommand extends ApplicationCommand {
	private boolean visible;

	public MapFilterBarCommand(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
