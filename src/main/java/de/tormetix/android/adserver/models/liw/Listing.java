/*
 * Gson model of one listing that also makes a round trip through a Parcel. String fields go
 * through writeString. The Cta object is written as its Gson JSON text, and the Company as a
 * nested Parcelable. The Parcel constructor reads everything back in the same sequence as
 * writeToParcel.
 */
package de.tormetix.android.adserver.models.liw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad of an ad space; every value comes as a JSON string. Offers carry their shop's position
 * in company; the offers screens hand listings on in Intents.
 */
public class Listing implements Parcelable {

    /**
     * Gson uses this no-argument constructor before filling the fields from JSON.
     */
    public Listing() {
    }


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
    @SerializedName("link")
    @Expose
    private String link;
    /**
     * Parcelled as JSON text through Gson, so Cta needs no Parcel code of its own.
     */
    @SerializedName("cta")
    @Expose
    private Cta cta;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("customHtml")
    @Expose
    private String customHtml;
    /**
     * Width and height arrive as strings. A caller needing numbers must parse them and handle null
     * or non-numeric text.
     */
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
    /**
     * Coordinates are strings here, as in Company's latitude and longitude.
     */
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

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("pictureShop")
    @Expose
    private String pictureShop;
    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * The nested shop data; writeParcelable hands it to Company, which keeps its own field order.
     */
    @SerializedName("company")
    @Expose
    private Company company;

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

    public String getLink() {
        return link;
    }

    public Cta getCta() {
        return cta;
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

    public String getImage() {
        return image;
    }

    public String getPictureShop() {
        return pictureShop;
    }

    public String getProvider() {
        return provider;
    }

    public Company getCompany() {
        return company;
    }

    /**
     * Read order mirrors writeToParcel field for field. Adding a field on one side only shifts
     * every later read; cta, for instance, would then be given the text meant for another field
     * and fail to parse or come out wrong.
     */
    protected Listing(Parcel in) {
        subscriberId = in.readString();
        template = in.readString();
        title = in.readString();
        name = in.readString();
        description = in.readString();
        freitext = in.readString();
        picture = in.readString();
        clickURL = in.readString();
        link = in.readString();
        // Rebuilds the Cta from its JSON text. A null cta is written by Gson as the text "null",
        // and fromJson turns that back into null.
        cta = new Gson().fromJson(in.readString(), Cta.class);
        url = in.readString();
        customHtml = in.readString();
        width = in.readString();
        height = in.readString();
        phone = in.readString();
        street = in.readString();
        houseNumber = in.readString();
        zip = in.readString();
        city = in.readString();
        lat = in.readString();
        lon = in.readString();
        distance = in.readString();
        rating = in.readString();
        ratingCount = in.readString();
        openingStatus = in.readString();
        openingHours = in.readString();
        verlag = in.readString();
        buch = in.readString();
        buab = in.readString();
        image = in.readString();
        pictureShop = in.readString();
        provider = in.readString();
        // Company's class loader lets the framework find Company.CREATOR. A null company written
        // by writeParcelable reads back as null.
        company = in.readParcelable(Company.class.getClassLoader());
    }

    /**
     * The framework looks up this static field by name to rebuild Listings, for example from
     * Intent extras.
     */
    public static final Creator<Listing> CREATOR = new Creator<Listing>() {
        @Override
        public Listing createFromParcel(Parcel in) {
            return new Listing(in);
        }

        @Override
        public Listing[] newArray(int size) {
            // Only allocates the array; every slot stays null until filled.
            return new Listing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriberId);
        dest.writeString(template);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(freitext);
        dest.writeString(picture);
        dest.writeString(clickURL);
        dest.writeString(link);
        // Gson writes every cta field it can serialize, and a null cta as "null". The constructor
        // reverses both cases.
        dest.writeString(new Gson().toJson(cta));
        dest.writeString(url);
        dest.writeString(customHtml);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(phone);
        dest.writeString(street);
        dest.writeString(houseNumber);
        dest.writeString(zip);
        dest.writeString(city);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(distance);
        dest.writeString(rating);
        dest.writeString(ratingCount);
        dest.writeString(openingStatus);
        dest.writeString(openingHours);
        dest.writeString(verlag);
        dest.writeString(buch);
        dest.writeString(buab);
        dest.writeString(image);
        dest.writeString(pictureShop);
        dest.writeString(provider);
        // Passes the same flags on, so the nested Company is written under the same rules as this
        // listing.
        dest.writeParcelable(company, flags);
    }

}
