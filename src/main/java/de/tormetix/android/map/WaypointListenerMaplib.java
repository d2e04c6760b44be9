/*
 * Binds the listener's result type to Waypoint, so onReturnData receives a Waypoint.
 */
package de.tormetix.android.map;

import de.velravik.android.api.Waypoint;

public interface WaypointListenerMaplib extends DefaultOnGuiGeocodingResultListener<Waypoint> {

}
