/*
 * Binds the listener's result type to ReverseGeoResult, so onReturnData receives one.
 */
package de.tormetix.android.map;

public interface WaypointListenerMaplibWithWgs84 extends DefaultOnGuiGeocodingResultListener<ReverseGeoResult> {

}
