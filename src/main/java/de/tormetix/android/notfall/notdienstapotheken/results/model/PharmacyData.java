/*
 * Wraps the list of parsed pharmacy entries and keeps the passed list itself rather than a copy.
 * The no-argument constructor leaves the list null.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model;

import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlContent;

import java.util.ArrayList;

public class PharmacyData {

    ArrayList<ApothecarySuggestionsXmlContent> pharmacyResults;

    public PharmacyData() {

    }

    public PharmacyData(ArrayList<ApothecarySuggestionsXmlContent> pharmacyResults) {
        this.pharmacyResults = pharmacyResults;
    }

    public ArrayList<ApothecarySuggestionsXmlContent> getPharmacyResults() {
        return pharmacyResults;
    }
}
