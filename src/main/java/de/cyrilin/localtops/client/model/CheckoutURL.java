package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * CheckoutURL
 */
public class CheckoutURL implements Serializable {
    /**
     * Changing this value makes CheckoutURL data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson maps this field to the JSON key "checkoutURL", and an absent key leaves it null.
     */
    @SerializedName("checkoutURL")
    private String checkoutURL = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Url
     *
     * @param checkoutURL String object
     * @return CheckoutURL object
     */
    public CheckoutURL checkoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
        return this;
    }

    /**
     * Return true if this checkoutURL object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a CheckoutURL or a subclass of it.
        if (!(o instanceof CheckoutURL)) {
            return false;
        }
        CheckoutURL checkoutURL = (CheckoutURL) o;
        // Compares the strings by content, and two null URLs count as equal.
        return Objects.equals(this.checkoutURL, checkoutURL.checkoutURL);
    }

    public String getCheckoutURL() {
        return checkoutURL;
    }

    /**
     * Return a hashCode for this checkoutURL object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // With checkoutURL null the hash is 31. Otherwise it is 31 plus the string's hashCode.
        return Objects.hash(checkoutURL);
    }

    /**
     * Url
     *
     * @param checkoutURL String object
     * @return void
     */
    public void setCheckoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
    }

    /**
     * Return string representation of this CheckoutURL.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class CheckoutURL {\n" +
                "    checkoutURL: " + toIndentedString(this.checkoutURL) + "\n" +
                "}";
    }

    /**
     * Modifiable version of <code>CheckoutURL</code>.
     */
    public static class Modifiable extends CheckoutURL {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param checkoutURL CheckoutURL object
         */
        public Modifiable(CheckoutURL checkoutURL) {
            // A null source leaves checkoutURL null.
            if (checkoutURL == null) {
                return;
            }

            setCheckoutURL(checkoutURL.getCheckoutURL());

        }

        /**
         * Url
         *
         * @param checkoutURL String object
         * @return checkoutURLModifiable for chaining.
         */
        @Override
        public Modifiable checkoutURL(String checkoutURL) {
            // The Modifiable return type keeps chained calls on the subclass.
            super.checkoutURL(checkoutURL);
            return this;
        }

        /**
         * Url
         *
         * @param checkoutURL String object
         * @return void
         */
        @Override
        public void setCheckoutURL(String checkoutURL) {
            super.setCheckoutURL(checkoutURL);
        }
    }
}
