/*
 * Holds a provider string and a company id string, mapped by Gson to the JSON keys provider and
 * companyId; both start as null. Values can be set with setters or with fluent methods that return
 * the object, and the nested Modifiable subtype repeats those fluent methods with its own return
 * type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An appointment booking offered by a directory entry.
 */
public class Appointment implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("provider")
    private String provider = null;

    @SerializedName("companyId")
    private String companyId = null;

    public Appointment provider(String provider) {
        this.provider = provider;
        return this;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Appointment companyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Appointment)) {
            return false;
        }
        Appointment other = (Appointment) o;
        // Null fields compare equal only to null, and a Modifiable can equal a plain Appointment,
        // since instanceof accepts subclasses and Modifiable keeps this method.
        return Objects.equals(this.provider, other.provider) && Objects.equals(this.companyId, other.companyId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals over the same two fields; with both null, Objects.hash gives 31 *
        // 31 = 961.
        return Objects.hash(provider, companyId);
    }

    @Override
    public String toString() {
        return "class Appointment {\n" +
                "    provider: " + provider + "\n" +
                "    companyId: " + companyId + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Appointment {
        public Modifiable() {
        }

        /**
         * A null source leaves both fields null, the same as the no-argument constructor; Strings
         * are immutable, so copying the references is enough.
         */
        public Modifiable(Appointment source) {
            if (source == null) {
                return;
            }
            setProvider(source.getProvider());
            setCompanyId(source.getCompanyId());
        }

        @Override
        public Modifiable provider(String provider) {
            super.provider(provider);
            return this;
        }

        @Override
        public Modifiable companyId(String companyId) {
            super.companyId(companyId);
            return this;
        }
    }
}
