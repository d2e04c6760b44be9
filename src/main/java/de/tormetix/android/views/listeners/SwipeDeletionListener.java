package de.tormetix.android.views.listeners;

/**
 * Custom listener for item deletion by swipe.
 */
public interface SwipeDeletionListener {

    /**
     * Receives the position of the item that was removed by a swipe.
     */
    void itemDeletedBySwipe(int index);

}
