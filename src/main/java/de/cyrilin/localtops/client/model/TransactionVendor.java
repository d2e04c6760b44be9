/*
 * Holds one vendor record of eight nullable fields, an Integer id and seven strings, which Gson
 * maps to and from JSON by the keys in the SerializedName annotations. Each value can be set
 * through a void setter or through a fluent method that returns the same instance for chaining,
 * and is read back through a plain getter. Equality, hashing and the text form all use the same
 * eight fields, so two instances with equal values compare equal whatever their concrete class.
 * The nested Modifiable subclass copies another instance field by field and narrows the fluent
 * return type so chains keep the subclass.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TransactionVendor implements Serializable {

    /**
     * Fixed version number for Java serialization; changing it makes streams written with the old
     * number be rejected when read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The annotation value is the JSON key Gson reads and writes, so renaming the Java field
     * leaves the wire format unchanged as long as the annotation stays.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("record")
    private String record = null;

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
     * Renders a nested value for toString: null becomes the text "null", and each newline in the
     * value's own text is followed by four spaces, so a multi-line nested object lines up under
     * its field; for example "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setter: stores the value and returns this instance so calls can be chained, e.g. new
     * TransactionVendor().id(1).name("x"); passing null clears the field.
     */
    public TransactionVendor city(String city) {
        this.city = city;
        return this;
    }

    /**
     * vendor city
     *
     * @return city
     **/

    public String getCity() {
        return city;
    }

    /**
     * vendor identifier
     *
     * @return id
     **/

    public Integer getId() {
        return id;
    }

    public TransactionVendor id(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * vendor name
     *
     * @return name
     **/

    public String getName() {
        return name;
    }

    public TransactionVendor name(String name) {
        this.name = name;
        return this;
    }

    public TransactionVendor phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * vendor phone number
     *
     * @return phoneNumber
     **/

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public TransactionVendor phoneTariff(String phoneTariff) {
        this.phoneTariff = phoneTariff;
        return this;
    }

    /**
     * costs for calling the phone number
     *
     * @return phoneTariff
     **/

    public String getPhoneTariff() {
        return phoneTariff;
    }

    public TransactionVendor record(String record) {
        this.record = record;
        return this;
    }

    /**
     * type of vendor
     *
     * @return record
     **/

    public String getRecord() {
        return record;
    }

    public TransactionVendor street(String street) {
        this.street = street;
        return this;
    }

    /**
     * vendor street
     *
     * @return street
     **/

    public String getStreet() {
        return street;
    }

    public TransactionVendor zip(String zip) {
        this.zip = zip;
        return this;
    }

    /**
     * vendor zip code
     *
     * @return zip
     **/

    public String getZip() {
        return zip;
    }

    /**
     * The void setters write the same fields as the fluent methods; the Modifiable copy
     * constructor goes through these.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setRecord(String record) {
        this.record = record;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Uses instanceof rather than a class comparison, so a Modifiable and a plain instance with
     * the same values are equal in both directions, since Modifiable does not override equals;
     * Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionVendor)) {
            return false;
        }
        TransactionVendor transactionVendor = (TransactionVendor)o;
        return Objects.equals(this.id,
            transactionVendor.id) && Objects.equals(this.record, transactionVendor.record) && Objects.equals(this.name,
                transactionVendor.name) && Objects.equals(this.street,
                    transactionVendor.street) && Objects.equals(this.zip,
                        transactionVendor.zip) && Objects.equals(this.city,
                            transactionVendor.city) && Objects.equals(this.phoneNumber,
                                transactionVendor.phoneNumber) && Objects.equals(this.phoneTariff,
                                    transactionVendor.phoneTariff);
    }

    /**
     * Hashes exactly the fields equals compares, keeping the two consistent; changing a field
     * after putting the instance in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, record, name, street, zip, city, phoneNumber, phoneTariff);
    }

    /**
     * Builds a multi-line block with one field per indented line in declaration order; a fresh
     * instance prints "null" for all eight fields.
     */
    @Override
    public String toString() {
        return "class TransactionVendor {\n    " + "id: " + toIndentedString(id) + "\n    " + "record: " + toIndentedString(
            record) + "\n    " + "name: " + toIndentedString(name) + "\n    " + "street: " + toIndentedString(
                street) + "\n    " + "zip: " + toIndentedString(zip) + "\n    " + "city: " + toIndentedString(
                    city) + "\n    " + "phoneNumber: " + toIndentedString(phoneNumber)
            + "\n    " + "phoneTariff: " + toIndentedString(phoneTariff) + "\n}";
    }

    /**
     * Create a mutable clone of this object.
     */
    public static class Modifiable extends TransactionVendor {

        /**
         * Leaves all fields null, the same as the parent's defaults.
         */
        public Modifiable() {
            super();
        }

        /**
         * The implicit parent constructor has already run, so a null source gives an instance with
         * all fields null instead of throwing. Otherwise each value is copied through the setters;
         * strings and Integer are immutable, so the copy shares nothing changeable with source.
         */
        public Modifiable(TransactionVendor source) {
            if (source == null) {
                return;
            }
            this.setId(source.getId());
            this.setRecord(source.getRecord());
            this.setName(source.getName());
            this.setStreet(source.getStreet());
            this.setZip(source.getZip());
            this.setCity(source.getCity());
            this.setPhoneNumber(source.getPhoneNumber());
            this.setPhoneTariff(source.getPhoneTariff());
        }

        /**
         * Returns Modifiable instead of TransactionVendor, so a chain such as new
         * Modifiable(v).city("x").zip("y") keeps the subclass type; the value is still stored by
         * the parent method.
         */
        @Override
        public Modifiable city(String city) {
            super.city(city);
            return this;
        }

        @Override
        public Modifiable id(Integer id) {
            super.id(id);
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
        public Modifiable record(String record) {
            super.record(record);
            return this;
        }

        /**
         * These setter overrides only delegate to the parent and add no behaviour of their own.
         */
        @Override
        public void setCity(String city) {
            super.setCity(city);
        }

        @Override
        public void setId(Integer id) {
            super.setId(id);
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
