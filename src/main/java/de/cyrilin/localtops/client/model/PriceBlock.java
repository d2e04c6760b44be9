/*
 * Holds a single price entry for Gson mapping: a timestamp string, a Double price, a type string
 * and a nested PriceHistory. Fluent methods and setters write the same fields, and equals,
 * hashCode and toString all cover the four of them. The nested Modifiable copies another block
 * field by field and narrows the fluent return types so chains keep the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PriceBlock implements Serializable {
    private static final long serialVersionUID = 1;
    @SerializedName("timestamp")
    private String timestamp = null;
    @SerializedName("price")
    private Double price = null;
    @SerializedName("type")
    private String type = null;
    /**
     * A nested object rather than a flat value, so the equality, hashing and printed form of a
     * block depend on how PriceHistory implements those methods.
     */
    @SerializedName("history")
    private PriceHistory history = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines so a multi-line history printout nests under its field; for
        // example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts o that is a PriceBlock or a subclass. So a PriceBlock and a
        // PriceBlock.Modifiable with the same fields equal each other in both directions.
        if (!(o instanceof PriceBlock)) {
            return false;
        }
        PriceBlock priceBlock = (PriceBlock) o;
        // price compares through Double.equals, so two NaN prices count as equal while 0.0 and
        // -0.0 do not. history comparison is left to PriceHistory.equals.
        return Objects.equals(this.timestamp, priceBlock.timestamp)
                && Objects.equals(this.price, priceBlock.price)
                && Objects.equals(this.type, priceBlock.type)
                && Objects.equals(this.history, priceBlock.history);
    }

    /**
     * @return history
     **/
    public PriceHistory getHistory() {
        return history;
    }

    /**
     * @return price
     **/
    public Double getPrice() {
        return price;
    }

    /**
     * @return timestamp
     **/
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @return type
     **/
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal blocks at equal hash codes.
        return Objects.hash(timestamp, price, type, history);
    }

    public PriceBlock history(PriceHistory history) {
        this.history = history;
        return this;
    }

    public PriceBlock price(Double price) {
        this.price = price;
        return this;
    }

    public void setHistory(PriceHistory history) {
        this.history = history;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PriceBlock timestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PriceBlock {\n");
        sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
        sb.append("    price: ").append(toIndentedString(price)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    history: ").append(toIndentedString(history)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public PriceBlock type(String type) {
        this.type = type;
        return this;
    }

    /**
     * Modifiable variant of <code>PriceBlock</code>.
     */
    public static class Modifiable extends PriceBlock {

        /**
         * Create a NEW PriceBlock Modifiable instance (parent {@link PriceBlock} fields are all null)
         */
        public Modifiable() {
            super();
        }

        /**
         * Copies the field references of the given instance; does nothing for null.
         *
         * @param priceBlock The instance to copy to modifiable fields
         */
        public Modifiable(PriceBlock priceBlock) {
            super();
            // A null source leaves every field null.
            if (priceBlock != null) {
                setTimestamp(priceBlock.getTimestamp());
                setPrice(priceBlock.getPrice());
                setType(priceBlock.getType());
                // Copies the history reference, not the object, so both blocks refer to the same
                // PriceHistory instance.
                setHistory(priceBlock.getHistory());
            }
        }

        @Override
        public Modifiable history(PriceHistory history) {
            super.history(history);
            return this;
        }

        @Override
        public Modifiable price(Double price) {
            super.price(price);
            return this;
        }

        @Override
        public void setHistory(PriceHistory history) {
            super.setHistory(history);
        }

        @Override
        public void setPrice(Double price) {
            super.setPrice(price);
        }

        @Override
        public void setTimestamp(String timestamp) {
            super.setTimestamp(timestamp);
        }

        @Override
        public void setType(String type) {
            super.setType(type);
        }

        @Override
        public Modifiable timestamp(String timestamp) {
            super.timestamp(timestamp);
            return this;
        }

        @Override
        public Modifiable type(String type) {
            super.type(type);
            return this;
        }
    }
}
