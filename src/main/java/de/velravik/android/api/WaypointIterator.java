/*
 * Reuses IteratorImpl for Waypoint, passing the given Integer and Waypoint.class upward.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

/**
 * Iterator class for waypoints.
 */
@Keep
final class WaypointIterator extends IteratorImpl<Waypoint> {

    public WaypointIterator(final Integer i) {
        super(i, Waypoint.class);
    }
}
