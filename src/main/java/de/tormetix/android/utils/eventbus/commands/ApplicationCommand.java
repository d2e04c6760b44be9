package de.tormetix.android.utils.eventbus.commands;

/**
 * Base of every command posted on the event bus; a subscriber of ApplicationCommand receives them all.
 */
public class ApplicationCommand {
}
