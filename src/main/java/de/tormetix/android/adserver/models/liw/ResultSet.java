/*
 * Gson-bound result block holding a result count and the list of Listing entries read from the
 * JSON key Listing.
 */
package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {

    @SerializedName("numResults")
    @Expose
    private String numResults;
    @SerializedName("Listing")
    @Expose
    private List<Listing> listing = new ArrayList<Listing>();

    /**
     * @return The numResults
     */
    public String getNumResults() {
        return numResults;
    }

    /**
     * @param numResults The numResults
     */
    public void setNumResults(String numResults) {
        this.numResults = numResults;
    }

    /**
     * @return The listing
     */
    public List<Listing> getListing() {
        return listing;
    }

    /**
     * @param listing The Listing
     */
    public void setListing(List<Listing> listing) {
        this.listing = listing;
    }

}
