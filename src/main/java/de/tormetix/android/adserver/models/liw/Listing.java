package de.tormetix.android.adserver.models.liw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Listing {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("clickURL")
    @Expose
    private String clickURL;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("pictureShop")
    @Expose
    private String pictureShop;
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lon")
    @Expose
    private String lon;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("template")
    @Expose
    private String template;
    @SerializedName("company")
    @Expose
    private Company company;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getClickURL() {
        return clickURL;
    }

    public String getPicture() {
        return picture;
    }

    public String getImage() {
        return image;
    }

    public String getPictureShop() {
        return pictureShop;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getProvider() {
        return provider;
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

    public String getTemplate() {
        return template;
    }

    public Company getCompany() {
        return company;
    }

}
