/*
 * Wraps one CompanyInfo that Gson maps to the JSON key "data". The fluent data method, setData and
 * the Modifiable copy constructor each store the reference handed to them, and getData returns it
 * unchanged. Callers and copies therefore work on the same CompanyInfo object. equals and hashCode
 * depend only on that object.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding a company that takes bookings.
 */
public class ProxyAppointmentGetCompany implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private CompanyInfo data = null;

    public ProxyAppointmentGetCompany data(CompanyInfo data) {
        this.data = data;
        return this;
    }

    public CompanyInfo getData() {
        return data;
    }

    public void setData(CompanyInfo data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof check, so a Modifiable and a plain instance holding equal data compare
        // equal both ways.
        if (!(o instanceof ProxyAppointmentGetCompany)) {
            return false;
        }
        ProxyAppointmentGetCompany other = (ProxyAppointmentGetCompany) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyAppointmentGetCompany {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyAppointmentGetCompany {
        public Modifiable() {
        }

        /**
         * A null source leaves data null; otherwise the source's CompanyInfo reference is reused.
         */
        public Modifiable(ProxyAppointmentGetCompany source) {
            if (source == null) {
                return;
            }
            setData(source.getData());
        }

        @Override
        public Modifiable data(CompanyInfo data) {
            super.data(data);
            return this;
        }
    }
}
