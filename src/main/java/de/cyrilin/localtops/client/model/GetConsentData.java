/*
 * Wraps one ConsentData that Gson maps to the JSON key "data". The fluent data method returns the
 * receiver, so a value can be set while building in one expression. Modifiable overrides that
 * method to return its own type. Its copy constructor takes the source's reference, so the copy
 * and the source share the same ConsentData.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding the consent texts of a version.
 */
public class GetConsentData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private ConsentData data = null;

    public GetConsentData data(ConsentData data) {
        this.data = data;
        return this;
    }

    public ConsentData getData() {
        return data;
    }

    public void setData(ConsentData data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetConsentData)) {
            return false;
        }
        GetConsentData other = (GetConsentData) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Objects.hash puts data in a one-element array. The result is 31 when data is null and 31
        // plus the data's own hash otherwise.
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class GetConsentData {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends GetConsentData {
        public Modifiable() {
        }

        public Modifiable(GetConsentData source) {
            if (source == null) {
                return;
            }
            setData(source.getData());
        }

        @Override
        public Modifiable data(ConsentData data) {
            super.data(data);
            return this;
        }
    }
}
