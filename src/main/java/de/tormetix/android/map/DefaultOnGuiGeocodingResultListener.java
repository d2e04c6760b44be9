package de.tormetix.android.map;

public interface DefaultOnGuiGeocodingResultListener {

	/**
	 * The result arrives as a plain Object, so receivers must check its type before casting.
	 */
	void onReturnData(Object result);

}
