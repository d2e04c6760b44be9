package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSpace {

    @SerializedName("ResultSet")
    @Expose
    private ResultSet resultSet;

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
