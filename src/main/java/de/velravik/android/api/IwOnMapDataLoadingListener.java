package de.velravik.android.api;

/**
 * Allows for listening to changes in the Map Data Loading Status.
 */
public interface IwOnMapDataLoadingListener {

    /**
     * Gets triggered when the Map Data Loading state is changed.
     *
     * @param isLoading If the Map Data is currently being loaded.
     */
    void onMapDataLoading(boolean isLoading);
}
