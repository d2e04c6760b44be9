package de.velravik.android.api;

/**
 * Allows for listening to changes in the Map Center.
 */
public interface IwOnMapCenterChangedListener {

    /**
     * Gets triggered when the Map Center is moved to a different Place.
     *
     * @param x The x Coordinate of the new Map Center.
     * @param y The y Coordinate of the new Map Center.
     */
    void onMapCenterChange(int x, int y);
}
