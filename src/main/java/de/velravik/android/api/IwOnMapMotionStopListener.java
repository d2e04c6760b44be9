package de.velravik.android.api;

/**
 * Allows for listening to motion events on the map.
 */
public interface IwOnMapMotionStopListener {

    /**
     * Gets triggered when map motion stopped.
     */
    void onMapMotionStop();
}
