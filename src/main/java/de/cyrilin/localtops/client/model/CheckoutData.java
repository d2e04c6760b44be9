package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * CheckoutData
 */
public class CheckoutData implements Serializable {
    /**
     * Changing this value makes CheckoutData serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson reads and writes this field under the JSON key "data", and a missing key leaves it
     * null.
     */
    @SerializedName("data")
    private CheckoutURL data = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Adds four spaces after each line break, e.g. "a\nb" becomes "a\n    b", so nested output
        // indents under its parent.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Checkout Url
     *
     * @param data CheckoutURL object
     * @return CheckoutData object
     */
    public CheckoutData data(CheckoutURL data) {
        this.data = data;
        return this;
    }

    /**
     * Return true if this CheckoutData object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a CheckoutData or a subclass of it.
        if (!(o instanceof CheckoutData)) {
            return false;
        }
        CheckoutData checkoutData = (CheckoutData) o;
        return Objects.equals(this.data, checkoutData.data);
    }

    public CheckoutURL getData() {
        return data;
    }

    /**
     * Return a hashCode for this CheckoutData object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // With data null this is 31, the Objects.hash of a single null value.
        return Objects.hash(data);
    }

    /**
     * Checkout Url
     *
     * @param data CheckoutURL object
     * @return void
     */
    public void setData(CheckoutURL data) {
        this.data = data;
    }

    /**
     * Return string representation of this CheckoutData.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class CheckoutData {\n" +
                "    data: " + toIndentedString(this.data) + "\n" +
                "}";
    }

    /**
     * Modifiable version of <code>CheckoutData</code>.
     */
    public static class Modifiable extends CheckoutData {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param checkoutData CheckoutData object
         */
        public Modifiable(CheckoutData checkoutData) {
            // A null source leaves data null.
            if (checkoutData == null) {
                return;
            }

            // Copies the reference, so both objects share one CheckoutURL and a change to it shows
            // in both.
            setData(checkoutData.getData());

        }

        /**
         * Checkout Url
         *
         * @param data CheckoutURL object
         * @return CheckoutDataModifiable for chaining.
         */
        @Override
        public Modifiable data(CheckoutURL data) {
            super.data(data);
            return this;
        }

        /**
         * Checkout Url
         *
         * @param data CheckoutURL object
         * @return void
         */
        @Override
        public void setData(CheckoutURL data) {
            super.setData(data);
        }
    }
}
