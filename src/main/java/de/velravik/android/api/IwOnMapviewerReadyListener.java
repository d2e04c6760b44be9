package de.velravik.android.api;

/**
 * Listener notified when the Mapviewer is ready.
 */
public interface IwOnMapviewerReadyListener {

    /**
     * Gets triggered when the Mapviewer is Ready
     */
    void onMapviewerReady();
}
