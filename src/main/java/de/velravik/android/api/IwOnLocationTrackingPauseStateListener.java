package de.velravik.android.api;

/**
 * Allows for listening to changes in the location tracking pause state of the Mapviewer.
 */
public interface IwOnLocationTrackingPauseStateListener {

    /**
     * Gets triggered when the location Tracking is paused by dragging/panning the map.
     */
    void onLocationTrackingPausedByGesture();

    /**
     * Is triggered when the location Tracking is resumed after a previous pause.
     */
    void onLocationTrackingResumedAfterTimeout();
}
