/*
 * Holds one subscriber entry as ten nullable fields, nine strings and a Boolean, which Gson maps
 * to JSON keys of the same names and which Java serialization can also write. Each field can be
 * set through a chaining method that returns the object or through a void setter; both write the
 * same field, so they can be mixed in any order. Equality, hashing and the text form cover all ten
 * fields. The nested Modifiable subclass copies another instance field by field and narrows the
 * chaining methods' return type, so a chain started on it stays a Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Subscriber
 */
public class Subscriber implements Serializable  {
  /**
   * Fixed stream version for Java serialization; changing it makes previously serialized instances
   * fail to deserialize with an InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Every field starts as null, so a key missing from the JSON leaves the field null rather than
   * an empty string.
   */
  @SerializedName("publisher")
  private String publisher = null;

  @SerializedName("record")
  private String record = null;

  @SerializedName("rating")
  private String rating = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("street")
  private String street = null;

  @SerializedName("zip")
  private String zip = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("phoneNumber")
  private String phoneNumber = null;

  @SerializedName("phoneTariff")
  private String phoneTariff = null;

  /**
   * Boxed Boolean, so it has three states: true, false, and null for unset.
   */
  @SerializedName("favourite")
  private Boolean favourite = null;

  /**
   * Gson can build instances through this no-argument constructor, which keeps the null field
   * initializers.
   */
  public Subscriber() {}

  /**
   * Chaining setter: assigns the field and returns this, so a call like new
   * Subscriber().name(n).city(c) builds an instance in one expression; Modifiable overrides each
   * of these to return its own type.
   */
  public Subscriber city(String city) {
    this.city = city;
    return this;
  }

   /**
   * Get city
   * @return city
   **/
  public String getCity() {
    return city;
  }

  public Subscriber favourite(Boolean favourite) {
    this.favourite = favourite;
    return this;
  }

  /**
   * Returns the boxed value, which is null until set; unboxing it directly, as in if
   * (s.isFavourite()), throws NullPointerException for an unset flag.
   */
  public Boolean isFavourite() {
    return favourite;
  }

  public Subscriber name(String name) {
    this.name = name;
    return this;
  }

   /**
   * Get name
   * @return name
   **/
  public String getName() {
    return name;
  }

  public Subscriber phoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }

   /**
   * Get phoneNumber
   * @return phoneNumber
   **/
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public Subscriber phoneTariff(String phoneTariff) {
    this.phoneTariff = phoneTariff;
    return this;
  }

   /**
   * Get phoneTariff
   * @return phoneTariff
   **/
  public String getPhoneTariff() {
    return phoneTariff;
  }

  public Subscriber publisher(String publisher) {
    this.publisher = publisher;
    return this;
  }

   /**
   * Get publisher
   * @return publisher
   **/
  public String getPublisher() {
    return publisher;
  }

  public Subscriber rating(String rating) {
    this.rating = rating;
    return this;
  }

   /**
   * Get rating
   * @return rating
   **/
  public String getRating() {
    return rating;
  }

  public Subscriber record(String record) {
    this.record = record;
    return this;
  }

   /**
   * Get record
   * @return record
   **/
  public String getRecord() {
    return record;
  }

  /**
   * The void setters write the same fields as the chaining methods; the copy constructor in
   * Modifiable uses them.
   */
  public void setCity(String city) {
    this.city = city;
  }

  public void setFavourite(Boolean favourite) {
    this.favourite = favourite;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPhoneTariff(String phoneTariff) {
    this.phoneTariff = phoneTariff;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public void setRecord(String record) {
    this.record = record;
  }

  public void setStreet(String street) {
    this.street = street;
  }

  public void setZip(String zip) {
    this.zip = zip;
  }

  public Subscriber street(String street) {
    this.street = street;
    return this;
  }

   /**
   * Get street
   * @return street
   **/
  public String getStreet() {
    return street;
  }

  public Subscriber zip(String zip) {
    this.zip = zip;
    return this;
  }

   /**
   * Get zip
   * @return zip
   **/
  public String getZip() {
    return zip;
  }

  /**
   * Compares all ten fields with Objects.equals, which counts two nulls as equal, so two freshly
   * built instances with nothing set are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Accepts any Subscriber, including a Modifiable, so a plain Subscriber and a Modifiable
    // holding the same values compare equal in both directions.
    if (!(o instanceof Subscriber)) {
      return false;
    }
    Subscriber subscriber = (Subscriber) o;
    return Objects.equals(this.publisher, subscriber.publisher) &&
        Objects.equals(this.record, subscriber.record) &&
        Objects.equals(this.rating, subscriber.rating) &&
        Objects.equals(this.name, subscriber.name) &&
        Objects.equals(this.street, subscriber.street) &&
        Objects.equals(this.zip, subscriber.zip) &&
        Objects.equals(this.city, subscriber.city) &&
        Objects.equals(this.phoneNumber, subscriber.phoneNumber) &&
        Objects.equals(this.phoneTariff, subscriber.phoneTariff) &&
        Objects.equals(this.favourite, subscriber.favourite);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal instances give equal hashes, as
    // hash-based collections require.
    return Objects.hash(publisher, record, rating, name, street, zip, city, phoneNumber, phoneTariff, favourite);
  }


  /**
   * Builds a multi-line dump with one indented line per field; each value goes through
   * toIndentedString so its own line breaks keep the indentation.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Subscriber {\n");
    sb.append("    publisher: ").append(toIndentedString(publisher)).append("\n");
    sb.append("    record: ").append(toIndentedString(record)).append("\n");
    sb.append("    rating: ").append(toIndentedString(rating)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    street: ").append(toIndentedString(street)).append("\n");
    sb.append("    zip: ").append(toIndentedString(zip)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    phoneNumber: ").append(toIndentedString(phoneNumber)).append("\n");
    sb.append("    phoneTariff: ").append(toIndentedString(phoneTariff)).append("\n");
    sb.append("    favourite: ").append(toIndentedString(favourite)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null instead of throwing; otherwise a street value of a,
    // newline, b becomes a, newline, four spaces, b, lining the second line up under the field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Subclass whose chaining methods return Modifiable instead of Subscriber, so chains that need
   * the subclass type compile; its void setters only delegate and add no behaviour.
   */
  public static class Modifiable extends Subscriber {
    public Modifiable() {

    }

    /**
     * Copies all ten values out of the given instance through its getters; since every field is a
     * String or Boolean, both immutable, the copy shares no mutable state with the source.
     */
    public Modifiable(Subscriber subscriber) {
      // A null source yields an instance with every field null, the same as the no-argument
      // constructor.
      if (subscriber == null) {
        return;
      }

      setPublisher( subscriber.getPublisher() );
      setRecord( subscriber.getRecord() );
      setRating( subscriber.getRating() );
      setName( subscriber.getName() );
      setStreet( subscriber.getStreet() );
      setZip( subscriber.getZip() );
      setCity( subscriber.getCity() );
      setPhoneNumber( subscriber.getPhoneNumber() );
      setPhoneTariff( subscriber.getPhoneTariff() );
      setFavourite( subscriber.isFavourite() );
    }


    /**
     * Each override calls the parent method for the assignment and returns this typed as
     * Modifiable.
     */
    @Override
    public Modifiable city(String city) {
      super.city(city);
      return this;
    }

    @Override
    public Modifiable favourite(Boolean favourite) {
      super.favourite(favourite);
      return this;
    }

    @Override
    public Modifiable name(String name) {
      super.name(name);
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
    public Modifiable publisher(String publisher) {
      super.publisher(publisher);
      return this;
    }

    @Override
    public Modifiable rating(String rating) {
      super.rating(rating);
      return this;
    }

    @Override
    public Modifiable record(String record) {
      super.record(record);
      return this;
    }

    @Override
    public void setCity(String city) {
      super.setCity(city);
    }

    @Override
    public void setFavourite(Boolean favourite) {
      super.setFavourite(favourite);
    }

    @Override
    public void setName(String name) {
      super.setName(name);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
      super.setPhoneNumber(phoneNumber);
    }

    @Override
    public void setPhoneTariff(String phoneTariff) {
      super.setPhoneTariff(phoneTariff);
    }

    @Override
    public void setPublisher(String publisher) {
      super.setPublisher(publisher);
    }

    @Override
    public void setRating(String rating) {
      super.setRating(rating);
    }

    @Override
    public void setRecord(String record) {
      super.setRecord(record);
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
    public Modifiable street(String street) {
      super.street(street);
      return this;
    }

    @Override
    public Modifiable zip(String zip) {
      super.zip(zip);
      return this;
    }

  }
}
