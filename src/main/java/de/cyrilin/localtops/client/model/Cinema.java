package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Cinema
 */
public class Cinema implements Serializable {
    /**
     * Changing this value makes Cinema data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is a boxed Integer, so an id missing from the JSON stays null rather than becoming 0.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("street")
    private String street = null;

    /**
     * Kept as a String so leading zeros survive, e.g. "01234" would become 1234 as a number.
     */
    @SerializedName("zip")
    private String zip = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("fax")
    private String fax = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("url")
    private String url = null;

    /**
     * lat and lon are boxed, so a missing coordinate stays null. Check both for null before doing
     * arithmetic with them.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    /**
     * This is boxed and stays null when the response carries no distance.
     */
    @SerializedName("distance")
    private Integer distance = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents nested multi-line output by four spaces, e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * City
     *
     * @param city String object
     * @return Cinema object
     */
    public Cinema city(String city) {
        this.city = city;
        return this;
    }

    /**
     * Distance
     *
     * @param distance Integer object
     * @return Cinema object
     */
    public Cinema distance(Integer distance) {
        this.distance = distance;
        return this;
    }

    /**
     * Email
     *
     * @param email String object
     * @return Cinema object
     */
    public Cinema email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Return true if this cinema object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a Cinema or a subclass of it, such as Modifiable.
        if (!(o instanceof Cinema)) {
            return false;
        }
        Cinema cinema = (Cinema) o;
        // Compares all twelve fields. lat and lon go through Double.equals, so 0.0 and -0.0 differ
        // while two NaN values are equal.
        return Objects.equals(this.id, cinema.id) && Objects.equals(this.name, cinema.name) && Objects.equals(this.street, cinema.street) && Objects.equals(this.zip, cinema.zip) && Objects.equals(this.city, cinema.city) && Objects.equals(this.phone, cinema.phone) && Objects.equals(this.fax, cinema.fax) && Objects.equals(this.email, cinema.email) && Objects.equals(this.url, cinema.url) && Objects.equals(this.lat, cinema.lat) && Objects.equals(this.lon, cinema.lon) && Objects.equals(this.distance, cinema.distance);
    }

    /**
     * Fax
     *
     * @param fax String object
     * @return Cinema object
     */
    public Cinema fax(String fax) {
        this.fax = fax;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns null when unset, and unboxing that to double throws NullPointerException.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getUrl() {
        return url;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Return a hashCode for this cinema object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals. Changing any of them, distance included, changes
        // the hash, so an instance kept in a HashSet or as a HashMap key should not be mutated.
        return Objects.hash(id, name, street, zip, city, phone, fax, email, url, lat, lon, distance);
    }

    /**
     * Identifier for Cinema
     *
     * @param id Integer object
     * @return Cinema object
     */
    public Cinema id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Lat
     *
     * @param lat Double object
     * @return Cinema object
     */
    public Cinema lat(Double lat) {
        this.lat = lat;
        return this;
    }

    /**
     * Lon
     *
     * @param lon Double object
     * @return Cinema object
     */
    public Cinema lon(Double lon) {
        this.lon = lon;
        return this;
    }

    /**
     * Name
     *
     * @param name String object
     * @return Cinema object
     */
    public Cinema name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Phone
     *
     * @param phone String object
     * @return Cinema object
     */
    public Cinema phone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * City
     *
     * @param city String object
     * @return void
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Distance
     *
     * @param distance Integer object
     * @return void
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Email
     *
     * @param email String object
     * @return void
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Fax
     *
     * @param fax String object
     * @return void
     */
    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Identifier for Cinema
     *
     * @param id Integer object
     * @return void
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Lat
     *
     * @param lat Double object
     * @return void
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Lon
     *
     * @param lon Double object
     * @return void
     */
    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Name
     *
     * @param name String object
     * @return void
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Phone
     *
     * @param phone String object
     * @return void
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Street
     *
     * @param street String object
     * @return void
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Url
     *
     * @param url String object
     * @return void
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Plz
     *
     * @param zip String object
     * @return void
     */
    public void setZip(String zip) {
        // The postcode is stored exactly as given, with no format check.
        this.zip = zip;
    }

    /**
     * Street
     *
     * @param street String object
     * @return Cinema object
     */
    public Cinema street(String street) {
        this.street = street;
        return this;
    }

    /**
     * Return string representation of this Cinema.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        // The lines appear in field declaration order, not in the order the accessor methods are
        // written.
        return "class Cinema {\n" +
                "    id: " + toIndentedString(this.id) + "\n" +
                "    name: " + toIndentedString(this.name) + "\n" +
                "    street: " + toIndentedString(this.street) + "\n" +
                "    zip: " + toIndentedString(this.zip) + "\n" +
                "    city: " + toIndentedString(this.city) + "\n" +
                "    phone: " + toIndentedString(this.phone) + "\n" +
                "    fax: " + toIndentedString(this.fax) + "\n" +
                "    email: " + toIndentedString(this.email) + "\n" +
                "    url: " + toIndentedString(this.url) + "\n" +
                "    lat: " + toIndentedString(this.lat) + "\n" +
                "    lon: " + toIndentedString(this.lon) + "\n" +
                "    distance: " + toIndentedString(this.distance) + "\n" +
                "}";
    }

    /**
     * Url
     *
     * @param url String object
     * @return Cinema object
     */
    public Cinema url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Plz
     *
     * @param zip String object
     * @return Cinema object
     */
    public Cinema zip(String zip) {
        this.zip = zip;
        return this;
    }

    /**
     * Modifiable version of <code>Cinema</code>.
     */
    public static class Modifiable extends Cinema {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param cinema Cinema object
         */
        public Modifiable(Cinema cinema) {
            // A null source leaves every property null.
            if (cinema == null) {
                return;
            }

            // Every copied value is an immutable String, Integer or Double, so the copy shares no
            // mutable state with the source.
            setId(cinema.getId());
            setName(cinema.getName());
            setStreet(cinema.getStreet());

            setZip(cinema.getZip());
            setCity(cinema.getCity());
            setPhone(cinema.getPhone());

            setFax(cinema.getFax());
            setEmail(cinema.getEmail());
            setUrl(cinema.getUrl());

            // Nulls are copied as they are, so an unset coordinate or distance stays unset in the
            // copy.
            setLat(cinema.getLat());
            setLon(cinema.getLon());
            setDistance(cinema.getDistance());

        }

        /**
         * City
         *
         * @param city String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable city(String city) {
            // The Modifiable return type keeps chained calls on the subclass, e.g.
            // city(...).zip(...) still yields a Modifiable.
            super.city(city);
            return this;
        }

        /**
         * Distance
         *
         * @param distance Integer object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable distance(Integer distance) {
            super.distance(distance);
            return this;
        }

        /**
         * Email
         *
         * @param email String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable email(String email) {
            super.email(email);
            return this;
        }

        /**
         * Fax
         *
         * @param fax String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable fax(String fax) {
            super.fax(fax);
            return this;
        }

        /**
         * Identifier for Cinema
         *
         * @param id Integer object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        /**
         * Lat
         *
         * @param lat Double object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable lat(Double lat) {
            super.lat(lat);
            return this;
        }

        /**
         * Lon
         *
         * @param lon Double object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable lon(Double lon) {
            super.lon(lon);
            return this;
        }

        /**
         * Name
         *
         * @param name String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        /**
         * Phone
         *
         * @param phone String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable phone(String phone) {
            super.phone(phone);
            return this;
        }

        /**
         * City
         *
         * @param city String object
         * @return void
         */
        @Override
        public void setCity(String city) {
            super.setCity(city);
        }

        /**
         * Distance
         *
         * @param distance Integer object
         * @return void
         */
        @Override
        public void setDistance(Integer distance) {
            super.setDistance(distance);
        }

        /**
         * Email
         *
         * @param email String object
         * @return void
         */
        @Override
        public void setEmail(String email) {
            super.setEmail(email);
        }

        /**
         * Fax
         *
         * @param fax String object
         * @return void
         */
        @Override
        public void setFax(String fax) {
            super.setFax(fax);
        }

        /**
         * Identifier for Cinema
         *
         * @param id Integer object
         * @return void
         */
        @Override
        public void setId(Integer id) {
            super.setId(id);
        }

        /**
         * Lat
         *
         * @param lat Double object
         * @return void
         */
        @Override
        public void setLat(Double lat) {
            super.setLat(lat);
        }

        /**
         * Lon
         *
         * @param lon Double object
         * @return void
         */
        @Override
        public void setLon(Double lon) {
            super.setLon(lon);
        }

        /**
         * Name
         *
         * @param name String object
         * @return void
         */
        @Override
        public void setName(String name) {
            super.setName(name);
        }

        /**
         * Phone
         *
         * @param phone String object
         * @return void
         */
        @Override
        public void setPhone(String phone) {
            super.setPhone(phone);
        }

        /**
         * Street
         *
         * @param street String object
         * @return void
         */
        @Override
        public void setStreet(String street) {
            super.setStreet(street);
        }

        /**
         * Url
         *
         * @param url String object
         * @return void
         */
        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        /**
         * Plz
         *
         * @param zip String object
         * @return void
         */
        @Override
        public void setZip(String zip) {
            super.setZip(zip);
        }

        /**
         * Street
         *
         * @param street String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable street(String street) {
            super.street(street);
            return this;
        }

        /**
         * Url
         *
         * @param url String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }

        /**
         * Plz
         *
         * @param zip String object
         * @return CinemaModifiable for chaining.
         */
        @Override
        public Modifiable zip(String zip) {
            super.zip(zip);
            return this;
        }
    }
}
