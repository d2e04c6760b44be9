package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad of an ad space; every value comes as a JSON string.
 */
public class Listing {

    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;
    @SerializedName("template")
    @Expose
    private String template;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("freitext")
    @Expose
    private String freitext;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("clickURL")
    @Expose
    private String clickURL;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("customHtml")
    @Expose
    private String customHtml;
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("houseNumber")
    @Expose
    private String houseNumber;
    @SerializedName("zip")
    @Expose
    private String zip;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("ratingCount")
    @Expose
    private String ratingCount;
    @SerializedName("openingStatus")
    @Expose
    private String openingStatus;
    @SerializedName("openingHours")
    @Expose
    private String openingHours;
    @SerializedName("verlag")
    @Expose
    private String verlag;
    @SerializedName("buch")
    @Expose
    private String buch;
    @SerializedName("buab")
    @Expose
    private String buab;

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFreitext() {
        return freitext;
    }

    public String getPicture() {
        return picture;
    }

    public String getClickURL() {
        return clickURL;
    }

    public String getUrl() {
        return url;
    }

    public String getCustomHtml() {
        return customHtml;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getDistance() {
        return distance;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public String getOpeningStatus() {
        return openingStatus;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getVerlag() {
        return verlag;
    }

    public String getBuch() {
        return buch;
    }

    public String getBuab() {
        return buab;
    }

}
