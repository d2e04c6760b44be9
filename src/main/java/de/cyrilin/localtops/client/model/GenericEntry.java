/*
 * Holds one record of 18 nullable fields, each bound by a Gson annotation to a JSON key of the
 * same name, with chaining setters, void setters, value-based equals and hashCode, and a
 * multi-line toString. The two list fields, images and nestedContent, are read through
 * unmodifiable views that are cached and rebuilt only when the list reference changes. Raw
 * accessors and the nested Modifiable subclass expose the lists themselves. Modifiable can also be
 * built from another entry, copying its lists shallowly. Every field starts null and every setter
 * accepts null, so readers must expect null anywhere.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Mutable and not synchronized: the view caches below are read and written inside getters, so
 * concurrent readers on different threads may each rebuild a view.
 */
public class GenericEntry implements Serializable {

    /**
     * Java serialization compares this id when reading a stream; changing it makes streams written
     * with the old value unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key comes from the annotation, not the field name, so a Java field can be renamed
     * without changing the wire format as long as the annotation keeps its string.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("street")
    private String street = null;

    @SerializedName("zip")
    private String zip = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("url")
    private String url = null;

    /**
     * Boxed Double rather than double, so an absent value stays null instead of becoming 0.0; the
     * same holds for id and distance as Integer.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    @SerializedName("distance")
    private Integer distance = null;

    @SerializedName("header")
    private String header = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("openingTimes")
    private String openingTimes = null;

    /**
     * Declared as ArrayList rather than List so that getImagesModifiable and Modifiable.getImages
     * can hand out the concrete type.
     */
    @SerializedName("images")
    private ArrayList<String> images = null;

    @SerializedName("primaryValue")
    private String primaryValue = null;

    /**
     * Element type is Object, so nothing constrains what the list holds; when Gson fills it,
     * elements arrive as Gson's generic maps, lists, numbers, strings or booleans.
     */
    @SerializedName("nestedContent")
    private ArrayList<Object> nestedContent = null;

    @SerializedName("shareLink")
    private String shareLink = null;

    /**
     * Leaves all 18 fields null; the fluent setters below can then fill it in a single chained
     * expression.
     */
    public GenericEntry() {
    }

    /**
     * Shifts every line after the first of a nested value's toString four spaces right, so
     * multi-line values line up inside the enclosing block; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: a value printing as "a\nb" becomes "a\n    b", which lands under the "
        // field: " prefix used in toString.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Add an item to images, creating the list if needed
     *
     * @param imagesItem
     * @return this
     **/
    public GenericEntry addImagesItem(String imagesItem) {
        ArrayList<String> images;
        images = this.images;
        // With no list yet, a new one is created; e.g. on a fresh entry, addImagesItem("x") leaves
        // images as [x], and a second call with "y" gives [x, y].
        if (images == null) {
            images = new ArrayList<String>();
        }
        images.add(imagesItem);
        // Needed only for the newly created list; for an existing list the reference is unchanged,
        // and any cached view already shows the new item because it wraps the same list.
        this.images = images;
        return this;
    }

    /**
     * Add an item to nestedContent, creating the list if needed
     *
     * @param nestedContentItem
     * @return this
     **/
    public GenericEntry addNestedContentItem(Object nestedContentItem) {
        ArrayList<Object> nestedContent;
        nestedContent = this.nestedContent;
        // Same lazy creation as addImagesItem; a null item is added like any other element.
        if (nestedContent == null) {
            nestedContent = new ArrayList<Object>();
        }
        nestedContent.add(nestedContentItem);
        this.nestedContent = nestedContent;
        return this;
    }

    /**
     * Get city (city of object)
     *
     * @return city
     **/
    public String getCity() {
        return city;
    }

    /**
     * Get description (extra description text)
     *
     * @return description
     **/
    public String getDescription() {
        return description;
    }

    /**
     * Get distance
     *
     * @return distance
     **/
    public Integer getDistance() {
        return distance;
    }

    /**
     * Get header (extra header text)
     *
     * @return header
     **/
    public String getHeader() {
        return header;
    }

    /**
     * Get id (unique_id)
     *
     * @return id
     **/
    public Integer getId() {
        return id;
    }

    /**
     * Get images as an unmodifiable view, cached until the list is replaced
     *
     * @return images
     **/
    public List<String> getImages() {
        // Compares the current list with the one the cached view was built from; only a different
        // reference builds a new view, so repeated calls return the same view object.
        ArrayList<String> images = this.images;
        // Reference comparison, not equals: after setImages(otherList) with equal contents the
        // view is still rebuilt, while items added to the same list need no rebuild because the
        // view reads through to it.
        if (images != imagesReferencedByUnmodifiable) {
            // A null list yields a null result rather than an empty view, so callers must check
            // for null.
            this.imagesUnmodifiable = images == null ? null : Collections.unmodifiableList(images);
            this.imagesReferencedByUnmodifiable = images;
        }
        return this.imagesUnmodifiable;
    }

    /**
     * Transient, so Java serialization and Gson both skip these caches; after Java deserialization
     * they are null, which differs from any non-null images list and forces a rebuild on first
     * read.
     */
    private transient List<String> imagesUnmodifiable = null;
    private transient ArrayList<String> imagesReferencedByUnmodifiable = null;

    /**
     * Get images
     *
     * @return images
     **/
    public ArrayList<String> getImagesModifiable() {
        // Returns the stored list itself; changes made through it alter this entry and appear in
        // any view already returned by getImages.
        return this.images;
    }

    /**
     * Get lat (latitude of object)
     *
     * @return lat
     **/
    public Double getLat() {
        return lat;
    }

    /**
     * Get lon (longitude of object)
     *
     * @return lon
     **/
    public Double getLon() {
        return lon;
    }

    /**
     * Get mail (mail adress of object)
     *
     * @return mail
     **/
    public String getMail() {
        return mail;
    }

    /**
     * Get name (display name)
     *
     * @return name
     **/
    public String getName() {
        return name;
    }

    /**
     * Get nestedContent as an unmodifiable view, cached until the list is replaced
     *
     * @return nestedContent
     **/
    public List<Object> getNestedContent() {
        ArrayList<Object> nestedContent = this.nestedContent;
        // Same reference-based caching as getImages, applied to nestedContent.
        if (nestedContent != nestedContentReferencedByUnmodifiable) {
            this.nestedContentUnmodifiable = nestedContent == null ? null : Collections.unmodifiableList(nestedContent);
            this.nestedContentReferencedByUnmodifiable = nestedContent;
        }
        return this.nestedContentUnmodifiable;
    }

    /**
     * Transient caches for the nestedContent view, kept apart from the serialized fields and left
     * out of equals and hashCode.
     */
    private transient List<Object> nestedContentUnmodifiable = null;
    private transient ArrayList<Object> nestedContentReferencedByUnmodifiable = null;

    /**
     * Get nestedContent
     *
     * @return nestedContent
     **/
    public ArrayList<Object> getNestedContentModifiable() {
        // Returns the stored list itself, so edits go straight into this entry.
        return this.nestedContent;
    }

    /**
     * Get openingTimes (info about opening times)
     *
     * @return openingTimes
     **/
    public String getOpeningTimes() {
        return openingTimes;
    }

    /**
     * Get phone (phone number of object)
     *
     * @return phone
     **/
    public String getPhone() {
        return phone;
    }

    /**
     * Get primaryValue
     *
     * @return primaryValue
     **/
    public String getPrimaryValue() {
        return primaryValue;
    }

    /**
     * Get sharelink (link to be transmitted)
     *
     * @return shareLink
     **/
    public String getShareLink() {
        return shareLink;
    }

    /**
     * Get street (street of object)
     *
     * @return street
     **/
    public String getStreet() {
        return street;
    }

    /**
     * Get url (url of object)
     *
     * @return url
     **/
    public String getUrl() {
        return url;
    }

    /**
     * Get zip (zip code of object)
     *
     * @return zip
     **/
    public String getZip() {
        return zip;
    }

    /**
     * @param header
     * @return this
     **/
    public GenericEntry header(String header) {
        // Each fluent setter assigns and returns this so calls chain; Modifiable overrides them to
        // keep the chain typed as Modifiable.
        this.header = header;
        return this;
    }

    /**
     * @param id
     * @return this
     **/
    public GenericEntry id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * @param images
     * @return this
     **/
    public GenericEntry images(ArrayList<String> images) {
        // Stores the caller's list without copying, so later changes the caller makes to that list
        // show up in this entry; the next getImages builds a new view for it.
        this.images = images;
        return this;
    }

    /**
     * @param lat
     * @return this
     **/
    public GenericEntry lat(Double lat) {
        this.lat = lat;
        return this;
    }

    /**
     * @param lon
     * @return this
     **/
    public GenericEntry lon(Double lon) {
        this.lon = lon;
        return this;
    }

    /**
     * @param mail
     * @return this
     **/
    public GenericEntry mail(String mail) {
        this.mail = mail;
        return this;
    }

    /**
     * @param name
     * @return this
     **/
    public GenericEntry name(String name) {
        this.name = name;
        return this;
    }

    /**
     * @param nestedContent
     * @return this
     **/
    public GenericEntry nestedContent(ArrayList<Object> nestedContent) {
        // Stores the caller's list itself, like images(...), and causes a new view on the next
        // getNestedContent.
        this.nestedContent = nestedContent;
        return this;
    }

    /**
     * @param openingTimes
     * @return this
     **/
    public GenericEntry openingTimes(String openingTimes) {
        this.openingTimes = openingTimes;
        return this;
    }

    /**
     * @param phone
     * @return this
     **/
    public GenericEntry phone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * @param primaryValue
     * @return this
     **/
    public GenericEntry primaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
        return this;
    }

    /**
     * @param city
     * @return this
     **/
    public GenericEntry city(String city) {
        this.city = city;
        return this;
    }

    /**
     * @param description
     * @return this
     **/
    public GenericEntry description(String description) {
        this.description = description;
        return this;
    }

    /**
     * @param distance
     * @return this
     **/
    public GenericEntry distance(Integer distance) {
        this.distance = distance;
        return this;
    }

    /**
     * @param shareLink
     * @return this
     **/
    public GenericEntry shareLink(String shareLink) {
        this.shareLink = shareLink;
        return this;
    }

    /**
     * @param street
     * @return this
     **/
    public GenericEntry street(String street) {
        this.street = street;
        return this;
    }

    /**
     * @param url
     * @return this
     **/
    public GenericEntry url(String url) {
        this.url = url;
        return this;
    }

    /**
     * @param zip
     * @return this
     **/
    public GenericEntry zip(String zip) {
        this.zip = zip;
        return this;
    }

    /**
     * Set city (city of object)
     *
     * @param city
     **/
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Set description (extra description text)
     *
     * @param description
     **/
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set distance
     *
     * @param distance
     **/
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * Set header (extra header text)
     *
     * @param header
     **/
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Set id (unique_id)
     *
     * @param id
     **/
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Set images
     *
     * @param images
     **/
    public void setImages(ArrayList<String> images) {
        // Replacing the list leaves views returned earlier by getImages wrapping the old list;
        // only later calls see the new one.
        this.images = images;
    }

    /**
     * Set lat (latitude of object)
     *
     * @param lat
     **/
    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * Set lon (longitude of object)
     *
     * @param lon
     **/
    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Set mail (mail adress of object)
     *
     * @param mail
     **/
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Set name (display name)
     *
     * @param name
     **/
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set nestedContent
     *
     * @param nestedContent
     **/
    public void setNestedContent(ArrayList<Object> nestedContent) {
        // Views returned earlier by getNestedContent keep wrapping the replaced list.
        this.nestedContent = nestedContent;
    }

    /**
     * Set openingTimes (info about opening times)
     *
     * @param openingTimes
     **/
    public void setOpeningTimes(String openingTimes) {
        this.openingTimes = openingTimes;
    }

    /**
     * Set phone (phone number of object)
     *
     * @param phone
     **/
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Set primaryValue
     *
     * @param primaryValue
     **/
    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    /**
     * Set sharelink (link to be transmitted)
     *
     * @param shareLink
     **/
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Set street (street of object)
     *
     * @param street
     **/
    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Set url (url of object)
     *
     * @param url
     **/
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Set zip (zip code of object)
     *
     * @param zip
     **/
    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut; also makes an entry equal to itself even when a field holds NaN.
        if (this == o) {
            return true;
        }
        // o must be a GenericEntry or a subclass of it. A plain GenericEntry and a Modifiable
        // with the same field values are therefore equal in both directions.
        if (o == null || (o instanceof GenericEntry) == false) {
            return false;
        }
        GenericEntry genericEntry = (GenericEntry) o;
        // Objects.equals treats two nulls as equal; lists match only with equal elements in the
        // same order, and Double.equals counts NaN equal to NaN but 0.0 unequal to -0.0.
        return Objects.equals(this.id, genericEntry.id) && Objects.equals(this.name, genericEntry.name) && Objects.equals(this.street, genericEntry.street)
                && Objects.equals(this.zip, genericEntry.zip) && Objects.equals(this.city, genericEntry.city) && Objects.equals(this.phone, genericEntry.phone)
                && Objects.equals(this.mail, genericEntry.mail) && Objects.equals(this.url, genericEntry.url) && Objects.equals(this.lat, genericEntry.lat)
                && Objects.equals(this.lon, genericEntry.lon) && Objects.equals(this.distance, genericEntry.distance) && Objects.equals(this.header, genericEntry.header)
                && Objects.equals(this.description, genericEntry.description) && Objects.equals(this.openingTimes, genericEntry.openingTimes)
                && Objects.equals(this.images, genericEntry.images) && Objects.equals(this.primaryValue, genericEntry.primaryValue)
                && Objects.equals(this.nestedContent, genericEntry.nestedContent) && Objects.equals(this.shareLink, genericEntry.shareLink);
    }

    @Override
    public int hashCode() {
        // Hashes the same 18 fields as equals, so equal entries get equal hashes; because every
        // field is mutable, changing one while the entry sits in a hash-based collection leaves it
        // under its old hash.
        return Objects.hash(id, name, street, zip, city, phone, mail, url, lat, lon, distance, header, description, openingTimes, images, primaryValue, nestedContent,
                shareLink);
    }

    @Override
    public String toString() {
        // Produces a block such as "class GenericEntry {\n    id: 5\n    name: null\n ... }", one
        // line per field in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("class GenericEntry {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    street: ").append(toIndentedString(street)).append("\n");
        sb.append("    zip: ").append(toIndentedString(zip)).append("\n");
        sb.append("    city: ").append(toIndentedString(city)).append("\n");
        sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
        sb.append("    mail: ").append(toIndentedString(mail)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
        sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
        sb.append("    header: ").append(toIndentedString(header)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    openingTimes: ").append(toIndentedString(openingTimes)).append("\n");
        // Lists print through ArrayList.toString, e.g. images holding a and b prints as [a, b]; a
        // null list prints as null.
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
        sb.append("    primaryValue: ").append(toIndentedString(primaryValue)).append("\n");
        sb.append("    nestedContent: ").append(toIndentedString(nestedContent)).append("\n");
        sb.append("    shareLink: ").append(toIndentedString(shareLink)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Subclass whose getters return the stored lists themselves instead of unmodifiable views, and
     * whose fluent setters return Modifiable so chained calls keep this type.
     */
    public static class Modifiable extends GenericEntry {

        public Modifiable() {
            super();
        }

        /**
         * Copy constructor: scalar fields are copied by reference, which shares only immutable
         * String, Integer and Double values, while both lists are copied into new ArrayLists.
         */
        public Modifiable(GenericEntry instance) {
            super();

            // A null source yields an entry with every field null, the same as the no-argument
            // constructor.
            if (instance == null) {
                return;
            }

            setId(instance.getId());
            setName(instance.getName());
            setStreet(instance.getStreet());
            setZip(instance.getZip());
            setCity(instance.getCity());
            setPhone(instance.getPhone());
            setMail(instance.getMail());
            setUrl(instance.getUrl());
            setLat(instance.getLat());
            setLon(instance.getLon());
            setDistance(instance.getDistance());
            setHeader(instance.getHeader());
            setDescription(instance.getDescription());
            setOpeningTimes(instance.getOpeningTimes());
            setPrimaryValue(instance.getPrimaryValue());
            setShareLink(instance.getShareLink());

            // On a plain source getImages returns the unmodifiable view and on a Modifiable the
            // raw list; both are copied into a fresh list, so adding to or removing from the copy
            // leaves the source alone, though elements are shared.
            if (instance.getImages() != null) {
                setImages(new ArrayList<String>(instance.getImages()));
            }

            // Same shallow copy for nestedContent: the list is new, but objects inside it are the
            // source's own, so changing a nested object is seen by both entries.
            if (instance.getNestedContent() != null) {
                setNestedContent(new ArrayList<Object>(instance.getNestedContent()));
            }
        }

        @Override
        public ArrayList<String> getImages() {
            // Covariant override: returns the stored list and skips the parent's view cache
            // entirely.
            return getImagesModifiable();
        }

        @Override
        public Modifiable images(ArrayList<String> images) {
            // The cast holds because the parent method returns this, which here is always a
            // Modifiable.
            return (Modifiable) super.images(images);
        }

        @Override
        public Modifiable addImagesItem(String imagesItem) {
            return (Modifiable) super.addImagesItem(imagesItem);
        }

        @Override
        public ArrayList<Object> getNestedContent() {
            return getNestedContentModifiable();
        }

        @Override
        public Modifiable nestedContent(ArrayList<Object> nestedContent) {
            return (Modifiable) super.nestedContent(nestedContent);
        }

        @Override
        public Modifiable addNestedContentItem(Object nestedContentItem) {
            return (Modifiable) super.addNestedContentItem(nestedContentItem);
        }

        @Override
        public Modifiable city(String city) {
            return (Modifiable) super.city(city);
        }

        @Override
        public Modifiable description(String description) {
            return (Modifiable) super.description(description);
        }

        @Override
        public Modifiable distance(Integer distance) {
            return (Modifiable) super.distance(distance);
        }

        @Override
        public Modifiable id(Integer id) {
            return (Modifiable) super.id(id);
        }

        @Override
        public Modifiable lat(Double lat) {
            return (Modifiable) super.lat(lat);
        }

        @Override
        public Modifiable lon(Double lon) {
            return (Modifiable) super.lon(lon);
        }

        @Override
        public Modifiable mail(String mail) {
            return (Modifiable) super.mail(mail);
        }

        @Override
        public Modifiable name(String name) {
            return (Modifiable) super.name(name);
        }

        @Override
        public Modifiable openingTimes(String openingTimes) {
            return (Modifiable) super.openingTimes(openingTimes);
        }

        @Override
        public Modifiable phone(String phone) {
            return (Modifiable) super.phone(phone);
        }

        @Override
        public Modifiable primaryValue(String primaryValue) {
            return (Modifiable) super.primaryValue(primaryValue);
        }

        @Override
        public Modifiable shareLink(String shareLink) {
            return (Modifiable) super.shareLink(shareLink);
        }

        @Override
        public Modifiable street(String street) {
            return (Modifiable) super.street(street);
        }

        @Override
        public Modifiable url(String url) {
            return (Modifiable) super.url(url);
        }

        @Override
        public Modifiable zip(String zip) {
            return (Modifiable) super.zip(zip);
        }

        @Override
        public Modifiable header(String header) {
            return (Modifiable) super.header(header);
        }

        /**
         * The void setter overrides only delegate to the parent and add no behaviour.
         */
        @Override
        public void setImages(ArrayList<String> images) {
            super.setImages(images);
        }

        @Override
        public void setNestedContent(ArrayList<Object> nestedContent) {
            super.setNestedContent(nestedContent);
        }

        @Override
        public void setCity(String city) {
            super.setCity(city);
        }

        @Override
        public void setDescription(String description) {
            super.setDescription(description);
        }

        @Override
        public void setDistance(Integer distance) {
            super.setDistance(distance);
        }

        @Override
        public void setHeader(String header) {
            super.setHeader(header);
        }

        @Override
        public void setId(Integer id) {
            super.setId(id);
        }

        @Override
        public void setLat(Double lat) {
            super.setLat(lat);
        }

        @Override
        public void setLon(Double lon) {
            super.setLon(lon);
        }

        @Override
        public void setMail(String mail) {
            super.setMail(mail);
        }

        @Override
        public void setName(String name) {
            super.setName(name);
        }

        @Override
        public void setOpeningTimes(String openingTimes) {
            super.setOpeningTimes(openingTimes);
        }

        @Override
        public void setPhone(String phone) {
            super.setPhone(phone);
        }

        @Override
        public void setPrimaryValue(String primaryValue) {
            super.setPrimaryValue(primaryValue);
        }

        @Override
        public void setShareLink(String shareLink) {
            super.setShareLink(shareLink);
        }

        @Override
        public void setStreet(String street) {
            super.setStreet(street);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        @Override
        public void setZip(String zip) {
            super.setZip(zip);
        }
    }
}
