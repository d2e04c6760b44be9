/*
 * Top-level Gson container exposing the object found under the JSON key AdSpaces; the field stays
 * null when that key is absent.
 */
package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Results {

    @SerializedName("AdSpaces")
    @Expose
    private AdSpaces adSpaces;

    /**
     * @return The adSpaces
     */
    public AdSpaces getAdSpaces() {
        return adSpaces;
    }

    /**
     * @param adSpaces The AdSpaces
     */
    public void setAdSpaces(AdSpaces adSpaces) {
        this.adSpaces = adSpaces;
    }

}
