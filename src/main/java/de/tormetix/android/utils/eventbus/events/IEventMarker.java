package de.tormetix.android.utils.eventbus.events;

/**
 * "Marker" Interface für EventBus-Events.
 */

public interface IEventMarker {

}
