/*
 * Callback that receives the loaded PharmacyData on the main thread.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model;

public interface ResultsLoadedListener {
    void onResultsLoaded(PharmacyData data);
}
