package de.velravik.android.api;

/**
 * Allows for listening to LongPress events on the map.
 */
public interface IwOnMapLongPressListener {

    /**
     * Gets triggered when the map is LongPressed.
     *
     * @param x The X location where the LongPress did take place on the screen
     * @param y The Y location where the LongPress did take place on the screen
     */
    void onMapLongPress(float x, float y);
}
