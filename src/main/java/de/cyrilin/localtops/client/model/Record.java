/*
 * Stores one entry's data as a mutable Gson bean: eight strings and three Doubles, each read from
 * or written to the JSON key named in its SerializedName. Every field starts null and is set
 * through a void setter or through a chaining method that returns the object. equals and hashCode
 * use all eleven fields in the same order, so value-equal records hash alike, and toString prints
 * them one per line. The nested Modifiable copies all eleven fields from another record and keeps
 * its own type through chained calls.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A directory entry as LocalTops knows it: record and publisher ids, name, address, position, phone and rating.
 */
public class Record implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string like every identifier here; nothing in this class checks its content or
     * uniqueness.
     */
    @SerializedName("record")
    private String record = null;

    @SerializedName("publisher")
    private String publisher = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("street")
    private String street = null;

    /**
     * Zip is text, not a number, so leading zeros survive and equals compares it character by
     * character.
     */
    @SerializedName("zip")
    private String zip = null;

    @SerializedName("city")
    private String city = null;

    /**
     * Boxed Double, so an unknown position stays null instead of 0.0, which would be a real
     * coordinate; the same holds for lon and rating.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    @SerializedName("phoneNumber")
    private String phoneNumber = null;

    @SerializedName("phoneTariff")
    private String phoneTariff = null;

    /**
     * No range is enforced; any Double, including null, is accepted.
     */
    @SerializedName("rating")
    private Double rating = null;

    public Record record(String record) {
        this.record = record;
        return this;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public Record publisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Record name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Record street(String street) {
        this.street = street;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Record zip(String zip) {
        this.zip = zip;
        return this;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Record city(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Assigns and returns this, so record.lat(x).lon(y) fills both coordinates in one expression.
     */
    public Record lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Record lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Record phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Record phoneTariff(String phoneTariff) {
        this.phoneTariff = phoneTariff;
        return this;
    }

    public String getPhoneTariff() {
        return phoneTariff;
    }

    public void setPhoneTariff(String phoneTariff) {
        this.phoneTariff = phoneTariff;
    }

    public Record rating(Double rating) {
        this.rating = rating;
        return this;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * The Double fields go through Double.equals via Objects.equals. Unlike the == operator, this
     * treats NaN as equal to NaN and 0.0 as different from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Record)) {
            return false;
        }
        Record other = (Record) o;
        return Objects.equals(this.record, other.record) && Objects.equals(this.publisher, other.publisher) && Objects.equals(this.name, other.name) && Objects.equals(this.street, other.street) && Objects.equals(this.zip, other.zip) && Objects.equals(this.city, other.city) && Objects.equals(this.lat, other.lat) && Objects.equals(this.lon, other.lon) && Objects.equals(this.phoneNumber, other.phoneNumber) && Objects.equals(this.phoneTariff, other.phoneTariff) && Objects.equals(this.rating, other.rating);
    }

    /**
     * Objects.hash puts the eleven fields into an array in the same order equals uses. Because
     * Double.hashCode follows Double.equals, records equal by the rule above always share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(record, publisher, name, street, zip, city, lat, lon, phoneNumber, phoneTariff, rating);
    }

    /**
     * Doubles print through Double.toString, so a latitude of 52.5 appears as lat: 52.5 and an
     * unset one as lat: null.
     */
    @Override
    public String toString() {
        return "class Record {\n" +
                "    record: " + record + "\n" +
                "    publisher: " + publisher + "\n" +
                "    name: " + name + "\n" +
                "    street: " + street + "\n" +
                "    zip: " + zip + "\n" +
                "    city: " + city + "\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "    phoneNumber: " + phoneNumber + "\n" +
                "    phoneTariff: " + phoneTariff + "\n" +
                "    rating: " + rating + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Record {
        public Modifiable() {
        }

        /**
         * Copies every field through the setters. The strings and Doubles are immutable, so
         * setting a field on the copy afterwards leaves the source unchanged. A null source yields
         * an all-null Modifiable.
         */
        public Modifiable(Record source) {
            if (source == null) {
                return;
            }
            setRecord(source.getRecord());
            setPublisher(source.getPublisher());
            setName(source.getName());
            setStreet(source.getStreet());
            setZip(source.getZip());
            setCity(source.getCity());
            setLat(source.getLat());
            setLon(source.getLon());
            setPhoneNumber(source.getPhoneNumber());
            setPhoneTariff(source.getPhoneTariff());
            setRating(source.getRating());
        }

        @Override
        public Modifiable record(String record) {
            super.record(record);
            return this;
        }

        @Override
        public Modifiable publisher(String publisher) {
            super.publisher(publisher);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public Modifiable street(String street) {
            super.street(street);
            return this;
        }

        @Override
        public Modifiable zip(String zip) {
            super.zip(zip);
            return this;
        }

        @Override
        public Modifiable city(String city) {
            super.city(city);
            return this;
        }

        /**
         * Only delegates to Record.lat and returns this; the assignment stays in the parent
         * method, so changing it there changes both types.
         */
        @Override
        public Modifiable lat(Double lat) {
            super.lat(lat);
            return this;
        }

        @Override
        public Modifiable lon(Double lon) {
            super.lon(lon);
            return this;
        }

        @Override
        public Modifiable phoneNumber(String phoneNumber) {
            super.phoneNumber(phoneNumber);
            return this;
        }

        @Override
        public Modifiable phoneTariff(String phoneTariff) {
            super.phoneTariff(phoneTariff);
            return this;
        }

        @Override
        public Modifiable rating(Double rating) {
            super.rating(rating);
            return this;
        }
    }
}
