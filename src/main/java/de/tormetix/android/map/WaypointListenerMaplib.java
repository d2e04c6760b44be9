package de.tormetix.android.map;

/**
 * Adds no methods; results arrive through the inherited onReturnData.
 */
public interface WaypointListenerMaplib extends DefaultOnGuiGeocodingResultListener {

}
