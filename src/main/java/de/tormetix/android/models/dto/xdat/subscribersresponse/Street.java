package de.tormetix.android.models.dto.xdat.subscribersresponse;

import java.io.Serializable;

/**
 * Street name and house number of an address.
 */
public class Street implements Serializable {

    private String name;
    private String houseno;

    public String getName() {
        return name;
    }

    public String getHouseno() {
        return houseno;
    }
}
