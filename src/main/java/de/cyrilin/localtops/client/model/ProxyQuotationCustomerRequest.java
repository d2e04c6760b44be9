/*
 * Wraps a single Customer under the JSON key customer as a mutable Gson bean; the field starts
 * null and is set by setCustomer or by the chaining customer method. equals and hashCode both rest
 * on that one field, so they agree. The nested Modifiable copies the field from another request.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The customer data of a request for quotation.
 */
public class ProxyQuotationCustomerRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("customer")
    private Customer customer = null;

    public ProxyQuotationCustomerRequest customer(Customer customer) {
        this.customer = customer;
        return this;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Delegates to Customer's own equals through Objects.equals; two requests whose customers are
     * both null compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyQuotationCustomerRequest)) {
            return false;
        }
        ProxyQuotationCustomerRequest other = (ProxyQuotationCustomerRequest) o;
        return Objects.equals(this.customer, other.customer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customer);
    }

    @Override
    public String toString() {
        return "class ProxyQuotationCustomerRequest {\n" +
                "    customer: " + customer + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyQuotationCustomerRequest {
        public Modifiable() {
        }

        /**
         * Copies the Customer reference, not the Customer itself, so a change made to that
         * Customer shows through both requests; a null source leaves customer null.
         */
        public Modifiable(ProxyQuotationCustomerRequest source) {
            if (source == null) {
                return;
            }
            setCustomer(source.getCustomer());
        }

        @Override
        public Modifiable customer(Customer customer) {
            super.customer(customer);
            return this;
        }
    }
}
