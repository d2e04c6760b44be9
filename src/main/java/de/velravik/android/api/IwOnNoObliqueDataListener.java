package de.velravik.android.api;

/**
 * Allows for listening to when no Oblique View data is available.
 */
public interface IwOnNoObliqueDataListener {


    /**
     * Gets triggered when no Oblique View data is available.
     */
    void onNoObliqueData();
}
