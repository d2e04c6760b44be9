package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultListAds {

    /**
     * Stays null when the response has no "Results" key.
     */
    @SerializedName("Results")
    @Expose
    private Results results;

    /**
     * @return The results
     */
    public Results getResults() {
        return results;
    }

    /**
     * @param results The Results
     */
    public void setResults(Results results) {
        this.results = results;
    }

}
