/*
 * Carries a staff record of six strings: id, name, gender, email, phone and picture. Gson maps
 * them to JSON keys of the same names, and none of them is validated or parsed. Each field has a
 * getter, a void setter and a fluent method that sets it and returns this object for chaining.
 * equals and hashCode both cover all six fields, and toString prints them one per line. The nested
 * Modifiable subclass can copy another Staff and narrows each fluent method's return type, so
 * chains on it stay typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Staff implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null, so an instance built by the no-argument constructor, or from JSON
     * lacking a key, reports null for that field.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("picture")
    private String picture = null;

    /**
     * Maps null to the text null and shifts every following line of a multi-line value four spaces
     * to the right, so nested output stays under its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Stores the email and returns this same instance, letting several fluent calls be chained on
     * one object.
     */
    public Staff email(String email) {
        this.email = email;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Accepts any Staff or subclass instance, so a Staff and a Staff.Modifiable with the
        // same six values equal each other both ways; every field, including picture, takes part.
        if ((o instanceof Staff) == false) {
            return false;
        }
        Staff staff = (Staff) o;
        return Objects.equals(id, staff.id)
               && Objects.equals(name, staff.name)
               && Objects.equals(gender, staff.gender)
               && Objects.equals(email, staff.email)
               && Objects.equals(phone, staff.phone)
               && Objects.equals(picture, staff.picture);
    }

    public Staff gender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, in a fixed order, so objects that are
        // equal always get the same hash.
        return Objects.hash(id, name, gender, email, phone, picture);
    }

    public Staff id(String id) {
        this.id = id;
        return this;
    }

    public Staff name(String name) {
        this.name = name;
        return this;
    }

    public Staff phone(String phone) {
        this.phone = phone;
        return this;
    }

    public Staff picture(String picture) {
        this.picture = picture;
        return this;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        // Each value goes through toIndentedString, so an unset field prints as null rather than
        // being left out.
        return "class Staff {\n"
               + "    id: " + toIndentedString(id) + "\n"
               + "    name: " + toIndentedString(name) + "\n"
               + "    gender: " + toIndentedString(gender) + "\n"
               + "    email: " + toIndentedString(email) + "\n"
               + "    phone: " + toIndentedString(phone) + "\n"
               + "    picture: " + toIndentedString(picture) + "\n"
               + "}";
    }

    /**
     * Adds no state. Its setters only delegate, and its fluent overrides exist to return
     * Staff.Modifiable so chains keep the subclass type.
     */
    public static class Modifiable extends Staff {

        public Modifiable() {
        }

        /**
         * Copies all six values from the given Staff through the setters; passing null leaves
         * every field null instead of failing. The strings themselves are shared, which is
         * harmless because Java strings cannot change.
         */
        public Modifiable(Staff bean) {
            if (bean == null) {
                return;
            }
            this.setId(bean.getId());
            this.setName(bean.getName());
            this.setGender(bean.getGender());
            this.setEmail(bean.getEmail());
            this.setPhone(bean.getPhone());
            this.setPicture(bean.getPicture());
        }

        @Override
        public Staff.Modifiable email(String email) {
            // The cast always succeeds because super.email returns this, and this is a Modifiable.
            return (Staff.Modifiable) super.email(email);
        }

        @Override
        public Staff.Modifiable gender(String gender) {
            return (Staff.Modifiable) super.gender(gender);
        }

        @Override
        public Staff.Modifiable id(String id) {
            return (Staff.Modifiable) super.id(id);
        }

        @Override
        public Staff.Modifiable name(String name) {
            return (Staff.Modifiable) super.name(name);
        }

        @Override
        public Staff.Modifiable phone(String phone) {
            return (Staff.Modifiable) super.phone(phone);
        }

        @Override
        public Staff.Modifiable picture(String picture) {
            return (Staff.Modifiable) super.picture(picture);
        }

        @Override
        public void setEmail(String email) {
            super.setEmail(email);
        }

        @Override
        public void setGender(String gender) {
            super.setGender(gender);
        }

        @Override
        public void setId(String id) {
            super.setId(id);
        }

        @Override
        public void setName(String name) {
            super.setName(name);
        }

        @Override
        public void setPhone(String phone) {
            super.setPhone(phone);
        }

        @Override
        public void setPicture(String picture) {
            super.setPicture(picture);
        }

    }

}
