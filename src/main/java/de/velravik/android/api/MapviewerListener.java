/*
 * Callbacks for map motion, center and zoom changes, data loading, missing oblique data and
 * tracking pauses.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

@Keep
interface MapviewerListener {
	void noObliqueData();
	void mapCenterChange(int x, int y);
	void mapMotionStart();
	void mapDataLoading(boolean isLoading);
	void mapMotionStop();
	void mapZoomed();
	void locationTrackingPausedByGesture();
    void locationTrackingResumedAfterTimeout();
}
