package de.velravik.android.api;

/**
 * Allows for listening to motion events on the map.
 */
public interface IwOnMapMotionStartListener {

    /**
     * Gets triggered when map motion started.
     */
    void onMapMotionStart();
}
