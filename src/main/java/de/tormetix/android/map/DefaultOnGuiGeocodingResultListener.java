package de.tormetix.android.map;

public interface DefaultOnGuiGeocodingResultListener<T> {

	/**
	 * The result arrives as the type the sub-interface names (a Waypoint or a ReverseGeoResult).
	 */
	void onReturnData(T result);

}
