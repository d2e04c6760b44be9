package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdSpace {

    @SerializedName("ResultSet")
    @Expose
    private ResultSet resultSet;

    public ResultSet getResultSet() {
        return resultSet;
    }

}
