/*
 * Carries a list of QuotationTemplate under the JSON key data as a mutable Gson bean; the getter
 * and both setters pass the list reference through unchanged. equals, hashCode and toString all go
 * through the list. The nested Modifiable copies the reference from another answer.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Answer holding the templates of a request for quotation.
 */
public class ProxyQuotationGetTemplates implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Declared as ArrayList, so callers must pass that concrete type; null means no list was set,
     * which equals treats as different from an empty list.
     */
    @SerializedName("data")
    private ArrayList<QuotationTemplate> data = null;

    public ProxyQuotationGetTemplates data(ArrayList<QuotationTemplate> data) {
        this.data = data;
        return this;
    }

    public ArrayList<QuotationTemplate> getData() {
        return data;
    }

    public void setData(ArrayList<QuotationTemplate> data) {
        this.data = data;
    }

    /**
     * List equality is ordered and element by element, so templates [a, b] and [b, a] do not
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyQuotationGetTemplates)) {
            return false;
        }
        ProxyQuotationGetTemplates other = (ProxyQuotationGetTemplates) o;
        return Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data);
    }

    @Override
    public String toString() {
        return "class ProxyQuotationGetTemplates {\n" +
                "    data: " + data + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyQuotationGetTemplates {
        public Modifiable() {
        }

        public Modifiable(ProxyQuotationGetTemplates source) {
            if (source == null) {
                return;
            }
            setData(source.getData());
        }

        @Override
        public Modifiable data(ArrayList<QuotationTemplate> data) {
            super.data(data);
            return this;
        }
    }
}
