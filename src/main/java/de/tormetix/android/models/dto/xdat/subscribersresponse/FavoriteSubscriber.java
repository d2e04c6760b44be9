package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A favourite as the older search stored it (JSON in the preferences): read back only to move it to
 * the newer favourites.
 */
public class FavoriteSubscriber implements Serializable {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private Address address;
    @Expose
    private String ratingGesamt;
    @Expose
    private TelOrVanityNo telOrVanityNo;
    @Expose
    private String t;
    @Expose
    private String openingTimesSmall;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Address getAddress() {
        return address;
    }

    public String getRatingGesamt() {
        return ratingGesamt;
    }

    public TelOrVanityNo getTelOrVanityNo() {
        return telOrVanityNo;
    }

    public String getT() {
        return t;
    }

    public String getOpeningTimesSmall() {
        return openingTimesSmall;
    }
}
