/*
 * Wraps one greenrobot EventBus that getInstance shares and creates lazily. postEvent always posts
 * sticky, so the bus keeps the latest event of each type and hands it to subscribers that register
 * later, until removeStickyEvent clears it.
 */
package de.tormetix.android.utils.eventbus;

import de.tormetix.android.utils.eventbus.events.IEventMarker;
import de.greenrobot.event.EventBus;

/**
 * Used for event connectivity across the application
 */
public class EventBusUtil {

	private static EventBusUtil instance = null;
	private final EventBus eventBus;

	/**
	 * Public, so each direct construction gets a separate bus with its own subscribers.
	 */
	public EventBusUtil() {
		eventBus = new EventBus();
	}

	public static EventBusUtil getInstance() {
		if (instance == null) {
			instance = new EventBusUtil();
		}
		return instance;
	}

	public void postEvent(IEventMarker event) {
		eventBus.postSticky(event);
	}

	public <T extends IEventMarker> T removeStickyEvent(Class<T> eventType) {
		return eventBus.removeStickyEvent(eventType);
	}

	public void registerEventListener(Object subscriberClass) {
		eventBus.register(subscriberClass);
	}

	public void unregisterEventListener(Object subscriberClass) {
		eventBus.unregister(subscriberClass);
	}

	public boolean isRegistered(Object subscriberClass) {
		return eventBus.isRegistered(subscriberClass);
	}

}
