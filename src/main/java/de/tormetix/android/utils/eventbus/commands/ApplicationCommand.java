package de.tormetix.android.utils.eventbus.commands;

import de.tormetix.android.utils.eventbus.events.IEventMarker;

/**
 * Base of every command posted on the event bus; a subscriber of ApplicationCommand receives them all.
 */
public class ApplicationCommand implements IEventMarker {
}
