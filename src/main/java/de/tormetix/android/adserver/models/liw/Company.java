/*
 * Holds a shop's address, phone and position, parsed by Gson from JSON and passed between Android
 * components as a Parcelable. All nine values stay strings, coordinates and distance included, so
 * callers must parse numbers themselves. The Parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package de.tormetix.android.adserver.models.liw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Company implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("streetNumber")
    @Expose
    private String streetNumber;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("distance")
    @Expose
    private String distance;

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }


    /**
     * Gson uses this no-argument constructor and then fills the fields by reflection.
     */
    public Company() {
    }

    /**
     * A Parcel carries no field names, so the reads must follow writeToParcel's order exactly.
     * Swapping two lines would shift values silently, for example putting the street into name.
     */
    protected Company(Parcel in) {
        name = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        zipcode = in.readString();
        city = in.readString();
        phone = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        distance = in.readString();
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Writes in the constructor's read order. A null field is written as a null string and reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(zipcode);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distance);
    }

}
