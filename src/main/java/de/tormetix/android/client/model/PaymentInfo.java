/*
 * Holds a payment note as a text and an integer type, mapped to the JSON keys text and typ by Gson
 * and serializable with Java serialization. Values are set through setters or through fluent
 * methods that return this; the nested Modifiable subclass narrows those return types so chains
 * keep the subclass type. Equality and hashing use both fields, each of which may be null.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PaymentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * PaymentInfo-Text
     */
    @SerializedName("text")
    private String text = null;

    /**
     * Typ
     */
    @SerializedName("typ")
    private Integer typ = null;

    public PaymentInfo() {
        // Nothing to do
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PaymentInfo {\n");
        sb.append("    text: ").append(toIndentedString(text)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends PaymentInfo {
        public Modifiable() {
            super();
        }

        /**
         * Copies both fields from the given instance; a null instance leaves both fields null.
         */
        public Modifiable(PaymentInfo instance) {
            if (instance == null) {
                return;
            }
            setText(instance.getText());
            setTyp(instance.getTyp());
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        @Override
        public void setTyp(Integer typ) {
            super.setTyp(typ);
        }

        @Override
        public PaymentInfo.Modifiable text(String text) {
            // The cast holds because the base text method returns this, so a chain started on a
            // Modifiable stays typed as one.
            return (PaymentInfo.Modifiable) super.text(text);
        }

        @Override
        public PaymentInfo.Modifiable typ(Integer typ) {
            return (PaymentInfo.Modifiable) super.typ(typ);
        }
    }

    /**
     * Get text
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * Get typ
     * @return typ
     */
    public Integer getTyp() {
        return typ;
    }
    public void setText(String text) {
        this.text = text;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Null prints as "null"; otherwise each line after the first is indented four spaces so
        // multi-line values nest inside the block built by toString.
        return o.toString().replace("\n", "\n    ");
    }

    public PaymentInfo text(String text) {
        this.text = text;
        return this;
    }

    public PaymentInfo typ(Integer typ) {
        this.typ = typ;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than a class check, so a Modifiable and a PaymentInfo with equal text
        // and typ compare equal in both directions.
        if (!(obj instanceof PaymentInfo)) {
            return false;
        }
        PaymentInfo s = (PaymentInfo) obj;
        return Objects.equals(text, s.text) && Objects.equals(typ, s.typ);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, typ);
    }

}
