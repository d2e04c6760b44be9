/*
 * Event naming which of three view groups should be refreshed.
 */
package de.tormetix.android.utils.eventbus.events;

public class UpdateViewEvent implements IEventMarker {

	public enum UpdateViewEventType {
		DASHBOARDGRIDITEM, CATEGORY, SAVEDPLACES;
	}

	private UpdateViewEventType eventType;

	public UpdateViewEventType getEventType() {
		return eventType;
	}

	/**
	 * Returns this so that creation and type can be chained, e.g. new
	 * UpdateViewEvent().setEventType(CATEGORY).
	 */
	public UpdateViewEvent setEventType(UpdateViewEventType eventType) {
		this.eventType = eventType;
		return this;
	}
}
