/*
 * Holds one location record: identifiers, postal address, coordinates, opening status and hours,
 * services, and four lists (categories, phone numbers, URLs, payment methods). Gson maps it to
 * JSON through @SerializedName keys. Values come from Gson, from void setters, or from fluent
 * methods that set a field and return the same object for chaining. The plain list getters hand
 * out read-only views, cached per object and rebuilt only when the list reference changes, while
 * the ...Modifiable getters return the live ArrayList. The nested Modifiable subclass can copy
 * another location and makes the plain list getters return the live lists too.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DDSLocation implements Serializable {
    /**
     * Fixed version id for Java serialization, so serialized instances stay readable as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("appleLocationID")
    private String appleLocationID = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("street")
    private String street = null;

    @SerializedName("houseNumber")
    private String houseNumber = null;

    @SerializedName("zip")
    private String zip = null;

    @SerializedName("city")
    private String city = null;

    /**
     * Boxed Float, so a missing coordinate is null rather than 0. equals compares it with
     * Float.equals, which treats NaN as equal to NaN but 0.0f and -0.0f as different.
     */
    @SerializedName("latitude")
    private Float latitude = null;

    @SerializedName("longitude")
    private Float longitude = null;

    /**
     * Read and written through the adapter of DDSOpeningStatus, so a status string that no
     * constant matches is read as null.
     */
    @SerializedName("locationStatus")
    private DDSOpeningStatus locationStatus = null;

    @SerializedName("openingsHours")
    private String openingsHours = null;

    @SerializedName("services")
    private String services = null;

    /**
     * The four lists start as null, not empty, and the add...Item methods create them on first
     * use. The setters and list-taking fluent methods store the caller's ArrayList itself, so
     * later adds through this object also change that caller's list.
     */
    @SerializedName("categories")
    private ArrayList<String> categories = null;

    @SerializedName("phoneNumbers")
    private ArrayList<DDSPhoneNumber> phoneNumbers = null;

    @SerializedName("urls")
    private ArrayList<DDSUrl> urls = null;

    @SerializedName("paymentMethods")
    private ArrayList<String> paymentMethods = null;

    /**
     * Compared, hashed and printed through the equals, hashCode and toString of DDSAsset.
     */
    @SerializedName("assets")
    private DDSAsset assets = null;

    /**
     * Cached read-only view handed out by getCategories. It is transient, so neither Gson nor Java
     * serialization writes it, and equals and hashCode leave it out.
     */
    private transient List<String> categoriesUnmodifiable = null;
    /**
     * The categories list that categoriesUnmodifiable currently wraps. getCategories compares it
     * by reference with categories to decide whether the view is stale, and the three pairs below
     * work the same way for their lists.
     */
    private transient ArrayList<String> categoriesReferencedByUnmodifiable = null;
    private transient List<DDSPhoneNumber> phoneNumbersUnmodifiable = null;
    private transient ArrayList<DDSPhoneNumber> phoneNumbersReferencedByUnmodifiable = null;
    private transient List<DDSUrl> urlsUnmodifiable = null;
    private transient ArrayList<DDSUrl> urlsReferencedByUnmodifiable = null;
    private transient List<String> paymentMethodsUnmodifiable = null;
    private transient ArrayList<String> paymentMethodsReferencedByUnmodifiable = null;


    /**
     * Adds four spaces after every line break, so a nested object's multi-line toString sits
     * inside this object's block. A value that prints as two lines gets four spaces before its
     * second line, and null prints as the text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list on the first add, so on a fresh object one call gives a one-element list.
     * Duplicates and null items are appended as given. A view already returned by getCategories
     * wraps the same list and shows the new item without being rebuilt. The other three add...Item
     * methods follow this pattern.
     */
    public DDSLocation addCategoriesItem(String categoriesItem) {
        if (this.categories == null) {
            this.categories = new ArrayList<String>();
        }
        this.categories.add(categoriesItem);
        return this;
    }

    public DDSLocation addPaymentMethodsItem(String paymentMethodsItem) {
        if (this.paymentMethods == null) {
            this.paymentMethods = new ArrayList<String>();
        }
        this.paymentMethods.add(paymentMethodsItem);
        return this;
    }

    public DDSLocation addPhoneNumbersItem(DDSPhoneNumber phoneNumbersItem) {
        if (this.phoneNumbers == null) {
            this.phoneNumbers = new ArrayList<DDSPhoneNumber>();
        }
        this.phoneNumbers.add(phoneNumbersItem);
        return this;
    }

    public DDSLocation addUrlsItem(DDSUrl urlsItem) {
        if (this.urls == null) {
            this.urls = new ArrayList<DDSUrl>();
        }
        this.urls.add(urlsItem);
        return this;
    }

    /**
     * Fluent setters like this one assign the field and return this, so calls chain, e.g. new
     * DDSLocation().id("1").city("x"). They neither copy nor validate the value.
     */
    public DDSLocation appleLocationID(String appleLocationID) {
        this.appleLocationID = appleLocationID;
        return this;
    }

    public DDSLocation assets(DDSAsset assets) {
        this.assets = assets;
        return this;
    }

    /**
     * Stores the given list itself, and the next getCategories call sees a new reference and wraps
     * it. Passing null removes the list.
     */
    public DDSLocation categories(ArrayList<String> categories) {
        this.categories = categories;
        return this;
    }

    public DDSLocation city(String city) {
        this.city = city;
        return this;
    }

    /**
     * Compares all seventeen data fields with Objects.equals, lists by element order and content,
     * so a null list and an empty list count as different. Because of the instanceof check, a
     * Modifiable equals a plain DDSLocation with the same values. The cached views take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DDSLocation)) {
            return false;
        }
        DDSLocation location = (DDSLocation) o;
        return Objects.equals(this.id, location.id) &&
                Objects.equals(this.appleLocationID, location.appleLocationID) &&
                Objects.equals(this.name, location.name) &&
                Objects.equals(this.street, location.street) &&
                Objects.equals(this.houseNumber, location.houseNumber) &&
                Objects.equals(this.zip, location.zip) &&
                Objects.equals(this.city, location.city) &&
                Objects.equals(this.latitude, location.latitude) &&
                Objects.equals(this.longitude, location.longitude) &&
                Objects.equals(this.locationStatus, location.locationStatus) &&
                Objects.equals(this.openingsHours, location.openingsHours) &&
                Objects.equals(this.services, location.services) &&
                Objects.equals(this.categories, location.categories) &&
                Objects.equals(this.phoneNumbers, location.phoneNumbers) &&
                Objects.equals(this.urls, location.urls) &&
                Objects.equals(this.paymentMethods, location.paymentMethods) &&
                Objects.equals(this.assets, location.assets);
    }

    /**
     * Get appleLocationID
     *
     * @return appleLocationID
     */
    public String getAppleLocationID() {
        return appleLocationID;
    }

    /**
     * Get assets
     *
     * @return assets
     */
    public DDSAsset getAssets() {
        return assets;
    }

    /**
     * Attention: This is an unmodifiable list
     *
     * @return categories
     */
    public List<String> getCategories() {
        // Rebuilds the view only when categories refers to a different list than the one last
        // wrapped. Example: after setCategories(a), the first call wraps a and the second returns
        // the same view. After setCategories(b), the next call wraps b. While both references are
        // null, the comparison is false and the cached null is returned.
        if (categories != categoriesReferencedByUnmodifiable) {
            // The view is backed by the live list, so items added later through addCategoriesItem
            // or getCategoriesModifiable appear in it. Only writes through the view itself throw
            // UnsupportedOperationException.
            categoriesUnmodifiable = (categories == null ? null : Collections.unmodifiableList(categories));
            categoriesReferencedByUnmodifiable = categories;
        }
        return categoriesUnmodifiable;
    }

    /**
     * Attention: This is a modifiable list
     *
     * @return categoriesModifiable
     */
    public ArrayList<String> getCategoriesModifiable() {
        // Returns the stored list itself, or null when none is set. Changes made through it reach
        // this object and any view from getCategories.
        return categories;
    }

    /**
     * The address city
     *
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * The address house number
     *
     * @return houseNumber
     */
    public String getHouseNumber() {
        return houseNumber;
    }

    /**
     * ID of the location
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * The geo latitude coordinate
     *
     * @return latitude
     */
    public Float getLatitude() {
        return latitude;
    }

    /**
     * DDSOpeningStatus for the location
     *
     * @return locationStatus
     */
    public DDSOpeningStatus getLocationStatus() {
        return locationStatus;
    }

    /**
     * The geo longitude coordinate
     *
     * @return longitude
     */
    public Float getLongitude() {
        return longitude;
    }

    /**
     * The name of the location
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * The opening hours
     *
     * @return openingsHours
     */
    public String getOpeningsHours() {
        return openingsHours;
    }

    /**
     * Attention: This is an unmodifiable list
     *
     * @return paymentMethods
     */
    public List<String> getPaymentMethods() {
        // Same reference-checked cache as getCategories, applied to paymentMethods.
        if (paymentMethods != paymentMethodsReferencedByUnmodifiable) {
            paymentMethodsUnmodifiable = (paymentMethods == null ? null : Collections.unmodifiableList(paymentMethods));
            paymentMethodsReferencedByUnmodifiable = paymentMethods;
        }
        return paymentMethodsUnmodifiable;
    }

    /**
     * Attention: This is a modifiable list
     *
     * @return paymentMethodsModifiable
     */
    public ArrayList<String> getPaymentMethodsModifiable() {
        return paymentMethods;
    }

    /**
     * Attention: This is an unmodifiable list
     *
     * @return phoneNumbers
     */
    public List<DDSPhoneNumber> getPhoneNumbers() {
        // Same cache as getCategories. The view blocks changes to the list, but each
        // DDSPhoneNumber in it can still be changed through its own setters.
        if (phoneNumbers != phoneNumbersReferencedByUnmodifiable) {
            phoneNumbersUnmodifiable = (phoneNumbers == null ? null : Collections.unmodifiableList(phoneNumbers));
            phoneNumbersReferencedByUnmodifiable = phoneNumbers;
        }
        return phoneNumbersUnmodifiable;
    }

    /**
     * Attention: This is a modifiable list
     *
     * @return phoneNumbersModifiable
     */
    public ArrayList<DDSPhoneNumber> getPhoneNumbersModifiable() {
        return phoneNumbers;
    }

    /**
     * The services offered
     *
     * @return services
     */
    public String getServices() {
        return services;
    }

    /**
     * The address street
     *
     * @return street
     */
    public String getStreet() {
        return street;
    }

    /**
     * Attention: This is an unmodifiable list
     *
     * @return urls
     */
    public List<DDSUrl> getUrls() {
        // Same reference-checked cache as getCategories, applied to urls.
        if (urls != urlsReferencedByUnmodifiable) {
            urlsUnmodifiable = (urls == null ? null : Collections.unmodifiableList(urls));
            urlsReferencedByUnmodifiable = urls;
        }
        return urlsUnmodifiable;
    }

    /**
     * Attention: This is a modifiable list
     *
     * @return urlsModifiable
     */
    public ArrayList<DDSUrl> getUrlsModifiable() {
        return urls;
    }

    /**
     * The address zip
     *
     * @return zip
     */
    public String getZip() {
        return zip;
    }

    /**
     * Hashes the same seventeen fields that equals compares, so equal locations give equal hashes.
     * Lists are hashed by content, so adding to a list changes the hash of an object already
     * placed in a HashSet or used as a HashMap key.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, appleLocationID, name, street, houseNumber, zip, city, latitude, longitude, locationStatus, openingsHours, services, categories, phoneNumbers, urls, paymentMethods, assets);
    }

    public DDSLocation houseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
        return this;
    }

    public DDSLocation id(String id) {
        this.id = id;
        return this;
    }

    public DDSLocation latitude(Float latitude) {
        this.latitude = latitude;
        return this;
    }

    public DDSLocation locationStatus(DDSOpeningStatus locationStatus) {
        this.locationStatus = locationStatus;
        return this;
    }

    public DDSLocation longitude(Float longitude) {
        this.longitude = longitude;
        return this;
    }

    public DDSLocation name(String name) {
        this.name = name;
        return this;
    }

    public DDSLocation openingsHours(String openingsHours) {
        this.openingsHours = openingsHours;
        return this;
    }

    public DDSLocation paymentMethods(ArrayList<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
        return this;
    }

    public DDSLocation phoneNumbers(ArrayList<DDSPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        return this;
    }

    public DDSLocation services(String services) {
        this.services = services;
        return this;
    }

    /**
     * Set appleLocationID
     *
     * @param appleLocationID appleLocationID
     */
    public void setAppleLocationID(String appleLocationID) {
        this.appleLocationID = appleLocationID;
    }

    /**
     * Set assets
     *
     * @param assets assets
     */
    public void setAssets(DDSAsset assets) {
        this.assets = assets;
    }

    /**
     * Set categories
     *
     * @param categories categories
     */
    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    /**
     * The address city
     *
     * @param city city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The address house number
     *
     * @param houseNumber houseNumber
     */
    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * ID of the location
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The geo latitude coordinate
     *
     * @param latitude latitude
     */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    /**
     * DDSOpeningStatus for the location
     *
     * @param locationStatus locationStatus
     */
    public void setLocationStatus(DDSOpeningStatus locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * The geo longitude coordinate
     *
     * @param longitude longitude
     */
    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * The name of the location
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The opening hours
     *
     * @param openingsHours openingsHours
     */
    public void setOpeningsHours(String openingsHours) {
        this.openingsHours = openingsHours;
    }

    /**
     * Set paymentMethods
     *
     * @param paymentMethods paymentMethods
     */
    public void setPaymentMethods(ArrayList<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Set phoneNumbers
     *
     * @param phoneNumbers phoneNumbers
     */
    public void setPhoneNumbers(ArrayList<DDSPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    /**
     * The services offered
     *
     * @param services services
     */
    public void setServices(String services) {
        this.services = services;
    }

    /**
     * The address street
     *
     * @param street street
     */
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Set urls
     *
     * @param urls urls
     */
    public void setUrls(ArrayList<DDSUrl> urls) {
        this.urls = urls;
    }

    /**
     * The address zip
     *
     * @param zip zip
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    public DDSLocation street(String street) {
        this.street = street;
        return this;
    }

    /**
     * Builds a multi-line dump with one indented line per field, in declaration order. Each value
     * passes through toIndentedString so nested objects stay inside the braces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DDSLocation {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    appleLocationID: ").append(toIndentedString(appleLocationID)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    street: ").append(toIndentedString(street)).append("\n");
        sb.append("    houseNumber: ").append(toIndentedString(houseNumber)).append("\n");
        sb.append("    zip: ").append(toIndentedString(zip)).append("\n");
        sb.append("    city: ").append(toIndentedString(city)).append("\n");
        sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
        sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
        sb.append("    locationStatus: ").append(toIndentedString(locationStatus)).append("\n");
        sb.append("    openingsHours: ").append(toIndentedString(openingsHours)).append("\n");
        sb.append("    services: ").append(toIndentedString(services)).append("\n");
        // Lists print through their own toString, as [a, b], and an unset list prints as null.
        sb.append("    categories: ").append(toIndentedString(categories)).append("\n");
        sb.append("    phoneNumbers: ").append(toIndentedString(phoneNumbers)).append("\n");
        sb.append("    urls: ").append(toIndentedString(urls)).append("\n");
        sb.append("    paymentMethods: ").append(toIndentedString(paymentMethods)).append("\n");
        sb.append("    assets: ").append(toIndentedString(assets)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public DDSLocation urls(ArrayList<DDSUrl> urls) {
        this.urls = urls;
        return this;
    }

    public DDSLocation zip(String zip) {
        this.zip = zip;
        return this;
    }


    /**
     * Subclass whose plain list getters return the live ArrayList instead of a read-only view, and
     * whose fluent methods return Modifiable so chains keep the subtype. By ordinary overriding,
     * code that holds it as a DDSLocation also gets the live lists from the four list getters.
     */
    public static class Modifiable extends DDSLocation {
        public Modifiable() {
            super();
        }

        /**
         * Copy constructor, where a null source leaves every field null. Text, numbers, the status
         * and the assets object are taken over by reference. Each non-null list is copied into a
         * new ArrayList, so adding to or removing from the copy leaves the source's lists
         * untouched, while the elements themselves are shared.
         */
        public Modifiable(DDSLocation other) {
            if (other == null) {
                return;
            }
            setId(other.getId());
            setAppleLocationID(other.getAppleLocationID());
            setName(other.getName());
            setStreet(other.getStreet());
            setHouseNumber(other.getHouseNumber());
            setZip(other.getZip());
            setCity(other.getCity());
            setLatitude(other.getLatitude());
            setLongitude(other.getLongitude());
            setLocationStatus(other.getLocationStatus());
            setOpeningsHours(other.getOpeningsHours());
            setServices(other.getServices());
            setAssets(other.getAssets());
            // The getter gives the read-only view for a plain source and the live list for a
            // Modifiable source, and either way the new ArrayList copies the current items. A null
            // list stays null rather than becoming empty.
            if (other.getCategories() != null) {
                setCategories(new ArrayList<>(other.getCategories()));
            }
            if (other.getPhoneNumbers() != null) {
                setPhoneNumbers(new ArrayList<>(other.getPhoneNumbers()));
            }
            if (other.getUrls() != null) {
                setUrls(new ArrayList<>(other.getUrls()));
            }
            if (other.getPaymentMethods() != null) {
                setPaymentMethods(new ArrayList<>(other.getPaymentMethods()));
            }
        }

        /**
         * Same effect as the base method but typed as Modifiable, so new
         * Modifiable().addCategoriesItem("a").name("b") needs no cast. The other fluent overrides
         * below follow this pattern.
         */
        @Override
        public Modifiable addCategoriesItem(String categoriesItem) {
            super.addCategoriesItem(categoriesItem);
            return this;
        }

        @Override
        public Modifiable addPaymentMethodsItem(String paymentMethodsItem) {
            super.addPaymentMethodsItem(paymentMethodsItem);
            return this;
        }

        @Override
        public Modifiable addPhoneNumbersItem(DDSPhoneNumber phoneNumbersItem) {
            super.addPhoneNumbersItem(phoneNumbersItem);
            return this;
        }

        @Override
        public Modifiable addUrlsItem(DDSUrl urlsItem) {
            super.addUrlsItem(urlsItem);
            return this;
        }

        @Override
        public Modifiable appleLocationID(String appleLocationID) {
            super.appleLocationID(appleLocationID);
            return this;
        }

        @Override
        public Modifiable assets(DDSAsset assets) {
            super.assets(assets);
            return this;
        }

        @Override
        public Modifiable categories(ArrayList<String> categories) {
            super.categories(categories);
            return this;
        }

        @Override
        public Modifiable city(String city) {
            super.city(city);
            return this;
        }

        /**
         * Returns the raw list and bypasses the cached view the base class keeps, giving null when
         * no categories are set. The three getters after it do the same for their lists.
         */
        @Override
        public ArrayList<String> getCategories() {
            return super.getCategoriesModifiable();
        }

        @Override
        public ArrayList<String> getPaymentMethods() {
            return super.getPaymentMethodsModifiable();
        }

        @Override
        public ArrayList<DDSPhoneNumber> getPhoneNumbers() {
            return super.getPhoneNumbersModifiable();
        }

        @Override
        public ArrayList<DDSUrl> getUrls() {
            return super.getUrlsModifiable();
        }

        @Override
        public Modifiable houseNumber(String houseNumber) {
            super.houseNumber(houseNumber);
            return this;
        }

        @Override
        public Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable latitude(Float latitude) {
            super.latitude(latitude);
            return this;
        }

        @Override
        public Modifiable locationStatus(DDSOpeningStatus locationStatus) {
            super.locationStatus(locationStatus);
            return this;
        }

        @Override
        public Modifiable longitude(Float longitude) {
            super.longitude(longitude);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public Modifiable openingsHours(String openingsHours) {
            super.openingsHours(openingsHours);
            return this;
        }

        @Override
        public Modifiable paymentMethods(ArrayList<String> paymentMethods) {
            super.paymentMethods(paymentMethods);
            return this;
        }

        @Override
        public Modifiable phoneNumbers(ArrayList<DDSPhoneNumber> phoneNumbers) {
            super.phoneNumbers(phoneNumbers);
            return this;
        }

        @Override
        public Modifiable services(String services) {
            super.services(services);
            return this;
        }

        /**
         * The setter overrides only delegate to the base setters and change no behavior.
         */
        @Override
        public void setAppleLocationID(String appleLocationID) {
            super.setAppleLocationID(appleLocationID);
        }

        @Override
        public void setAssets(DDSAsset assets) {
            super.setAssets(assets);
        }

        @Override
        public void setCategories(ArrayList<String> categories) {
            super.setCategories(categories);
        }

        @Override
        public void setCity(String city) {
            super.setCity(city);
        }

        @Override
        public void setHouseNumber(String houseNumber) {
            super.setHouseNumber(houseNumber);
        }

        @Override
        public void setId(String id) {
            super.setId(id);
        }

        @Override
        public void setLatitude(Float latitude) {
            super.setLatitude(latitude);
        }

        @Override
        public void setLocationStatus(DDSOpeningStatus locationStatus) {
            super.setLocationStatus(locationStatus);
        }

        @Override
        public void setLongitude(Float longitude) {
            super.setLongitude(longitude);
        }

        @Override
        public void setName(String name) {
            super.setName(name);
        }

        @Override
        public void setOpeningsHours(String openingsHours) {
            super.setOpeningsHours(openingsHours);
        }

        @Override
        public void setPaymentMethods(ArrayList<String> paymentMethods) {
            super.setPaymentMethods(paymentMethods);
        }

        @Override
        public void setPhoneNumbers(ArrayList<DDSPhoneNumber> phoneNumbers) {
            super.setPhoneNumbers(phoneNumbers);
        }

        @Override
        public void setServices(String services) {
            super.setServices(services);
        }

        @Override
        public void setStreet(String street) {
            super.setStreet(street);
        }

        @Override
        public void setUrls(ArrayList<DDSUrl> urls) {
            super.setUrls(urls);
        }

        @Override
        public void setZip(String zip) {
            super.setZip(zip);
        }

        @Override
        public Modifiable street(String street) {
            super.street(street);
            return this;
        }

        @Override
        public Modifiable urls(ArrayList<DDSUrl> urls) {
            super.urls(urls);
            return this;
        }

        @Override
        public Modifiable zip(String zip) {
            super.zip(zip);
            return this;
        }

    }
}
