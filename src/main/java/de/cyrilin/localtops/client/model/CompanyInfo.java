/*
 * Holds one company's profile as a Gson-mapped data object: address and contact strings, opening
 * hours keyed by string, a schedule of Step entries, and nested service and link objects. Values
 * arrive through the chaining builder methods, plain setters, the add/put helpers that create a
 * collection on first use, or Gson filling the annotated fields directly. The read getters for
 * schedule and opening hours hand out cached read-only views, while the Modifiable subclass hands
 * out the backing collections themselves. equals, hashCode and toString all cover the same fifteen
 * fields, so two instances with equal field values compare equal and hash alike.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * CompanyInfo
 */
public class CompanyInfo  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Each field is bound to the JSON key named in its annotation, and every field starts as null,
     * so a key missing from the input leaves its field null rather than empty.
     */
    @SerializedName( "id" )
    private String id = null;
    @SerializedName( "name" )
    private String name = null;
    @SerializedName( "description" )
    private String description = null;
    @SerializedName( "category" )
    private String category = null;
    @SerializedName( "street" )
    private String street = null;
    @SerializedName( "zip" )
    private String zip = null;
    @SerializedName( "city" )
    private String city = null;
    @SerializedName( "scheduledItems" )
    private String scheduledItems = null;
    @SerializedName( "phone" )
    private String phone = null;
    @SerializedName( "currency" )
    private String currency = null;
    @SerializedName( "picture" )
    private String picture = null;
    @SerializedName( "openinghours" )
    private LinkedHashMap<String, List<FromTo>> openinghours = null;
    @SerializedName( "serviceInfo" )
    private ServiceInfo serviceInfo = null;
    @SerializedName( "links" )
    private PrivacyLinks links = null;
    @SerializedName( "schedule" )
    private ArrayList<Step> schedule = null;

    /**
     * Creates an instance with every field null; Gson and the Modifiable constructors both start
     * from this state.
     */
    public CompanyInfo() { }

    /**
     * Indents every line after the first by four spaces so nested toString output lines up under
     * its field label; for example "a\nb" becomes "a\n    b", and a null field prints as the word
     * null.
     */
    private String toIndentedString(Object o) {
        if (o == null)
            return "null";

        return o.toString().replace("\n", "\n    " );
    }

    /**
     * Creates the list only on the first add, so a company that never gets a step keeps schedule
     * null instead of an empty list. Because the list reference changes on that first add, the
     * next getSchedule call rebuilds its cached view.
     */
    public CompanyInfo addScheduleItem(Step step) {
        if (this.schedule == null) {
            this.schedule = new ArrayList<Step>();
        }
        this.schedule.add(step);
        return this;
    }

    /**
     * Company Category
     * @return category
     */
    public String getCategory() {
        return category;
    }

    /**
     * City
     * @return city
     */
    public String getCity() {
        return city;
    }

    /**
     * Currency
     * @return currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Company ID
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Get links
     * @return links
     */
    public PrivacyLinks getLinks() {
        return links;
    }

    /**
     * Company Name
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Get openinghours
     * @return openinghours
     */
    public Map<String, List<FromTo>> getOpeninghours() {
        // Reads the field once into a local so the comparison and the wrapped map refer to the
        // same object. For example, after openinghours(m) the stored reference differs from the
        // cached one, so m is wrapped once; later calls return that same view until another map is
        // set. A null field yields a null result, not an empty map. Entries added to the current
        // map through putOpeninghoursItem show through the existing view without a rebuild,
        // because the view reads the backing map.
        LinkedHashMap<String, List<FromTo>> openinghours = this.openinghours;
        // rebuild the cached read-only view only when the backing map was replaced
        if (openinghours != openinghoursReferencedByUnmodifiable) {
            openinghoursUnmodifiable = openinghours == null ? null : Collections.unmodifiableMap(openinghours);
            openinghoursReferencedByUnmodifiable = this.openinghours;
        }
        return openinghoursUnmodifiable;
    }
    /**
     * A lazily built read-only view and the map it wraps. Both are transient, so Gson and Java
     * serialization skip them, and after deserialization they start null and are rebuilt on first
     * access.
     */
    private transient Map<String, List<FromTo>> openinghoursUnmodifiable;
    private transient Map<String, List<FromTo>> openinghoursReferencedByUnmodifiable;

    /**
     * Get openinghours
     * @return modifiable openinghours
     */
    public Map<String, List<FromTo>> getOpeninghoursModifiable() {
        // Returns the stored map itself, or null, so changes made through it alter this object and
        // are reflected in equals, hashCode and the read-only view.
        return openinghours;
    }

    /**
     * Phone
     * @return phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Picture
     * @return picture
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Get schedule
     * @return schedule
     */
    public List<Step> getSchedule() {
        // Same caching scheme as getOpeninghours: the view is rebuilt only when the schedule field
        // points at a different list than the one last wrapped, and a null schedule yields null.
        ArrayList<Step> schedule = this.schedule;
        // rebuild the cached read-only view only when the backing list was replaced
        if (schedule != scheduleReferencedByUnmodifiable) {
            scheduleUnmodifiable = schedule == null ? null : Collections.unmodifiableList(schedule);
            scheduleReferencedByUnmodifiable = this.schedule;
        }
        return scheduleUnmodifiable;
    }
    /**
     * Transient cache for getSchedule; the second field records which list the view was built
     * from, so swapping the list through a setter or builder is detected by reference comparison.
     */
    private transient List<Step> scheduleUnmodifiable;
    private transient ArrayList<Step> scheduleReferencedByUnmodifiable;

    /**
     * Get schedule
     * @return modifiable schedule
     */
    public ArrayList<Step> getScheduleModifiable() {
        // Exposes the backing list itself, so adding or removing steps through it changes this
        // object directly.
        return schedule;
    }

    /**
     * Get scheduledItems
     * @return scheduledItems
     */
    public String getScheduledItems() {
        return scheduledItems;
    }

    /**
     * Get serviceInfo
     * @return serviceInfo
     */
    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /**
     * Street
     * @return street
     */
    public String getStreet() {
        return street;
    }

    /**
     * ZIP Code
     * @return zip
     */
    public String getZip() {
        return zip;
    }


    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, in the same order, so equal instances
        // always produce equal hash codes. A map or list that is mutated after the object is
        // placed in a hash-based collection changes this value.
        return Objects.hash(id, name, description, category, street, zip, city, scheduledItems, phone, currency, picture, openinghours, serviceInfo, links, schedule);
    }


    /**
     * Builder-style setter: stores the value and returns this so calls can be chained. The
     * Modifiable subclass overrides each of these to return its own type.
     */
    public CompanyInfo category(String category) {
        this.category = category;
        return this;
    }
    /**
     * Company Category
     * @param category 
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public CompanyInfo city(String city) {
        this.city = city;
        return this;
    }
    /**
     * City
     * @param city 
     */
    public void setCity(String city) {
        this.city = city;
    }

    public CompanyInfo currency(String currency) {
        this.currency = currency;
        return this;
    }
    /**
     * Currency
     * @param currency 
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public CompanyInfo description(String description) {
        this.description = description;
        return this;
    }
    /**
     * Description
     * @param description 
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public CompanyInfo id(String id) {
        this.id = id;
        return this;
    }
    /**
     * Company ID
     * @param id 
     */
    public void setId(String id) {
        this.id = id;
    }

    public CompanyInfo links(PrivacyLinks links) {
        this.links = links;
        return this;
    }
    /**
     * Get links
     * @param links 
     */
    public void setLinks(PrivacyLinks links) {
        this.links = links;
    }

    public CompanyInfo name(String name) {
        this.name = name;
        return this;
    }
    /**
     * Company Name
     * @param name 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's map reference without copying it, so later changes the caller makes to
     * that map are visible here.
     */
    public CompanyInfo openinghours(LinkedHashMap<String, List<FromTo>> openinghours) {
        this.openinghours = openinghours;
        return this;
    }
    /**
     * Get openinghours
     * @param openinghours 
     */
    public void setOpeninghours(LinkedHashMap<String, List<FromTo>> openinghours) {
        this.openinghours = openinghours;
    }

    public CompanyInfo phone(String phone) {
        this.phone = phone;
        return this;
    }
    /**
     * Phone
     * @param phone 
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CompanyInfo picture(String picture) {
        this.picture = picture;
        return this;
    }
    /**
     * Picture
     * @param picture 
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Creates the map on first use and then puts the entry. An existing key has its list replaced,
     * and a null key or value is accepted, as LinkedHashMap allows both.
     */
    public CompanyInfo putOpeninghoursItem(String key, List<FromTo> openinghoursItem) {
        if (this.openinghours == null) {
            this.openinghours = new LinkedHashMap<String, List<FromTo>>();
        }
        this.openinghours.put(key, openinghoursItem);
        return this;
    }

    /**
     * Stores the given list reference as is; passing null clears the schedule, and getSchedule
     * will then return null.
     */
    public CompanyInfo schedule(ArrayList<Step> schedule) {
        this.schedule = schedule;
        return this;
    }
    /**
     * Get schedule
     * @param schedule 
     */
    public void setSchedule(ArrayList<Step> schedule) {
        this.schedule = schedule;
    }

    public CompanyInfo scheduledItems(String scheduledItems) {
        this.scheduledItems = scheduledItems;
        return this;
    }
    /**
     * Get scheduledItems
     * @param scheduledItems 
     */
    public void setScheduledItems(String scheduledItems) {
        this.scheduledItems = scheduledItems;
    }

    public CompanyInfo serviceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
        return this;
    }
    /**
     * Get serviceInfo
     * @param serviceInfo 
     */
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public CompanyInfo street(String street) {
        this.street = street;
        return this;
    }
    /**
     * Street
     * @param street 
     */
    public void setStreet(String street) {
        this.street = street;
    }


    @Override
    public String toString() {
        // Builds a multi-line dump with one field per line. Nested objects and collections pass
        // through toIndentedString, so their own line breaks gain indentation.
        return "class CompanyInfo {\n" +
            "    id: " + toIndentedString(id) + "\n" +
            "    name: " + toIndentedString(name) + "\n" +
            "    description: " + toIndentedString(description) + "\n" +
            "    category: " + toIndentedString(category) + "\n" +
            "    street: " + toIndentedString(street) + "\n" +
            "    zip: " + toIndentedString(zip) + "\n" +
            "    city: " + toIndentedString(city) + "\n" +
            "    scheduledItems: " + toIndentedString(scheduledItems) + "\n" +
            "    phone: " + toIndentedString(phone) + "\n" +
            "    currency: " + toIndentedString(currency) + "\n" +
            "    picture: " + toIndentedString(picture) + "\n" +
            "    openinghours: " + toIndentedString(openinghours) + "\n" +
            "    serviceInfo: " + toIndentedString(serviceInfo) + "\n" +
            "    links: " + toIndentedString(links) + "\n" +
            "    schedule: " + toIndentedString(schedule) + "\n" +
            "}";
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) {
            return true;
        }
        // Accepts o if it is any CompanyInfo, including a Modifiable, so a plain CompanyInfo can
        // equal a Modifiable that holds the same values, whichever side the comparison starts from.
        if ( o == null || !( o instanceof CompanyInfo ) ) {
            return false;
        }
        CompanyInfo companyInfo = (CompanyInfo)o;

        // Compares all fields with null-tolerant equality. The schedule comparison depends on
        // element order, while the opening hours comparison uses map equality, which ignores key
        // order.
        return Objects.equals( this.id, companyInfo.id )
                && Objects.equals( this.name, companyInfo.name )
                && Objects.equals( this.description, companyInfo.description )
                && Objects.equals( this.category, companyInfo.category )
                && Objects.equals( this.street, companyInfo.street )
                && Objects.equals( this.zip, companyInfo.zip )
                && Objects.equals( this.city, companyInfo.city )
                && Objects.equals( this.scheduledItems, companyInfo.scheduledItems )
                && Objects.equals( this.phone, companyInfo.phone )
                && Objects.equals( this.currency, companyInfo.currency )
                && Objects.equals( this.picture, companyInfo.picture )
                && Objects.equals( this.openinghours, companyInfo.openinghours )
                && Objects.equals( this.serviceInfo, companyInfo.serviceInfo )
                && Objects.equals( this.links, companyInfo.links )
                && Objects.equals( this.schedule, companyInfo.schedule );
    }
    public CompanyInfo zip(String zip) {
        this.zip = zip;
        return this;
    }
    /**
     * ZIP Code
     * @param zip 
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * A variant whose schedule and opening hours getters return the live backing collections
     * instead of read-only views. Its overrides of the builder methods return Modifiable, so
     * chained calls keep the subclass type.
     */
    public static class Modifiable extends CompanyInfo {

        public Modifiable() { }

        /**
         * Copies another instance field by field; a null source leaves every field null. Strings,
         * service info and links are shared by reference, not copied.
         */
        public Modifiable(CompanyInfo object) {
            if ( object == null ) {
                return;
            }
            setId( object.getId() );
            setName( object.getName() );
            setDescription( object.getDescription() );
            setCategory( object.getCategory() );
            setStreet( object.getStreet() );
            setZip( object.getZip() );
            setCity( object.getCity() );
            setScheduledItems( object.getScheduledItems() );
            setPhone( object.getPhone() );
            setCurrency( object.getCurrency() );
            setPicture( object.getPicture() );
            setServiceInfo( object.getServiceInfo() );
            setLinks( object.getLinks() );
            // Copies through the getters into new collections, so adding or removing entries on
            // the copy leaves the source unchanged. The Step objects themselves, and the FromTo
            // lists inside the map, are still shared with the source.
            if (object.getSchedule() != null) {
                setSchedule( new ArrayList<Step>( object.getSchedule() ) );
            }
            if (object.getOpeninghours() != null) {
                setOpeninghours( new LinkedHashMap<String, List<FromTo>>( object.getOpeninghours() ) );
            }
        }

        /**
         * Delegates to the parent and narrows the return type so a chain started on a Modifiable
         * keeps returning Modifiable.
         */
        @Override
        public Modifiable addScheduleItem(Step step) {
            super.addScheduleItem( step );
            return this;
        }

        @Override
        public Modifiable category(String category) {
            super.category( category );
            return this;
        }

        @Override
        public Modifiable city(String city) {
            super.city( city );
            return this;
        }

        @Override
        public Modifiable currency(String currency) {
            super.currency( currency );
            return this;
        }

        @Override
        public Modifiable description(String description) {
            super.description( description );
            return this;
        }

        @Override
        public Modifiable id(String id) {
            super.id( id );
            return this;
        }

        @Override
        public Modifiable links(PrivacyLinks links) {
            super.links( links );
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name( name );
            return this;
        }

        @Override
        public Modifiable openinghours(LinkedHashMap<String, List<FromTo>> openinghours) {
            super.openinghours( openinghours );
            return this;
        }

        @Override
        public Modifiable phone(String phone) {
            super.phone( phone );
            return this;
        }

        @Override
        public Modifiable picture(String picture) {
            super.picture( picture );
            return this;
        }

        @Override
        public Modifiable putOpeninghoursItem(String key, List<FromTo> openinghoursItem) {
            super.putOpeninghoursItem( key, openinghoursItem );
            return this;
        }

        @Override
        public Modifiable schedule(ArrayList<Step> schedule) {
            super.schedule( schedule );
            return this;
        }

        @Override
        public Modifiable scheduledItems(String scheduledItems) {
            super.scheduledItems( scheduledItems );
            return this;
        }

        @Override
        public Modifiable serviceInfo(ServiceInfo serviceInfo) {
            super.serviceInfo( serviceInfo );
            return this;
        }

        /**
         * Plain setters only delegate to the parent; they add no behaviour of their own.
         */
        @Override
        public void setCategory(String category) {
            super.setCategory( category );
        }

        @Override
        public void setCity(String city) {
            super.setCity( city );
        }

        @Override
        public void setCurrency(String currency) {
            super.setCurrency( currency );
        }

        @Override
        public void setDescription(String description) {
            super.setDescription( description );
        }

        @Override
        public void setId(String id) {
            super.setId( id );
        }

        @Override
        public void setLinks(PrivacyLinks links) {
            super.setLinks( links );
        }

        @Override
        public void setName(String name) {
            super.setName( name );
        }

        @Override
        public void setOpeninghours(LinkedHashMap<String, List<FromTo>> openinghours) {
            super.setOpeninghours( openinghours );
        }

        @Override
        public void setPhone(String phone) {
            super.setPhone( phone );
        }

        @Override
        public void setPicture(String picture) {
            super.setPicture( picture );
        }

        @Override
        public void setSchedule(ArrayList<Step> schedule) {
            super.setSchedule( schedule );
        }

        @Override
        public void setScheduledItems(String scheduledItems) {
            super.setScheduledItems( scheduledItems );
        }

        @Override
        public void setServiceInfo(ServiceInfo serviceInfo) {
            super.setServiceInfo( serviceInfo );
        }

        @Override
        public void setStreet(String street) {
            super.setStreet( street );
        }

        @Override
        public void setZip(String zip) {
            super.setZip( zip );
        }

        @Override
        public Modifiable street(String street) {
            super.street( street );
            return this;
        }

        /**
         * Bypasses the read-only cache and returns the backing map, or null, so callers can edit
         * the opening hours in place.
         */
        @Override
        public Map<String, List<FromTo>> getOpeninghours() {
            return getOpeninghoursModifiable();
        }

        /**
         * Narrows the return type to ArrayList and returns the stored list itself, so steps can be
         * added or removed directly; the result is null if no schedule has been set.
         */
        @Override
        public ArrayList<Step> getSchedule() {
            return getScheduleModifiable();
        }

        @Override
        public Modifiable zip(String zip) {
            super.zip( zip );
            return this;
        }

    }

}
