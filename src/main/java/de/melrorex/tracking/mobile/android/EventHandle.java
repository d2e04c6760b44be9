package de.melrorex.tracking.mobile.android;

/**
 * Marker interface for handles of tracked events.
 */
public interface EventHandle {
}
