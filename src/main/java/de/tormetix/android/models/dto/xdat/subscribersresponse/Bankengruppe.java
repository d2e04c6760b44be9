/*
 * Gson maps a JSON string to a constant only by an exact match of its SerializedName, and an
 * unmatched string becomes null. getCashGroup returns that same label, so VOLKSBANK gives
 * "Volksbanken & Raiffeisenbanken".
 */
package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.SerializedName;

public enum Bankengruppe {

    @SerializedName("Cash Group") CASH_GROUP("Cash Group"), @SerializedName("Cash Pool") CASH_POOL("Cash Pool"), @SerializedName ("Volksbanken & Raiffeisenbanken") VOLKSBANK("Volksbanken & Raiffeisenbanken"),
    @SerializedName("Sparkassen") SPARKASSEN("Sparkassen"), @SerializedName("DiBa") DIBA("DiBa") ;

    private String cashGroup;

    Bankengruppe(String cashGroup) { this.cashGroup = cashGroup; }

    public String getCashGroup() {
        return cashGroup;
    }
}
