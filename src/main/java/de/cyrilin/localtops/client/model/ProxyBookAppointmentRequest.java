/*
 * Holds the fields of an appointment booking as a mutable bean that Gson maps to and from JSON
 * under the key in each SerializedName. The fields are a count, a date and time as text, a first
 * and last name, a phone and mail, and the chosen service, staff and resource. Every field starts
 * null and is set either through a void setter or through a chaining method that returns the
 * object. equals, hashCode and toString all read the same ten fields, so two requests with equal
 * values compare equal and hash alike. The nested Modifiable copies an existing request field by
 * field.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The booking of an appointment.
 */
public class ProxyBookAppointmentRequest implements Serializable {
    /**
     * Fixed at 1 so Java serialization accepts streams written by any build with the same value;
     * fields absent from such a stream are left at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer rather than int, so an unset count stays null and can be told apart from zero;
     * every field below likewise starts null.
     */
    @SerializedName("count")
    private Integer count = null;

    /**
     * Date and time are plain strings; nothing here parses or checks their format, so whatever
     * text a caller sets is what equals, hashCode and toString see.
     */
    @SerializedName("date")
    private String date = null;

    @SerializedName("time")
    private String time = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("service")
    private String service = null;

    @SerializedName("staff")
    private String staff = null;

    @SerializedName("resource")
    private String resource = null;

    /**
     * Assigns the field and returns this, so request.count(2).date(d) sets both on one object;
     * each chaining method in this class follows the same pattern.
     */
    public ProxyBookAppointmentRequest count(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ProxyBookAppointmentRequest date(String date) {
        this.date = date;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ProxyBookAppointmentRequest time(String time) {
        this.time = time;
        return this;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ProxyBookAppointmentRequest firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public ProxyBookAppointmentRequest lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public ProxyBookAppointmentRequest phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ProxyBookAppointmentRequest mail(String mail) {
        this.mail = mail;
        return this;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public ProxyBookAppointmentRequest service(String service) {
        this.service = service;
        return this;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public ProxyBookAppointmentRequest staff(String staff) {
        this.staff = staff;
        return this;
    }

    public String getStaff() {
        return staff;
    }

    public void setStaff(String staff) {
        this.staff = staff;
    }

    public ProxyBookAppointmentRequest resource(String resource) {
        this.resource = resource;
        return this;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Uses instanceof rather than getClass, so a Modifiable copy compares equal to the plain
     * request it was built from when all ten fields match; Objects.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyBookAppointmentRequest)) {
            return false;
        }
        ProxyBookAppointmentRequest other = (ProxyBookAppointmentRequest) o;
        return Objects.equals(this.count, other.count) && Objects.equals(this.date, other.date) && Objects.equals(this.time, other.time) && Objects.equals(this.firstName, other.firstName) && Objects.equals(this.lastName, other.lastName) && Objects.equals(this.phone, other.phone) && Objects.equals(this.mail, other.mail) && Objects.equals(this.service, other.service) && Objects.equals(this.staff, other.staff) && Objects.equals(this.resource, other.resource);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal requests always share a hash; a
     * null field contributes 0 to the combined value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(count, date, time, firstName, lastName, phone, mail, service, staff, resource);
    }

    /**
     * String concatenation prints a null field as the text null, so an unset count shows as count:
     * null while a count of 2 shows as count: 2, one indented field per line.
     */
    @Override
    public String toString() {
        return "class ProxyBookAppointmentRequest {\n" +
                "    count: " + count + "\n" +
                "    date: " + date + "\n" +
                "    time: " + time + "\n" +
                "    firstName: " + firstName + "\n" +
                "    lastName: " + lastName + "\n" +
                "    phone: " + phone + "\n" +
                "    mail: " + mail + "\n" +
                "    service: " + service + "\n" +
                "    staff: " + staff + "\n" +
                "    resource: " + resource + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyBookAppointmentRequest {
        public Modifiable() {
        }

        /**
         * Copies each field through the setters, sharing the same String and Integer references; a
         * null source leaves every field null instead of throwing.
         */
        public Modifiable(ProxyBookAppointmentRequest source) {
            if (source == null) {
                return;
            }
            setCount(source.getCount());
            setDate(source.getDate());
            setTime(source.getTime());
            setFirstName(source.getFirstName());
            setLastName(source.getLastName());
            setPhone(source.getPhone());
            setMail(source.getMail());
            setService(source.getService());
            setStaff(source.getStaff());
            setResource(source.getResource());
        }

        /**
         * Only delegates to the parent's assignment and narrows the return type; the remaining
         * overrides below work the same way for their own field.
         */
        @Override
        public Modifiable count(Integer count) {
            super.count(count);
            return this;
        }

        @Override
        public Modifiable date(String date) {
            super.date(date);
            return this;
        }

        @Override
        public Modifiable time(String time) {
            super.time(time);
            return this;
        }

        @Override
        public Modifiable firstName(String firstName) {
            super.firstName(firstName);
            return this;
        }

        @Override
        public Modifiable lastName(String lastName) {
            super.lastName(lastName);
            return this;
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
        public Modifiable service(String service) {
            super.service(service);
            return this;
        }

        @Override
        public Modifiable staff(String staff) {
            super.staff(staff);
            return this;
        }

        @Override
        public Modifiable resource(String resource) {
            super.resource(resource);
            return this;
        }
    }
}
