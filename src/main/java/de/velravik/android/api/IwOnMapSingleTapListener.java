package de.velravik.android.api;

/**
 * Allows for listening to SingleTap events on the map.
 */
public interface IwOnMapSingleTapListener {

    /**
     * Gets triggered when the map is SingleTapped.
     *
     * @param x The X location where the SingleTap did take place on the screen
     * @param y The Y location where the SingleTap did take place on the screen
     */
    void onMapSingleTap(float x, float y);
}
