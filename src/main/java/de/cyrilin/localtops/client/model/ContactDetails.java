/*
 * Carries three optional text contact fields, each bound by Gson to the JSON key of the same name.
 * Each field has a fluent setter that returns the instance, a void setter and a getter. Equality
 * and the hash cover all three fields, so any two instances with the same phone, mail and web
 * strings match, whatever their subtype. Modifiable copies another instance field by field.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Contact details of a directory entry.
 */
public class ContactDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("web")
    private String web = null;

    public ContactDetails phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ContactDetails mail(String mail) {
        this.mail = mail;
        return this;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public ContactDetails web(String web) {
        this.web = web;
        return this;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactDetails)) {
            return false;
        }
        ContactDetails other = (ContactDetails) o;
        // Objects.equals treats two nulls as equal, so two empty instances are equal; the strings
        // must match exactly, including case.
        return Objects.equals(this.phone, other.phone) && Objects.equals(this.mail, other.mail) && Objects.equals(this.web, other.web);
    }

    @Override
    public int hashCode() {
        // With all three fields null, Objects.hash gives 31*(31*(31*1+0)+0)+0 = 29791, the same
        // for every empty instance.
        return Objects.hash(phone, mail, web);
    }

    @Override
    public String toString() {
        // A null field prints as the text "null", so an empty field looks the same as one holding
        // that word.
        return "class ContactDetails {\n" +
                "    phone: " + phone + "\n" +
                "    mail: " + mail + "\n" +
                "    web: " + web + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ContactDetails {
        public Modifiable() {
        }

        /**
         * Strings cannot change, so copying the references gives an independent copy; a null
         * source leaves every field null.
         */
        public Modifiable(ContactDetails source) {
            if (source == null) {
                return;
            }
            setPhone(source.getPhone());
            setMail(source.getMail());
            setWeb(source.getWeb());
        }

        @Override
        public Modifiable phone(String phone) {
            super.phone(phone);
            return this;
        }

        @Override
        public Modifiable mail(String mail) {
            super.mail(mail);
            return this;
        }

        @Override
        public Modifiable web(String web) {
            super.web(web);
            return this;
        }
    }
}
