/*
 * Holds one favourite entry as a Gson-mapped data object: a station referenced by numeric id, a
 * fuel type, and push notification settings such as a price limit, a request period, a time window
 * and a day mask. Every field is a nullable wrapper or String that starts null and is reached
 * through a fluent method returning this, a void setter and a getter, all touching the same slot.
 * equals, hashCode and toString each cover the same ten fields. The nested Modifiable subclass
 * copies another instance through the setters and narrows the fluent methods' return type to
 * itself.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * FuelStationFavourite
 */

public class FuelStationFavourite implements Serializable {
  /**
   * Changing this number makes favourites serialized under the old value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  /**
   * Stores only the station's Integer id, not a FuelStation, so no station details travel with
   * this object.
   */
  @SerializedName("station")
  private Integer station = null;

  @SerializedName("fuelType")
  private String fuelType = null;

  @SerializedName("push")
  private Boolean push = null;

  /**
   * A Double, so equals uses Double.equals: JSON values 1.5 and 1.50 parse to the same number and
   * match, while a missing limit stays null rather than 0.0.
   */
  @SerializedName("pushPriceLimit")
  private Double pushPriceLimit = null;

  @SerializedName("pushRequestPeriod")
  private Integer pushRequestPeriod = null;

  @SerializedName("pushSound")
  private String pushSound = null;

  /**
   * Times are kept as raw Strings; nothing here checks the format or that the start precedes the
   * end, so a window from "2200" to "0600" is stored exactly as given.
   */
  @SerializedName("pushFromTime")
  private String pushFromTime = null;

  @SerializedName("pushToTime")
  private String pushToTime = null;

  /**
   * Stored as a plain Integer; nothing in this class reads individual bits, so any int, as well as
   * null, is accepted.
   */
  @SerializedName("pushDays")
  private Integer pushDays = null;

  public FuelStationFavourite id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Unique favourite id
   * @return id
  **/

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public FuelStationFavourite station(Integer station) {
    this.station = station;
    return this;
  }

   /**
   * Id of a favourite fuel station
   * @return station
  **/

  public Integer getStation() {
    return station;
  }

  public void setStation(Integer station) {
    this.station = station;
  }

  public FuelStationFavourite fuelType(String fuelType) {
    this.fuelType = fuelType;
    return this;
  }

   /**
   * Fuel type
   * @return fuelType
  **/

  public String getFuelType() {
    return fuelType;
  }

  public void setFuelType(String fuelType) {
    this.fuelType = fuelType;
  }

  /**
   * Chains like the other fluent methods, e.g. new FuelStationFavourite().station(12).push(true)
   * yields one instance with both fields set.
   */
  public FuelStationFavourite push(Boolean push) {
    this.push = push;
    return this;
  }

   /**
   * Switches push notifications on or off
   * @return push
  **/

  public Boolean isPush() {
    // May be null; using it directly in a condition unboxes it and throws NullPointerException in
    // that case.
    return push;
  }

  public void setPush(Boolean push) {
    this.push = push;
  }

  public FuelStationFavourite pushPriceLimit(Double pushPriceLimit) {
    this.pushPriceLimit = pushPriceLimit;
    return this;
  }

   /**
   * Price limit for fuel type push notification
   * @return pushPriceLimit
  **/

  public Double getPushPriceLimit() {
    return pushPriceLimit;
  }

  public void setPushPriceLimit(Double pushPriceLimit) {
    this.pushPriceLimit = pushPriceLimit;
  }

  public FuelStationFavourite pushRequestPeriod(Integer pushRequestPeriod) {
    this.pushRequestPeriod = pushRequestPeriod;
    return this;
  }

   /**
   * Update interval for push requests in minutes
   * @return pushRequestPeriod
  **/

  public Integer getPushRequestPeriod() {
    return pushRequestPeriod;
  }

  public void setPushRequestPeriod(Integer pushRequestPeriod) {
    this.pushRequestPeriod = pushRequestPeriod;
  }

  public FuelStationFavourite pushSound(String pushSound) {
    this.pushSound = pushSound;
    return this;
  }

   /**
   * Alert sound for push notifications
   * @return pushSound
  **/

  public String getPushSound() {
    return pushSound;
  }

  public void setPushSound(String pushSound) {
    this.pushSound = pushSound;
  }

  public FuelStationFavourite pushFromTime(String pushFromTime) {
    this.pushFromTime = pushFromTime;
    return this;
  }

   /**
   * Start time for push requests (format HHMM)
   * @return pushFromTime
  **/

  public String getPushFromTime() {
    return pushFromTime;
  }

  public void setPushFromTime(String pushFromTime) {
    this.pushFromTime = pushFromTime;
  }

  public FuelStationFavourite pushToTime(String pushToTime) {
    this.pushToTime = pushToTime;
    return this;
  }

   /**
   * End time for push requests (format HHMM)
   * @return pushToTime
  **/

  public String getPushToTime() {
    return pushToTime;
  }

  public void setPushToTime(String pushToTime) {
    this.pushToTime = pushToTime;
  }

  public FuelStationFavourite pushDays(Integer pushDays) {
    this.pushDays = pushDays;
    return this;
  }

   /**
   * Weekdays for push requests as bit mask (Monday to Sunday)
   * @return pushDays
  **/

  public Integer getPushDays() {
    return pushDays;
  }

  public void setPushDays(Integer pushDays) {
    this.pushDays = pushDays;
  }


  /**
   * Compares all ten fields with Objects.equals, id included, so two favourites for the same
   * station and fuel type but with different ids are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Accepts any FuelStationFavourite, so a plain FuelStationFavourite and a Modifiable holding
    // the same values equal each other in either direction.
    if (!(o instanceof FuelStationFavourite)) {
      return false;
    }
    FuelStationFavourite fuelStationFavourite = (FuelStationFavourite) o;
    return Objects.equals(this.id, fuelStationFavourite.id) &&
        Objects.equals(this.station, fuelStationFavourite.station) &&
        Objects.equals(this.fuelType, fuelStationFavourite.fuelType) &&
        Objects.equals(this.push, fuelStationFavourite.push) &&
        Objects.equals(this.pushPriceLimit, fuelStationFavourite.pushPriceLimit) &&
        Objects.equals(this.pushRequestPeriod, fuelStationFavourite.pushRequestPeriod) &&
        Objects.equals(this.pushSound, fuelStationFavourite.pushSound) &&
        Objects.equals(this.pushFromTime, fuelStationFavourite.pushFromTime) &&
        Objects.equals(this.pushToTime, fuelStationFavourite.pushToTime) &&
        Objects.equals(this.pushDays, fuelStationFavourite.pushDays);
  }

  /**
   * Uses the same ten fields as equals, keeping hashes of equal favourites equal; mutating a field
   * of one already stored in a hash-based collection leaves it under its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, station, fuelType, push, pushPriceLimit, pushRequestPeriod, pushSound, pushFromTime, pushToTime, pushDays);
  }


  @Override
  public String toString()  {
    // Produces the same layout as FuelStation's dump: a header, one indented "name: value" line
    // per field, then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class FuelStationFavourite {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    station: ").append(toIndentedString(station)).append("\n");
    sb.append("    fuelType: ").append(toIndentedString(fuelType)).append("\n");
    sb.append("    push: ").append(toIndentedString(push)).append("\n");
    sb.append("    pushPriceLimit: ").append(toIndentedString(pushPriceLimit)).append("\n");
    sb.append("    pushRequestPeriod: ").append(toIndentedString(pushRequestPeriod)).append("\n");
    sb.append("    pushSound: ").append(toIndentedString(pushSound)).append("\n");
    sb.append("    pushFromTime: ").append(toIndentedString(pushFromTime)).append("\n");
    sb.append("    pushToTime: ").append(toIndentedString(pushToTime)).append("\n");
    sb.append("    pushDays: ").append(toIndentedString(pushDays)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; the values here only span several lines when a
    // String field itself contains a newline.
    return o.toString().replace("\n", "\n    ");
  }

    /**
     * Mutable variant of the {@link FuelStationFavourite} type
     */
    public static class Modifiable extends FuelStationFavourite
    {
        /**
         * Creates a new instance of the {@link Modifiable} class.
         */
        public Modifiable()
        {
        }

        /**
         * Creates a new mutable instance of the {@link FuelStationFavourite} type initializing the
         * internal data with the given object.
         */
        public Modifiable(FuelStationFavourite object)
        {
            // A null source yields an instance with all ten fields null, as with the no-argument
            // constructor.
            if (null == object)
            {
                return;
            }

            // Copies the ten fields one by one through the setters; a field added to the class
            // must also be copied here, or copies leave it null.
            this.setId(object.getId());
            this.setStation(object.getStation());
            this.setFuelType(object.getFuelType());
            this.setPush(object.isPush());
            this.setPushPriceLimit(object.getPushPriceLimit());
            this.setPushRequestPeriod(object.getPushRequestPeriod());
            this.setPushSound(object.getPushSound());
            this.setPushFromTime(object.getPushFromTime());
            this.setPushToTime(object.getPushToTime());
            this.setPushDays(object.getPushDays());
        }

        /**
         * Returns Modifiable instead of FuelStationFavourite so chains begun on a Modifiable keep
         * that type; the value itself is stored by the parent method.
         */
        @Override
        public Modifiable fuelType(String fuelType)
        {
            super.fuelType(fuelType);
            return this;
        }

        @Override
        public Modifiable id(Integer id)
        {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable push(Boolean push)
        {
            super.push(push);
            return this;
        }

        @Override
        public Modifiable pushDays(Integer pushDays)
        {
            super.pushDays(pushDays);
            return this;
        }

        @Override
        public Modifiable pushFromTime(String pushFromTime)
        {
            super.pushFromTime(pushFromTime);
            return this;
        }

        @Override
        public Modifiable pushPriceLimit(Double pushPriceLimit)
        {
            super.pushPriceLimit(pushPriceLimit);
            return this;
        }

        @Override
        public Modifiable pushRequestPeriod(Integer pushRequestPeriod)
        {
            super.pushRequestPeriod(pushRequestPeriod);
            return this;
        }

        @Override
        public Modifiable pushSound(String pushSound)
        {
            super.pushSound(pushSound);
            return this;
        }

        @Override
        public Modifiable pushToTime(String pushToTime)
        {
            super.pushToTime(pushToTime);
            return this;
        }

        @Override
        public Modifiable station(Integer station)
        {
            super.station(station);
            return this;
        }

        /**
         * Forwards to the parent setter unchanged; the field itself still lives in
         * FuelStationFavourite.
         */
        @Override
        public void setFuelType(String fuelType)
        {
            super.setFuelType(fuelType);
        }

        @Override
        public void setId(Integer id)
        {
            super.setId(id);
        }

        @Override
        public void setPush(Boolean push)
        {
            super.setPush(push);
        }

        @Override
        public void setPushDays(Integer pushDays)
        {
            super.setPushDays(pushDays);
        }

        @Override
        public void setPushFromTime(String pushFromTime)
        {
            super.setPushFromTime(pushFromTime);
        }

        @Override
        public void setPushPriceLimit(Double pushPriceLimit)
        {
            super.setPushPriceLimit(pushPriceLimit);
        }

        @Override
        public void setPushRequestPeriod(Integer pushRequestPeriod)
        {
            super.setPushRequestPeriod(pushRequestPeriod);
        }

        @Override
        public void setPushSound(String pushSound)
        {
            super.setPushSound(pushSound);
        }

        @Override
        public void setPushToTime(String pushToTime)
        {
            super.setPushToTime(pushToTime);
        }

        @Override
        public void setStation(Integer station)
        {
            // Like the other set overrides it only delegates, so the copy constructor's setStation
            // call ends up assigning the parent's station field.
            super.setStation(station);
        }
    }
}
