package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Street name and house number of an {@link Address}.
 */
public class Street implements Serializable {

    @Expose
    private String name;
    @Expose
    private String houseno;

    public String getName() {
        return name;
    }

    public String getHouseno() {
        return houseno;
    }
}
