/*
 * Describes the customer as seven nullable fields, gender as an enum and the rest as text, each
 * bound by Gson to a fixed JSON key. Every field has a fluent setter that returns the instance, a
 * void setter and a getter. equals, hashCode and toString all range over the seven fields.
 * GenderEnum maps between constants and their wire text, and Modifiable copies another customer
 * and keeps chained calls typed as the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The customer of a request for quotation.
 */
public class Customer implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The customer's gender, sent as its text.
     */
    public enum GenderEnum {
        /**
         * The annotation makes Gson write and read the lowercase text instead of the constant
         * name; it matches the value given to the constructor.
         */
        @SerializedName("male")
        MALE("male"),
        @SerializedName("female")
        FEMALE("female");

        private final String value;

        GenderEnum(String value) {
            this.value = value;
        }

        /**
         * Searches both constants with a case-sensitive match: "female" gives FEMALE, while
         * "Female", an unknown string or null all fall through to null instead of throwing.
         */
        public static GenderEnum fromValue(String text) {
            for (GenderEnum b : GenderEnum.values()) {
                // equals is called on the stored value and never on text, which lets a null
                // argument pass without a NullPointerException.
                if (b.value.equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    @SerializedName("gender")
    private GenderEnum gender = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("city")
    private String city = null;

    @SerializedName("zip")
    private String zip = null;

    @SerializedName("phone")
    private String phone = null;

    public Customer gender(GenderEnum gender) {
        this.gender = gender;
        return this;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public Customer firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Customer name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Customer email(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Customer city(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Customer zip(String zip) {
        this.zip = zip;
        return this;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public Customer phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Customer)) {
            return false;
        }
        Customer other = (Customer) o;
        // All seven fields must match; enum constants compare by identity and text fields compare
        // exactly, so "Berlin" and "berlin" differ.
        return Objects.equals(this.gender, other.gender) && Objects.equals(this.firstName, other.firstName) && Objects.equals(this.name, other.name) && Objects.equals(this.email, other.email) && Objects.equals(this.city, other.city) && Objects.equals(this.zip, other.zip) && Objects.equals(this.phone, other.phone);
    }

    @Override
    public int hashCode() {
        // Any change to one of the seven fields changes the hash input, so a customer used as a
        // hash key must not be changed while stored.
        return Objects.hash(gender, firstName, name, email, city, zip, phone);
    }

    @Override
    public String toString() {
        // gender prints through the enum's default toString, which gives the constant name such as
        // MALE and not the wire text male.
        return "class Customer {\n" +
                "    gender: " + gender + "\n" +
                "    firstName: " + firstName + "\n" +
                "    name: " + name + "\n" +
                "    email: " + email + "\n" +
                "    city: " + city + "\n" +
                "    zip: " + zip + "\n" +
                "    phone: " + phone + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Customer {
        public Modifiable() {
        }

        /**
         * Strings and enum constants cannot change, so copying the references gives an independent
         * copy; a null source leaves every field null.
         */
        public Modifiable(Customer source) {
            if (source == null) {
                return;
            }
            setGender(source.getGender());
            setFirstName(source.getFirstName());
            setName(source.getName());
            setEmail(source.getEmail());
            setCity(source.getCity());
            setZip(source.getZip());
            setPhone(source.getPhone());
        }

        /**
         * These overrides only narrow the return type; the void setters return nothing to chain
         * and need no override.
         */
        @Override
        public Modifiable gender(GenderEnum gender) {
            super.gender(gender);
            return this;
        }

        @Override
        public Modifiable firstName(String firstName) {
            super.firstName(firstName);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public Modifiable email(String email) {
            super.email(email);
            return this;
        }

        @Override
        public Modifiable city(String city) {
            super.city(city);
            return this;
        }

        @Override
        public Modifiable zip(String zip) {
            super.zip(zip);
            return this;
        }

        @Override
        public Modifiable phone(String phone) {
            super.phone(phone);
            return this;
        }
    }
}
