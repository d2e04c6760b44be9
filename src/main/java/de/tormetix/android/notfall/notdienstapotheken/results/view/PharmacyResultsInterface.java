/*
 * Receives loaded pharmacy data plus a flag saying whether the search used the current location.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.view;

import de.tormetix.android.notfall.notdienstapotheken.results.model.PharmacyData;

public interface PharmacyResultsInterface {
    void showResults(PharmacyData pharmacyData, boolean searchedAtCurrentLocation);
}
