/*
 * Wraps one string that Gson maps to the JSON key "number". The fluent number method and setNumber
 * both write it, and equals, hashCode and toString all read it. Modifiable is a subtype whose copy
 * constructor takes the value from another instance and whose number method returns Modifiable, so
 * chains keep the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A free call number of a directory entry.
 */
public class FreeCall implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("number")
    private String number = null;

    public FreeCall number(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FreeCall)) {
            return false;
        }
        FreeCall other = (FreeCall) o;
        return Objects.equals(this.number, other.number);
    }

    @Override
    public int hashCode() {
        // Objects.hash puts the value in a one-element array. A null number therefore gives 31,
        // not 0, and a set number gives 31 plus its string hash.
        return Objects.hash(number);
    }

    @Override
    public String toString() {
        return "class FreeCall {\n" +
                "    number: " + number + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends FreeCall {
        public Modifiable() {
        }

        /**
         * Passing null yields an instance whose number is null.
         */
        public Modifiable(FreeCall source) {
            if (source == null) {
                return;
            }
            setNumber(source.getNumber());
        }

        @Override
        public Modifiable number(String number) {
            super.number(number);
            return this;
        }
    }
}
