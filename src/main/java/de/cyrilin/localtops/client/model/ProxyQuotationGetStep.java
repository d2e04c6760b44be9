/*
 * Carries one QuotationStep under the JSON key data as a mutable Gson bean, with a plain setter, a
 * chaining setter, and value-based equals, hashCode and toString over that field. The nested
 * Modifiable builds a copy that shares the same QuotationStep reference.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Answer holding the next step of a request for quotation.
 */
public class ProxyQuotationGetStep implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private QuotationStep data = null;

    public ProxyQuotationGetStep data(QuotationStep data) {
        this.data = data;
        return this;
    }

    public QuotationStep getData() {
        return data;
    }

    public void setData(QuotationStep data) {
        this.data = data;
    }

    /**
     * Because of instanceof, a Modifiable and a plain answer with equal data compare equal in both
     * directions, since Modifiable does not override equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyQuotationGetStep)) {
            return false;
        }
        ProxyQuotationGetStep other = (ProxyQuotationGetStep) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    /**
     * Embeds the step's own toString after data:, or the text null when no step is set.
     */
    @Override
    public String toString() {
        return "class ProxyQuotationGetStep {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyQuotationGetStep {
        public Modifiable() {
        }

        public Modifiable(ProxyQuotationGetStep source) {
            if (source == null) {
                return;
            }
            setData(source.getData());
        }

        @Override
        public Modifiable data(QuotationStep data) {
            super.data(data);
            return this;
        }
    }
}
