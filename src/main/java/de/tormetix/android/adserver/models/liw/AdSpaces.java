/*
 * Gson-bound wrapper around the JSON array under the key AdSpace; the list starts empty, so it
 * stays non-null when that key is missing.
 */
package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdSpaces {

    @SerializedName("AdSpace")
    @Expose
    private List<AdSpace> adSpace = new ArrayList<AdSpace>();

    /**
     * @return The adSpace
     */
    public List<AdSpace> getAdSpace() {
        return adSpace;
    }

    /**
     * @param adSpace The adSpace
     */
    public void setAdSpace(List<AdSpace> adSpace) {
        this.adSpace = adSpace;
    }

}
