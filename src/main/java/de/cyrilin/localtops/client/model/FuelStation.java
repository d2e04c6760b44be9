/*
 * Holds one fuel station record as a Gson-mapped data object: each private field carries a
 * @SerializedName key that Gson uses to read it from or write it to JSON, and every field is a
 * nullable wrapper or object that starts out null. Each field has three accessors that reach the
 * same slot: a fluent method that assigns and returns the instance, a void setter, and a getter.
 * equals, hashCode and toString each cover the same 21 fields, so a new field must be added to all
 * three. The nested Modifiable subclass copies another FuelStation through the setters and narrows
 * the fluent methods' return type to itself.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fuel station
 */

public class FuelStation implements Serializable {
  /**
   * If this number changes, instances serialized with the earlier value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The annotation's string is the JSON key Gson matches for this field, so renaming the Java
   * field leaves the JSON unchanged, while editing the string changes which key is read and
   * written.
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

  @SerializedName("fax")
  private String fax = null;

  /**
   * Kept as a Double wrapper so a missing coordinate stays null instead of becoming 0.0, which
   * would be a real position; equals compares it with Double.equals, where NaN equals NaN but 0.0
   * and -0.0 differ.
   */
  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lon")
  private Double lon = null;

  /**
   * Nullable like every field here: unboxing it to int throws NullPointerException when no
   * distance was set.
   */
  @SerializedName("distance")
  private Integer distance = null;

  @SerializedName("updated")
  private String updated = null;

  @SerializedName("payment")
  private String payment = null;

  /**
   * Boolean rather than boolean, so each flag has three states: true, false, or null when the
   * value was never set or was absent from the JSON.
   */
  @SerializedName("open24")
  private Boolean open24 = null;

  @SerializedName("highway")
  private Boolean highway = null;

  @SerializedName("shop")
  private Boolean shop = null;

  @SerializedName("carWash")
  private Boolean carWash = null;

  @SerializedName("carRepair")
  private Boolean carRepair = null;

  @SerializedName("automate")
  private Boolean automate = null;

  @SerializedName("openingTimes")
  private String openingTimes = null;

  @SerializedName("openingInformation")
  private OpeningInformation openingInformation = null;

  @SerializedName("prices")
  private Prices prices = null;

  /**
   * Fluent setter: stores the value and returns this so calls chain, e.g. new
   * FuelStation().id(7).name("A") leaves id 7 and name A on one instance; Modifiable overrides
   * each of these to return its own type.
   */
  public FuelStation automate(Boolean automate) {
    this.automate = automate;
    return this;
  }

   /**
   * Station with blue herald automat
   * @return automate
  **/

  public Boolean isAutomate() {
    // Returns the wrapper as stored, possibly null; if (station.isAutomate()) unboxes it and
    // throws NullPointerException on null, whereas Boolean.TRUE.equals(station.isAutomate())
    // treats null as false.
    return automate;
  }

  /**
   * Writes the same field as the fluent automate method but returns nothing; either path gives the
   * same state.
   */
  public void setAutomate(Boolean automate) {
    this.automate = automate;
  }

  public FuelStation carRepair(Boolean carRepair) {
    this.carRepair = carRepair;
    return this;
  }

   /**
   * Car repair shop available
   * @return carRepair
  **/

  public Boolean isCarRepair() {
    return carRepair;
  }

  public void setCarRepair(Boolean carRepair) {
    this.carRepair = carRepair;
  }

  public FuelStation carWash(Boolean carWash) {
    this.carWash = carWash;
    return this;
  }

   /**
   * Car wash available
   * @return carWash
  **/

  public Boolean isCarWash() {
    return carWash;
  }

  public void setCarWash(Boolean carWash) {
    this.carWash = carWash;
  }

  public FuelStation city(String city) {
    this.city = city;
    return this;
  }

   /**
   * Station city
   * @return city
  **/

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public FuelStation distance(Integer distance) {
    this.distance = distance;
    return this;
  }

   /**
   * Linear distance in m, used in order parameter LOCATION
   * @return distance
  **/

  public Integer getDistance() {
    return distance;
  }

  public void setDistance(Integer distance) {
    this.distance = distance;
  }

  public FuelStation fax(String fax) {
    this.fax = fax;
    return this;
  }

   /**
   * Station fax
   * @return fax
  **/

  public String getFax() {
    return fax;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public FuelStation id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Unique station id
   * @return id
  **/

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public FuelStation lat(Double lat) {
    this.lat = lat;
    return this;
  }

   /**
   * WGS-84 latitude
   * @return lat
  **/

  public Double getLat() {
    return lat;
  }

  /**
   * Accepts any Double, including null or values outside the latitude range; no bounds are checked
   * here.
   */
  public void setLat(Double lat) {
    this.lat = lat;
  }

  public FuelStation lon(Double lon) {
    this.lon = lon;
    return this;
  }

   /**
   * WGS-84 longitude
   * @return lon
  **/

  public Double getLon() {
    return lon;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  public FuelStation name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Station name
   * @return name
  **/

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public FuelStation open24(Boolean open24) {
    this.open24 = open24;
    return this;
  }

   /**
   * Station is open 24 hours
   * @return open24
  **/

  public Boolean isOpen24() {
    return open24;
  }

  public void setOpen24(Boolean open24) {
    this.open24 = open24;
  }

  /**
   * Stores the reference as given, so later changes to that OpeningInformation object show through
   * this station.
   */
  public FuelStation openingInformation(OpeningInformation openingInformation) {
    this.openingInformation = openingInformation;
    return this;
  }

   /**
   * If openingTimes cannot be observed within one or multiple timespans this object is set instead that allows flexible configuration of opening times, this is mutually exclusive with openingTimes.
   * @return openingInformation
  **/

  public OpeningInformation getOpeningInformation() {
    return openingInformation;
  }

  public void setOpeningInformation(OpeningInformation openingInformation) {
    this.openingInformation = openingInformation;
  }

  /**
   * Assigns only this field; openingInformation keeps whatever value it already had.
   */
  public FuelStation openingTimes(String openingTimes) {
    this.openingTimes = openingTimes;
    return this;
  }

   /**
   * Description of station opening times or &#39;000000-240000&#39; if open 24 hours. If the string matches the format &#39;hhmm-hhmm&#39; the time range is meant to be Mon-Sat, if the string matches the format &#39;hhmm-hhmm(-hhmm)(-hhmm)&#39; the time is given separately for Mon-Sun
   * @return openingTimes
  **/

  public String getOpeningTimes() {
    return openingTimes;
  }

  public void setOpeningTimes(String openingTimes) {
    this.openingTimes = openingTimes;
  }

  /**
   * An empty string and null are distinct to equals, so a station with payment "" is not equal to
   * an otherwise identical one with payment null.
   */
  public FuelStation payment(String payment) {
    this.payment = payment;
    return this;
  }

   /**
   * Accepted payment media (empty if undefined)
   * @return payment
  **/

  public String getPayment() {
    return payment;
  }

  public void setPayment(String payment) {
    this.payment = payment;
  }

  public FuelStation phone(String phone) {
    this.phone = phone;
    return this;
  }

   /**
   * Station phone number
   * @return phone
  **/

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  /**
   * Stores the reference without copying, as the other object-typed fields do, so two stations
   * given the same Prices instance share it.
   */
  public FuelStation prices(Prices prices) {
    this.prices = prices;
    return this;
  }

   /**
   * Get prices
   * @return prices
  **/

  public Prices getPrices() {
    return prices;
  }

  public void setPrices(Prices prices) {
    this.prices = prices;
  }

  public FuelStation shop(Boolean shop) {
    this.shop = shop;
    return this;
  }

   /**
   * Shop available
   * @return shop
  **/

  public Boolean isShop() {
    return shop;
  }

  public void setShop(Boolean shop) {
    this.shop = shop;
  }

  public FuelStation street(String street) {
    this.street = street;
    return this;
  }

   /**
   * Station street
   * @return street
  **/

  public String getStreet() {
    return street;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  /**
   * Kept as unparsed text, so equals compares the exact characters; the same instant written in
   * two formats counts as different.
   */
  public FuelStation updated(String updated) {
    this.updated = updated;
    return this;
  }

   /**
   * Last data update
   * @return updated
  **/

  public String getUpdated() {
    return updated;
  }

  public void setUpdated(String updated) {
    this.updated = updated;
  }

  public FuelStation zip(String zip) {
    this.zip = zip;
    return this;
  }

   /**
   * Station ZIP code
   * @return zip
  **/

  public String getZip() {
    return zip;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  public FuelStation highway(Boolean highway) {
    this.highway = highway;
    return this;
  }

   /**
   * Is highway fuel station
   * @return highway
  **/

  public Boolean isHighway() {
    return highway;
  }

  public void setHighway(Boolean highway) {
    this.highway = highway;
  }


  /**
   * Compares all 21 fields with Objects.equals, which counts two nulls as equal and otherwise
   * calls the field's own equals, so nested OpeningInformation and Prices compare by whatever
   * equality those classes define.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Accepts o when it is any FuelStation, so a plain FuelStation can equal a Modifiable holding
    // the same values.
    if (!(o instanceof FuelStation)) {
      return false;
    }
    FuelStation fuelStation = (FuelStation) o;
    // Stops at the first differing field, e.g. two stations with equal ids but names "A" and "B"
    // are unequal; a station with every field null equals any other all-null FuelStation.
    return Objects.equals(this.id, fuelStation.id) &&
        Objects.equals(this.name, fuelStation.name) &&
        Objects.equals(this.street, fuelStation.street) &&
        Objects.equals(this.zip, fuelStation.zip) &&
        Objects.equals(this.city, fuelStation.city) &&
        Objects.equals(this.phone, fuelStation.phone) &&
        Objects.equals(this.fax, fuelStation.fax) &&
        Objects.equals(this.lat, fuelStation.lat) &&
        Objects.equals(this.lon, fuelStation.lon) &&
        Objects.equals(this.distance, fuelStation.distance) &&
        Objects.equals(this.updated, fuelStation.updated) &&
        Objects.equals(this.payment, fuelStation.payment) &&
        Objects.equals(this.open24, fuelStation.open24) &&
        Objects.equals(this.highway, fuelStation.highway) &&
        Objects.equals(this.shop, fuelStation.shop) &&
        Objects.equals(this.carWash, fuelStation.carWash) &&
        Objects.equals(this.carRepair, fuelStation.carRepair) &&
        Objects.equals(this.automate, fuelStation.automate) &&
        Objects.equals(this.openingTimes, fuelStation.openingTimes) &&
        Objects.equals(this.openingInformation, fuelStation.openingInformation) &&
        Objects.equals(this.prices, fuelStation.prices);
  }

  /**
   * Hashes the same 21 fields that equals compares, so equal stations get equal hashes, with a
   * null field contributing 0. Because fields are mutable, changing one after the station is put
   * in a HashSet or used as a HashMap key leaves it filed under the old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, name, street, zip, city, phone, fax, lat, lon, distance, updated, payment, open24, highway, shop, carWash, carRepair, automate, openingTimes, openingInformation, prices);
  }


  @Override
  public String toString()  {
    // Builds a multi-line dump: a header line, one four-space-indented "name: value" line per
    // field in the order equals uses, and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class FuelStation {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    street: ").append(toIndentedString(street)).append("\n");
    sb.append("    zip: ").append(toIndentedString(zip)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
    sb.append("    fax: ").append(toIndentedString(fax)).append("\n");
    sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
    sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
    sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
    sb.append("    updated: ").append(toIndentedString(updated)).append("\n");
    sb.append("    payment: ").append(toIndentedString(payment)).append("\n");
    sb.append("    open24: ").append(toIndentedString(open24)).append("\n");
    sb.append("    highway: ").append(toIndentedString(highway)).append("\n");
    sb.append("    shop: ").append(toIndentedString(shop)).append("\n");
    sb.append("    carWash: ").append(toIndentedString(carWash)).append("\n");
    sb.append("    carRepair: ").append(toIndentedString(carRepair)).append("\n");
    sb.append("    automate: ").append(toIndentedString(automate)).append("\n");
    sb.append("    openingTimes: ").append(toIndentedString(openingTimes)).append("\n");
    // Nested objects pass through toIndentedString, so their own multi-line toString output lines
    // up under this field's indentation.
    sb.append("    openingInformation: ").append(toIndentedString(openingInformation)).append("\n");
    sb.append("    prices: ").append(toIndentedString(prices)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after each newline, e.g. "a", newline, "b" becomes "a", newline, four
    // spaces, "b"; the first line gets no spaces because the caller has already written the label
    // in front of it.
    return o.toString().replace("\n", "\n    ");
  }

    /**
     * Mutable variant of the {@link FuelStation} type
     */
    public static class Modifiable extends FuelStation
    {
        /**
         * Creates a new instance of the {@link Modifiable} class.
         */
        public Modifiable()
        {
        }

        /**
         * Creates a new mutable instance of the {@link FuelStation} type initializing the
         * internal data with the given object.
         */
        public Modifiable(FuelStation object)
        {
            // A null source leaves every field null, the same result as the no-argument
            // constructor, instead of throwing.
            if (null == object)
            {
                return;
            }

            // Copies field by field through the setters, which store exactly the references the
            // getters return, so nested OpeningInformation and Prices objects are shared with the
            // source, not duplicated. A field added to FuelStation needs a line here as well, or
            // copies leave it null.
            this.setId(object.getId());
            this.setName(object.getName());
            this.setStreet(object.getStreet());
            this.setZip(object.getZip());
            this.setCity(object.getCity());
            this.setPhone(object.getPhone());
            this.setFax(object.getFax());
            this.setLat(object.getLat());
            this.setLon(object.getLon());
            this.setDistance(object.getDistance());
            this.setUpdated(object.getUpdated());
            this.setPayment(object.getPayment());
            this.setOpen24(object.isOpen24());
            this.setHighway(object.isHighway());
            this.setShop(object.isShop());
            this.setCarWash(object.isCarWash());
            this.setCarRepair(object.isCarRepair());
            this.setAutomate(object.isAutomate());
            this.setOpeningTimes(object.getOpeningTimes());
            this.setOpeningInformation(object.getOpeningInformation());
            this.setPrices(object.getPrices());
        }

        /**
         * Overrides only to narrow the return type: the parent method sets the field and this same
         * instance is returned, so chained calls on a Modifiable keep the Modifiable static type.
         */
        @Override
        public Modifiable automate(Boolean automate)
        {
            super.automate(automate);
            return this;
        }

        @Override
        public Modifiable carRepair(Boolean carRepair)
        {
            super.carRepair(carRepair);
            return this;
        }

        @Override
        public Modifiable carWash(Boolean carWash)
        {
            super.carWash(carWash);
            return this;
        }

        @Override
        public Modifiable city(String city)
        {
            super.city(city);
            return this;
        }

        @Override
        public Modifiable distance(Integer distance)
        {
            super.distance(distance);
            return this;
        }

        @Override
        public Modifiable fax(String fax)
        {
            super.fax(fax);
            return this;
        }

        @Override
        public Modifiable id(Integer id)
        {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable lat(Double lat)
        {
            super.lat(lat);
            return this;
        }

        @Override
        public Modifiable lon(Double lon)
        {
            super.lon(lon);
            return this;
        }

        @Override
        public Modifiable name(String name)
        {
            super.name(name);
            return this;
        }

        @Override
        public Modifiable open24(Boolean open24)
        {
            super.open24(open24);
            return this;
        }

        @Override
        public Modifiable openingInformation(OpeningInformation openingInformation)
        {
            super.openingInformation(openingInformation);
            return this;
        }

        @Override
        public Modifiable openingTimes(String openingTimes)
        {
            super.openingTimes(openingTimes);
            return this;
        }

        @Override
        public Modifiable payment(String payment)
        {
            super.payment(payment);
            return this;
        }

        @Override
        public Modifiable phone(String phone)
        {
            super.phone(phone);
            return this;
        }

        @Override
        public Modifiable prices(Prices prices)
        {
            super.prices(prices);
            return this;
        }

        @Override
        public Modifiable shop(Boolean shop)
        {
            super.shop(shop);
            return this;
        }

        @Override
        public Modifiable street(String street)
        {
            super.street(street);
            return this;
        }

        @Override
        public Modifiable updated(String updated)
        {
            super.updated(updated);
            return this;
        }

        @Override
        public Modifiable zip(String zip)
        {
            super.zip(zip);
            return this;
        }

        @Override
        public Modifiable highway(Boolean highway)
        {
            super.highway(highway);
            return this;
        }

        /**
         * Delegates unchanged to the parent setter; the copy constructor's set calls reach the
         * parent's field through these overrides.
         */
        @Override
        public void setAutomate(Boolean automate)
        {
            super.setAutomate(automate);
        }

        @Override
        public void setCarRepair(Boolean carRepair)
        {
            super.setCarRepair(carRepair);
        }

        @Override
        public void setCarWash(Boolean carWash)
        {
            super.setCarWash(carWash);
        }

        @Override
        public void setCity(String city)
        {
            super.setCity(city);
        }

        @Override
        public void setDistance(Integer distance)
        {
            super.setDistance(distance);
        }

        @Override
        public void setFax(String fax)
        {
            super.setFax(fax);
        }

        @Override
        public void setId(Integer id)
        {
            super.setId(id);
        }

        @Override
        public void setLat(Double lat)
        {
            super.setLat(lat);
        }

        @Override
        public void setLon(Double lon)
        {
            super.setLon(lon);
        }

        @Override
        public void setName(String name)
        {
            super.setName(name);
        }

        @Override
        public void setOpen24(Boolean open24)
        {
            super.setOpen24(open24);
        }

        @Override
        public void setOpeningInformation(OpeningInformation openingInformation)
        {
            super.setOpeningInformation(openingInformation);
        }

        @Override
        public void setOpeningTimes(String openingTimes)
        {
            super.setOpeningTimes(openingTimes);
        }

        @Override
        public void setPayment(String payment)
        {
            super.setPayment(payment);
        }

        @Override
        public void setPhone(String phone)
        {
            super.setPhone(phone);
        }

        @Override
        public void setPrices(Prices prices)
        {
            super.setPrices(prices);
        }

        @Override
        public void setShop(Boolean shop)
        {
            super.setShop(shop);
        }

        @Override
        public void setStreet(String street)
        {
            super.setStreet(street);
        }

        @Override
        public void setUpdated(String updated)
        {
            super.setUpdated(updated);
        }

        @Override
        public void setZip(String zip)
        {
            super.setZip(zip);
        }

        @Override
        public void setHighway(Boolean highway)
        {
            // Like every set override here it only forwards, so the value lands in the parent's
            // field where equals, hashCode and toString read it.
            super.setHighway(highway);
        }
    }
}
