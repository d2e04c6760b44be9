/*
 * Gson model of one ad space: the JSON keys "id" and "ResultSet" fill its two fields. The result
 * set can also be replaced after parsing.
 */
package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSpace {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("ResultSet")
    @Expose
    private ResultSet resultSet;

    public String getId() {
        return id;
    }

    /**
     * @return The resultSet
     */
    public ResultSet getResultSet() {
        return resultSet;
    }

    /**
     * @param resultSet The ResultSet
     */
    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

}
