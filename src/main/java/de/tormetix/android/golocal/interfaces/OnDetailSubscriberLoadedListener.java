package de.tormetix.android.golocal.interfaces;

/**
 * Listener that is notified as soon as the detail subscriber has been loaded.
 */
public interface OnDetailSubscriberLoadedListener {

    /**
     * Gets called as soon as the detail subscriber is loaded.
     */
    void onDetailSubscriberLoaded();

}
