/*
 * Holds one business directory entry as Gson maps it to and from JSON. Each field is bound to a
 * JSON key by @SerializedName, nested values use their own model types, and the open state goes
 * through a string-based enum adapter. Fields are set either with void setters or with fluent
 * methods that return the record for chaining, and list or map fields can also be grown one item
 * at a time, which creates the collection on first use. Collection getters hand out read-only
 * views that are cached and rebuilt only when the backing collection object is replaced. The
 * nested Modifiable subclass returns the live collections instead and adds a constructor that
 * copies another record. Equality, hashing and the text form all cover the same full set of
 * serialized fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * General Information about a business entry.
 */
public class DirectoryRecord implements Serializable {
  /**
   * Fixed at 1 for Java serialization. The cached view fields below are transient, so a
   * deserialized record starts with them null, and each collection getter rebuilds its view on the
   * first call.
   */
  private static final long serialVersionUID = 1L;


  /**
   * Unique id of the entry.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * Nested object bound to the JSON key "tracking". Its getter returns the held instance itself,
   * so changes made to it are seen by this record and by any Modifiable copied from it.
   */
  @SerializedName("tracking")
  private TrackingInfo tracking = null;

  /**
   * Plain string bound to "thirdParty". It stays null when the JSON has no such key.
   */
  @SerializedName("thirdParty")
  private String thirdParty = null;

  /**
   * True if the business entry has paid add ons.
   */
  @SerializedName("premium")
  private Boolean premium = null;

  /**
   * Branches of the business entry
   */
  @SerializedName("branches")
  private ArrayList<Branch> branches = null;

  /**
   * Name of the business entry.
   */
  @SerializedName("name")
  private String name = null;

  /**
   * Street and housenumber of the business entry.
   */
  @SerializedName("street")
  private String street = null;

  /**
   * Zipcode of the business entry.
   */
  @SerializedName("zip")
  private String zip = null;

  /**
   * City of the business entry.
   */
  @SerializedName("city")
  private String city = null;

  /**
   * District of the business entry.
   */
  @SerializedName("district")
  private String district = null;

  /**
   * Raw phone number of the business entry.
   */
  @SerializedName("phone")
  private String phone = null;

  /**
   * Tariff of the phone number
   */
  @SerializedName("phoneTariff")
  private String phoneTariff = null;

  /**
   * Held by reference like the other nested objects. The Modifiable copy constructor passes the
   * same instance along rather than a duplicate.
   */
  @SerializedName("freeCall")
  private FreeCall freeCall = null;

  /**
   * Homepage of the business entry.
   */
  @SerializedName("homepage")
  private String homepage = null;

  /**
   * Nested contact object bound to "contacts". It is compared through its own equals in this
   * class's equals and hashCode.
   */
  @SerializedName("contacts")
  private ContactDetails contacts = null;

  /**
   * Nested rating object, held and copied by reference.
   */
  @SerializedName("rating")
  private Rating rating = null;

  /**
   * List of the main categories of the business entry.
   */
  @SerializedName("categories")
  private ArrayList<Category> categories = null;

  /**
   * Picture of the business logo.
   */
  @SerializedName("logo")
  private String logo = null;

  /**
   * List of pictures of the business entry.
   */
  @SerializedName("pictures")
  private ArrayList<Picture> pictures = null;

  /**
   * Latitude (WGS84) of the business address location.
   */
  @SerializedName("lat")
  private Double lat = null;

  /**
   * Longitude (WGS84) of the business address location.
   */
  @SerializedName("lon")
  private Double lon = null;

  /**
   * Distance to the search coordinates.
   */
  @SerializedName("distance")
  private Integer distance = null;

  /**
   * Is the business currently opened.
   */
  @JsonAdapter(OpenEnum.Adapter.class)
  public enum OpenEnum {
    /**
     * Each constant carries the exact string used on the wire, and the adapter reads and writes
     * that string instead of the constant's name.
     */
    YES("yes"),
    NO("no"),
    /**
     * The NULL constant is a real value, distinct from a Java null, and is read from the JSON
     * string "null".
     */
    NULL("null");

    /**
     * Wire text for the constant, returned by getValue and toString and matched by fromValue.
     */
    private String value;

    OpenEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Gives the wire text rather than the constant name, e.g. YES prints as "yes".
      return String.valueOf(value);
    }

    /**
     * Scans every constant and compares its wire text with equals, so matching is exact and
     * case-sensitive. "no" gives NO, while "No", any unknown text or a null argument gives null
     * rather than an exception.
     */
    public static OpenEnum fromValue(String text) {
      for (OpenEnum b : OpenEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<OpenEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final OpenEnum enumeration) throws IOException {
        // Writes the constant's wire text as a JSON string, e.g. NULL becomes the string "null"
        // and not a JSON null.
        jsonWriter.value(String.valueOf(enumeration.getValue()));
      }

      @Override
      public OpenEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and maps it through fromValue, so an unknown string yields a
        // Java null in the field.
        String value = jsonReader.nextString();
        return OpenEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Defaults to the NULL constant instead of a Java null. A record created with the no-argument
   * constructor and never given an open value therefore reports NULL.
   */
  @SerializedName("open")
  private OpenEnum open = OpenEnum.NULL;

  /**
   * Text information about the opening hours of the business.
   */
  @SerializedName("openInfo")
  private String openInfo = null;

  /**
   * Opening hours of the business.
   */
  @SerializedName("openingHours")
  private LinkedHashMap<String, List<FromTo>> openingHours = null;

  /**
   * Text information about the opening hours of the business.
   */
  @SerializedName("openingText")
  private String openingText = null;

  /**
   * List field wrapped by getAppointments in the same cached read-only view as the other lists.
   */
  @SerializedName("appointments")
  private ArrayList<Appointment> appointments = null;

  // Cached read-only views, rebuilt whenever the backing collection is replaced.
  private transient List<Branch> branchesUnmodifiable = null;
  /**
   * Each ...ReferencedByUnmodifiable field holds the exact collection object that its view was
   * built from. The getters compare it by identity with the current field to decide whether the
   * view is stale.
   */
  private transient ArrayList<Branch> branchesReferencedByUnmodifiable = null;
  private transient List<Category> categoriesUnmodifiable = null;
  private transient ArrayList<Category> categoriesReferencedByUnmodifiable = null;
  private transient List<Picture> picturesUnmodifiable = null;
  private transient ArrayList<Picture> picturesReferencedByUnmodifiable = null;
  private transient Map<String, List<FromTo>> openingHoursUnmodifiable = null;
  /**
   * Typed as Map, but it only ever receives the LinkedHashMap read from the openingHours field.
   */
  private transient Map<String, List<FromTo>> openingHoursReferencedByUnmodifiable = null;
  private transient List<Appointment> appointmentsUnmodifiable = null;
  private transient ArrayList<Appointment> appointmentsReferencedByUnmodifiable = null;


  /**
   * Unique id of the entry.
   *
   * @return id
   **/
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  /**
   * Get tracking
   *
   * @return tracking
   **/
  public TrackingInfo getTracking() {
    return tracking;
  }

  public void setTracking(TrackingInfo tracking) {
    this.tracking = tracking;
  }


  /**
   * Get thirdParty
   *
   * @return thirdParty
   **/
  public String getThirdParty() {
    return thirdParty;
  }

  public void setThirdParty(String thirdParty) {
    this.thirdParty = thirdParty;
  }


  /**
   * True if the business entry has paid add ons.
   *
   * @return premium
   **/
  public Boolean isPremium() {
    // Boxed, so it returns null when premium was never set. Unboxing it directly in a condition
    // would throw NullPointerException.
    return premium;
  }

  public void setPremium(Boolean premium) {
    this.premium = premium;
  }


  /**
   * Fluent counterpart of setId. It returns this so calls can be chained, and Modifiable overrides
   * it only to narrow the return type.
   */
  public DirectoryRecord id(String id) {
    this.id = id;
    return this;
  }


  public DirectoryRecord tracking(TrackingInfo tracking) {
    this.tracking = tracking;
    return this;
  }


  public DirectoryRecord thirdParty(String thirdParty) {
    this.thirdParty = thirdParty;
    return this;
  }


  public DirectoryRecord premium(Boolean premium) {
    this.premium = premium;
    return this;
  }


  /**
   * Stores the caller's list itself without copying. Later changes the caller makes to that list
   * show through this record, and the next getBranches call rebuilds its view because the
   * reference changed.
   */
  public DirectoryRecord branches(ArrayList<Branch> branches) {
    this.branches = branches;
    return this;
  }

  /**
   * Creates an empty list on first use, so adding to a record without branches works. ArrayList
   * accepts null, so a null item is stored as a null element.
   */
  public DirectoryRecord addBranchesItem(Branch branchesItem) {
    if (this.branches == null) {
      this.branches = new ArrayList<Branch>();
    }
    this.branches.add(branchesItem);
    return this;
  }

  /**
   * Branches of the business entry
   *
   * @return branches
   **/
  public List<Branch> getBranches() {
    // Reads the field once so that the identity check and the wrapping both use the same list
    // reference.
    ArrayList<Branch> localBranches = this.branches;
    // Worked trace: first call with list L finds a cached reference of null, which is not L, so it
    // builds a view of L. A second call sees L again and returns the same view object. After
    // setBranches(M) the view is rebuilt for M. After setBranches(null) both the cached reference
    // and the view become null.
    if (localBranches != branchesReferencedByUnmodifiable) {
      branchesReferencedByUnmodifiable = localBranches;
      branchesUnmodifiable = localBranches == null ? null : Collections.unmodifiableList(localBranches);
    }
    // The view is live over the backing list. Items added through addBranchesItem or
    // getBranchesModifiable appear in it, while add, set or remove called on the view throw
    // UnsupportedOperationException.
    return branchesUnmodifiable;
  }

  /**
   * Branches of the business entry
   *
   * @return branches
   **/
  public ArrayList<Branch> getBranchesModifiable() {
    // Returns the backing list itself, or null if none was set. Changes made to it alter this
    // record directly.
    return this.branches;
  }

  /**
   * Same effect as branches(...) without returning the record. The cached view is not touched here
   * and is refreshed lazily by getBranches.
   */
  public void setBranches(ArrayList<Branch> branches) {
    this.branches = branches;
  }


  public DirectoryRecord name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Name of the business entry.
   *
   * @return name
   **/
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  public DirectoryRecord street(String street) {
    this.street = street;
    return this;
  }

  /**
   * Street and housenumber of the business entry.
   *
   * @return street
   **/
  public String getStreet() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }


  public DirectoryRecord zip(String zip) {
    this.zip = zip;
    return this;
  }

  /**
   * Zipcode of the business entry.
   *
   * @return zip
   **/
  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }


  public DirectoryRecord city(String city) {
    this.city = city;
    return this;
  }

  /**
   * City of the business entry.
   *
   * @return city
   **/
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }


  public DirectoryRecord district(String district) {
    this.district = district;
    return this;
  }

  /**
   * District of the business entry.
   *
   * @return district
   **/
  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }


  public DirectoryRecord phone(String phone) {
    this.phone = phone;
    return this;
  }

  /**
   * Raw phone number of the business entry.
   *
   * @return phone
   **/
  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }


  public DirectoryRecord phoneTariff(String phoneTariff) {
    this.phoneTariff = phoneTariff;
    return this;
  }

  /**
   * Tariff of the phone number
   *
   * @return phoneTariff
   **/
  public String getPhoneTariff() {
    return phoneTariff;
  }

  public void setPhoneTariff(String phoneTariff) {
    this.phoneTariff = phoneTariff;
  }


  public DirectoryRecord freeCall(FreeCall freeCall) {
    this.freeCall = freeCall;
    return this;
  }

  /**
   * Get freeCall
   *
   * @return freeCall
   **/
  public FreeCall getFreeCall() {
    return freeCall;
  }

  public void setFreeCall(FreeCall freeCall) {
    this.freeCall = freeCall;
  }


  public DirectoryRecord homepage(String homepage) {
    this.homepage = homepage;
    return this;
  }

  /**
   * Homepage of the business entry.
   *
   * @return homepage
   **/
  public String getHomepage() {
    return homepage;
  }

  public void setHomepage(String homepage) {
    this.homepage = homepage;
  }


  public DirectoryRecord contacts(ContactDetails contacts) {
    this.contacts = contacts;
    return this;
  }

  /**
   * Get contacts
   *
   * @return contacts
   **/
  public ContactDetails getContacts() {
    return contacts;
  }

  public void setContacts(ContactDetails contacts) {
    this.contacts = contacts;
  }


  public DirectoryRecord rating(Rating rating) {
    this.rating = rating;
    return this;
  }

  /**
   * Get rating
   *
   * @return rating
   **/
  public Rating getRating() {
    return rating;
  }

  public void setRating(Rating rating) {
    this.rating = rating;
  }


  public DirectoryRecord categories(ArrayList<Category> categories) {
    this.categories = categories;
    return this;
  }

  /**
   * Same lazy creation as addBranchesItem. Because adding to an existing list keeps the same
   * object, a view that getCategories already handed out shows the new item.
   */
  public DirectoryRecord addCategoriesItem(Category categoriesItem) {
    if (this.categories == null) {
      this.categories = new ArrayList<Category>();
    }
    this.categories.add(categoriesItem);
    return this;
  }

  /**
   * List of the main categories of the business entry.
   *
   * @return categories
   **/
  public List<Category> getCategories() {
    // Same identity-based cache as getBranches, with its own pair of cached fields, so replacing
    // categories invalidates only this view.
    ArrayList<Category> localCategories = this.categories;
    if (localCategories != categoriesReferencedByUnmodifiable) {
      categoriesReferencedByUnmodifiable = localCategories;
      categoriesUnmodifiable = localCategories == null ? null : Collections.unmodifiableList(localCategories);
    }
    return categoriesUnmodifiable;
  }

  /**
   * List of the main categories of the business entry.
   *
   * @return categories
   **/
  public ArrayList<Category> getCategoriesModifiable() {
    return this.categories;
  }

  public void setCategories(ArrayList<Category> categories) {
    this.categories = categories;
  }


  public DirectoryRecord logo(String logo) {
    this.logo = logo;
    return this;
  }

  /**
   * Picture of the business logo.
   *
   * @return logo
   **/
  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }


  public DirectoryRecord pictures(ArrayList<Picture> pictures) {
    this.pictures = pictures;
    return this;
  }

  public DirectoryRecord addPicturesItem(Picture picturesItem) {
    if (this.pictures == null) {
      this.pictures = new ArrayList<Picture>();
    }
    this.pictures.add(picturesItem);
    return this;
  }

  /**
   * List of pictures of the business entry.
   *
   * @return pictures
   **/
  public List<Picture> getPictures() {
    // Rebuilds the pictures view only when the pictures field points to a different list than the
    // cached one, including a change to or from null.
    ArrayList<Picture> localPictures = this.pictures;
    if (localPictures != picturesReferencedByUnmodifiable) {
      picturesReferencedByUnmodifiable = localPictures;
      picturesUnmodifiable = localPictures == null ? null : Collections.unmodifiableList(localPictures);
    }
    return picturesUnmodifiable;
  }

  /**
   * List of pictures of the business entry.
   *
   * @return pictures
   **/
  public ArrayList<Picture> getPicturesModifiable() {
    return this.pictures;
  }

  public void setPictures(ArrayList<Picture> pictures) {
    this.pictures = pictures;
  }


  public DirectoryRecord lat(Double lat) {
    this.lat = lat;
    return this;
  }

  /**
   * Latitude (WGS84) of the business address location.
   *
   * @return lat
   **/
  public Double getLat() {
    // Boxed Double that is null when no coordinate was given. equals compares it with
    // Double.equals, so 0.0 and -0.0 count as different.
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }


  public DirectoryRecord lon(Double lon) {
    this.lon = lon;
    return this;
  }

  /**
   * Longitude (WGS84) of the business address location.
   *
   * @return lon
   **/
  public Double getLon() {
    return lon;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }


  public DirectoryRecord distance(Integer distance) {
    this.distance = distance;
    return this;
  }

  /**
   * Distance to the search coordinates.
   *
   * @return distance
   **/
  public Integer getDistance() {
    // Boxed and null when unset. Its unit depends on what the JSON supplied and is not converted
    // here.
    return distance;
  }

  public void setDistance(Integer distance) {
    this.distance = distance;
  }


  public DirectoryRecord open(OpenEnum open) {
    this.open = open;
    return this;
  }

  /**
   * Is the business currently opened.
   *
   * @return open
   **/
  public OpenEnum getOpen() {
    return open;
  }

  public void setOpen(OpenEnum open) {
    this.open = open;
  }


  public DirectoryRecord openInfo(String openInfo) {
    this.openInfo = openInfo;
    return this;
  }

  /**
   * Text information about the opening hours of the business.
   *
   * @return openInfo
   **/
  public String getOpenInfo() {
    return openInfo;
  }

  public void setOpenInfo(String openInfo) {
    this.openInfo = openInfo;
  }


  /**
   * Stores the given map as-is. A LinkedHashMap is required, so insertion order of the keys is
   * kept in this record.
   */
  public DirectoryRecord openingHours(LinkedHashMap<String, List<FromTo>> openingHours) {
    this.openingHours = openingHours;
    return this;
  }

  /**
   * Creates an insertion-ordered map on first use. Putting an existing key replaces its list but
   * keeps the key's original position, e.g. put("a", x), put("b", y), put("a", z) leaves the order
   * a, b with a mapped to z.
   */
  public DirectoryRecord putOpeningHoursItem(String key, List<FromTo> openingHoursItem) {
    if (this.openingHours == null) {
      this.openingHours = new LinkedHashMap<String, List<FromTo>>();
    }
    this.openingHours.put(key, openingHoursItem);
    return this;
  }

  /**
   * Opening hours of the business.
   *
   * @return openingHours
   **/
  public Map<String, List<FromTo>> getOpeningHours() {
    LinkedHashMap<String, List<FromTo>> localOpeningHours = this.openingHours;
    if (localOpeningHours != openingHoursReferencedByUnmodifiable) {
      openingHoursReferencedByUnmodifiable = localOpeningHours;
      // unmodifiableMap blocks changes to the map only. The List<FromTo> values inside stay the
      // original lists and remain mutable through this view.
      openingHoursUnmodifiable = localOpeningHours == null ? null : Collections.unmodifiableMap(localOpeningHours);
    }
    return openingHoursUnmodifiable;
  }

  /**
   * Opening hours of the business.
   *
   * @return openingHours
   **/
  public Map<String, List<FromTo>> getOpeningHoursModifiable() {
    // Returns the backing map itself under the wider Map type. Changes made through it alter this
    // record.
    return this.openingHours;
  }

  public void setOpeningHours(LinkedHashMap<String, List<FromTo>> openingHours) {
    this.openingHours = openingHours;
  }


  public DirectoryRecord openingText(String openingText) {
    this.openingText = openingText;
    return this;
  }

  /**
   * Text information about the opening hours of the business.
   *
   * @return openingText
   **/
  public String getOpeningText() {
    return openingText;
  }

  public void setOpeningText(String openingText) {
    this.openingText = openingText;
  }


  public DirectoryRecord appointments(ArrayList<Appointment> appointments) {
    this.appointments = appointments;
    return this;
  }

  public DirectoryRecord addAppointmentsItem(Appointment appointmentsItem) {
    if (this.appointments == null) {
      this.appointments = new ArrayList<Appointment>();
    }
    this.appointments.add(appointmentsItem);
    return this;
  }

  /**
   * Get appointments
   *
   * @return appointments
   **/
  public List<Appointment> getAppointments() {
    // Same identity-cached wrapping as the other list getters. A null appointments field always
    // yields null, never an empty list.
    ArrayList<Appointment> localAppointments = this.appointments;
    if (localAppointments != appointmentsReferencedByUnmodifiable) {
      appointmentsReferencedByUnmodifiable = localAppointments;
      appointmentsUnmodifiable = localAppointments == null ? null : Collections.unmodifiableList(localAppointments);
    }
    return appointmentsUnmodifiable;
  }

  /**
   * Get appointments
   *
   * @return appointments
   **/
  public ArrayList<Appointment> getAppointmentsModifiable() {
    return this.appointments;
  }

  public void setAppointments(ArrayList<Appointment> appointments) {
    this.appointments = appointments;
  }


  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips the field-by-field comparison for the same object.
    if (this == o) {
      return true;
    }
    // o must be a DirectoryRecord or a subclass. A plain record can therefore equal a Modifiable
    // holding the same values, in either direction.
    if (o == null || !(o instanceof DirectoryRecord)) {
      return false;
    }
    // Fields of the other record are read directly rather than through getters, so Modifiable's
    // overridden getters play no part in equality.
    DirectoryRecord directoryrecord = (DirectoryRecord) o;
    // Compares every serialized field with the null-safe Objects.equals, where two nulls are
    // equal. Lists must match element by element in order, while the opening-hours maps use
    // Map.equals and ignore key order. The transient view caches are left out, so whether a getter
    // has been called never affects the result.
    return Objects.equals(this.id, directoryrecord.id) && Objects.equals(this.tracking, directoryrecord.tracking)
        && Objects.equals(this.thirdParty, directoryrecord.thirdParty)
        && Objects.equals(this.premium, directoryrecord.premium)
        && Objects.equals(this.branches, directoryrecord.branches)
        && Objects.equals(this.name, directoryrecord.name) && Objects.equals(this.street, directoryrecord.street)
        && Objects.equals(this.zip, directoryrecord.zip) && Objects.equals(this.city, directoryrecord.city)
        && Objects.equals(this.district, directoryrecord.district)
        && Objects.equals(this.phone, directoryrecord.phone)
        && Objects.equals(this.phoneTariff, directoryrecord.phoneTariff)
        && Objects.equals(this.freeCall, directoryrecord.freeCall)
        && Objects.equals(this.homepage, directoryrecord.homepage)
        && Objects.equals(this.contacts, directoryrecord.contacts)
        && Objects.equals(this.rating, directoryrecord.rating)
        && Objects.equals(this.categories, directoryrecord.categories)
        && Objects.equals(this.logo, directoryrecord.logo)
        && Objects.equals(this.pictures, directoryrecord.pictures) && Objects.equals(this.lat, directoryrecord.lat)
        && Objects.equals(this.lon, directoryrecord.lon)
        && Objects.equals(this.distance, directoryrecord.distance) && Objects.equals(this.open, directoryrecord.open)
        && Objects.equals(this.openInfo, directoryrecord.openInfo)
        && Objects.equals(this.openingHours, directoryrecord.openingHours)
        && Objects.equals(this.openingText, directoryrecord.openingText)
        && Objects.equals(this.appointments, directoryrecord.appointments);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal records give equal hashes. Every field
    // is mutable, so changing one after the record is placed in a HashSet or used as a HashMap key
    // changes its hash there.
    return Objects.hash(id, tracking, thirdParty, premium, branches, name, street, zip, city, district, phone,
        phoneTariff, freeCall, homepage, contacts, rating, categories, logo, pictures, lat, lon, distance, open,
        openInfo, openingHours, openingText, appointments);
  }

  @Override
  public String toString() {

    // Builds one line per field, indented by four spaces, and passes each value through
    // toIndentedString so multi-line nested text keeps that indentation.
    return "class DirectoryRecord {\n" + "    id: " + toIndentedString(id) + "\n" + "    tracking: "
        + toIndentedString(tracking) + "\n" + "    thirdParty: " + toIndentedString(thirdParty) + "\n"
        + "    premium: " + toIndentedString(premium) + "\n" + "    branches: " + toIndentedString(branches) + "\n"
        + "    name: " + toIndentedString(name) + "\n" + "    street: " + toIndentedString(street) + "\n"
        + "    zip: " + toIndentedString(zip) + "\n" + "    city: " + toIndentedString(city) + "\n" + "    district: "
        + toIndentedString(district) + "\n" + "    phone: " + toIndentedString(phone) + "\n" + "    phoneTariff: "
        + toIndentedString(phoneTariff) + "\n" + "    freeCall: " + toIndentedString(freeCall) + "\n"
        + "    homepage: " + toIndentedString(homepage) + "\n" + "    contacts: " + toIndentedString(contacts) + "\n"
        + "    rating: " + toIndentedString(rating) + "\n" + "    categories: " + toIndentedString(categories) + "\n"
        + "    logo: " + toIndentedString(logo) + "\n" + "    pictures: " + toIndentedString(pictures) + "\n"
        + "    lat: " + toIndentedString(lat) + "\n" + "    lon: " + toIndentedString(lon) + "\n" + "    distance: "
        + toIndentedString(distance) + "\n" + "    open: " + toIndentedString(open) + "\n" + "    openInfo: "
        + toIndentedString(openInfo) + "\n" + "    openingHours: " + toIndentedString(openingHours) + "\n"
        + "    openingText: " + toIndentedString(openingText) + "\n" + "    appointments: "
        + toIndentedString(appointments) + "\n" + "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, e.g. a value whose text is "a\nb" becomes "a\n    b",
    // which lines it up under the enclosing field.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Subclass whose collection getters return the backing collections rather than read-only views.
   * Its fluent methods return Modifiable so chains keep that type. Because equals accepts any
   * DirectoryRecord, a Modifiable equals a plain record with the same values.
   */
  public static class Modifiable extends DirectoryRecord {
    public Modifiable() {

    }

    /**
     * Copies another record. Scalar and nested-object fields are taken by reference, while each
     * non-null list or map is copied into a new collection that holds the same elements, so adding
     * or removing items here leaves the source unchanged.
     */
    public Modifiable(DirectoryRecord pojoBase) {
      // With a null source every field keeps its default: all values are null except open, which
      // stays the NULL constant.
      if (pojoBase == null) {
        return;
      }
      this.setId(pojoBase.getId());
      this.setTracking(pojoBase.getTracking());
      this.setThirdParty(pojoBase.getThirdParty());
      // Copies the boxed value unchanged, including null.
      this.setPremium(pojoBase.isPremium());

      this.setName(pojoBase.getName());
      this.setStreet(pojoBase.getStreet());
      this.setZip(pojoBase.getZip());
      this.setCity(pojoBase.getCity());
      this.setDistrict(pojoBase.getDistrict());
      this.setPhone(pojoBase.getPhone());
      this.setPhoneTariff(pojoBase.getPhoneTariff());
      this.setFreeCall(pojoBase.getFreeCall());
      this.setHomepage(pojoBase.getHomepage());
      this.setContacts(pojoBase.getContacts());
      this.setRating(pojoBase.getRating());
      this.setLogo(pojoBase.getLogo());
      this.setLat(pojoBase.getLat());
      this.setLon(pojoBase.getLon());
      this.setDistance(pojoBase.getDistance());
      // Copies whatever the source holds, so a source whose open was set to a Java null overwrites
      // the NULL default with null.
      this.setOpen(pojoBase.getOpen());
      this.setOpenInfo(pojoBase.getOpenInfo());

      this.setOpeningText(pojoBase.getOpeningText());

      // Reads through the getter, which on a plain source returns the read-only view and fills the
      // source's cache fields as a side effect. Wrapping it in a new ArrayList gives this copy a
      // list of its own.
      if (pojoBase.getBranches() != null) {
        this.setBranches(new ArrayList<>(pojoBase.getBranches()));
      }
      if (pojoBase.getCategories() != null) {
        this.setCategories(new ArrayList<>(pojoBase.getCategories()));
      }
      if (pojoBase.getPictures() != null) {
        this.setPictures(new ArrayList<>(pojoBase.getPictures()));
      }
      if (pojoBase.getAppointments() != null) {
        this.setAppointments(new ArrayList<>(pojoBase.getAppointments()));
      }
      if (pojoBase.getOpeningHours() != null) {
        // The new LinkedHashMap keeps the source's key order, but the List<FromTo> values are the
        // same list objects as in the source.
        this.setOpeningHours(new LinkedHashMap<>(pojoBase.getOpeningHours()));
      }

    }

    /**
     * Each fluent override calls the base method and returns this typed as Modifiable, e.g. new
     * Modifiable().id(x).name(y) stays a Modifiable throughout the chain.
     */
    @Override
    public Modifiable id(String id) {
      super.id(id);
      return this;
    }

    @Override
    public Modifiable tracking(TrackingInfo tracking) {
      super.tracking(tracking);
      return this;
    }

    @Override
    public Modifiable thirdParty(String thirdParty) {
      super.thirdParty(thirdParty);
      return this;
    }

    @Override
    public Modifiable premium(Boolean premium) {
      super.premium(premium);
      return this;
    }

    @Override
    public Modifiable branches(ArrayList<Branch> branches) {
      super.branches(branches);
      return this;
    }

    @Override
    public Modifiable addBranchesItem(Branch branchesItem) {
      super.addBranchesItem(branchesItem);
      return this;
    }

    /**
     * Returns the backing list directly, possibly null, without building a cached view. Code that
     * holds this object as a DirectoryRecord and calls getBranches therefore gets a mutable list.
     */
    @Override
    public ArrayList<Branch> getBranches() {
      return getBranchesModifiable();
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

    @Override
    public Modifiable district(String district) {
      super.district(district);
      return this;
    }

    @Override
    public Modifiable phone(String phone) {
      super.phone(phone);
      return this;
    }

    @Override
    public Modifiable phoneTariff(String phoneTariff) {
      super.phoneTariff(phoneTariff);
      return this;
    }

    @Override
    public Modifiable freeCall(FreeCall freeCall) {
      super.freeCall(freeCall);
      return this;
    }

    @Override
    public Modifiable homepage(String homepage) {
      super.homepage(homepage);
      return this;
    }

    @Override
    public Modifiable contacts(ContactDetails contacts) {
      super.contacts(contacts);
      return this;
    }

    @Override
    public Modifiable rating(Rating rating) {
      super.rating(rating);
      return this;
    }

    @Override
    public Modifiable categories(ArrayList<Category> categories) {
      super.categories(categories);
      return this;
    }

    @Override
    public Modifiable addCategoriesItem(Category categoriesItem) {
      super.addCategoriesItem(categoriesItem);
      return this;
    }

    /**
     * Same as getBranches here: the result is the live categories list with the narrower ArrayList
     * type.
     */
    @Override
    public ArrayList<Category> getCategories() {
      return getCategoriesModifiable();
    }

    @Override
    public Modifiable logo(String logo) {
      super.logo(logo);
      return this;
    }

    @Override
    public Modifiable pictures(ArrayList<Picture> pictures) {
      super.pictures(pictures);
      return this;
    }

    @Override
    public Modifiable addPicturesItem(Picture picturesItem) {
      super.addPicturesItem(picturesItem);
      return this;
    }

    @Override
    public ArrayList<Picture> getPictures() {
      return getPicturesModifiable();
    }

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
    public Modifiable distance(Integer distance) {
      super.distance(distance);
      return this;
    }

    @Override
    public Modifiable open(OpenEnum open) {
      super.open(open);
      return this;
    }

    @Override
    public Modifiable openInfo(String openInfo) {
      super.openInfo(openInfo);
      return this;
    }

    @Override
    public Modifiable openingHours(LinkedHashMap<String, List<FromTo>> openingHours) {
      super.openingHours(openingHours);
      return this;
    }

    @Override
    public Modifiable putOpeningHoursItem(String key, List<FromTo> openingHoursItem) {
      super.putOpeningHoursItem(key, openingHoursItem);
      return this;
    }

    /**
     * Returns the live opening-hours map, so putting or removing keys through it changes this
     * record.
     */
    @Override
    public Map<String, List<FromTo>> getOpeningHours() {
      return getOpeningHoursModifiable();
    }

    @Override
    public Modifiable openingText(String openingText) {
      super.openingText(openingText);
      return this;
    }

    @Override
    public Modifiable appointments(ArrayList<Appointment> appointments) {
      super.appointments(appointments);
      return this;
    }

    @Override
    public Modifiable addAppointmentsItem(Appointment appointmentsItem) {
      super.addAppointmentsItem(appointmentsItem);
      return this;
    }

    /**
     * Returns the live appointments list, or null when none was set.
     */
    @Override
    public ArrayList<Appointment> getAppointments() {
      return getAppointmentsModifiable();
    }

    /**
     * Setter overrides here only delegate to the base setters and change no behavior.
     */
    @Override
    public void setId(String id) {
      super.setId(id);
    }

    @Override
    public void setTracking(TrackingInfo tracking) {
      super.setTracking(tracking);
    }

    @Override
    public void setThirdParty(String thirdParty) {
      super.setThirdParty(thirdParty);
    }

    @Override
    public void setPremium(Boolean premium) {
      super.setPremium(premium);
    }

    @Override
    public void setBranches(ArrayList<Branch> branches) {
      super.setBranches(branches);
    }

    @Override
    public void setName(String name) {
      super.setName(name);
    }

    @Override
    public void setStreet(String street) {
      super.setStreet(street);
    }

    @Override
    public void setZip(String zip) {
      super.setZip(zip);
    }

    @Override
    public void setCity(String city) {
      super.setCity(city);
    }

    @Override
    public void setDistrict(String district) {
      super.setDistrict(district);
    }

    @Override
    public void setPhone(String phone) {
      super.setPhone(phone);
    }

    @Override
    public void setPhoneTariff(String phoneTariff) {
      super.setPhoneTariff(phoneTariff);
    }

    @Override
    public void setFreeCall(FreeCall freeCall) {
      super.setFreeCall(freeCall);
    }

    @Override
    public void setHomepage(String homepage) {
      super.setHomepage(homepage);
    }

    @Override
    public void setContacts(ContactDetails contacts) {
      super.setContacts(contacts);
    }

    @Override
    public void setRating(Rating rating) {
      super.setRating(rating);
    }

    @Override
    public void setCategories(ArrayList<Category> categories) {
      super.setCategories(categories);
    }

    @Override
    public void setLogo(String logo) {
      super.setLogo(logo);
    }

    @Override
    public void setPictures(ArrayList<Picture> pictures) {
      super.setPictures(pictures);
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
    public void setDistance(Integer distance) {
      super.setDistance(distance);
    }

    @Override
    public void setOpen(OpenEnum open) {
      super.setOpen(open);
    }

    @Override
    public void setOpenInfo(String openInfo) {
      super.setOpenInfo(openInfo);
    }

    @Override
    public void setOpeningHours(LinkedHashMap<String, List<FromTo>> openingHours) {
      super.setOpeningHours(openingHours);
    }

    @Override
    public void setOpeningText(String openingText) {
      super.setOpeningText(openingText);
    }

    @Override
    public void setAppointments(ArrayList<Appointment> appointments) {
      // Like the other setters, stores the reference as given, so later changes to the caller's
      // list show through this record.
      super.setAppointments(appointments);
    }
  }
}
