package de.velravik.android.api;

/**
 * Allows for listening to zoom events on the map.
 */
public interface IwOnMapZoomedListener {

    /**
     * Gets triggered when the map is zoomed.
     */
    void onMapZoomed();
}
