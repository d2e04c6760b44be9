/*
 * Holds two nullable counts that Gson binds to "offers" and "records", each with fluent, void and
 * getter accessors. Equality and hashing are by value over both counts. Boxed Integer fields let
 * an absent count stay null instead of reading as 0. Modifiable copies another Counter and keeps
 * chained calls on the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Counts of a summary.
 */
public class Counter implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxing keeps null apart from 0; unboxing getOffers() or getRecords() into an int throws
     * NullPointerException while the field is null.
     */
    @SerializedName("offers")
    private Integer offers = null;

    @SerializedName("records")
    private Integer records = null;

    public Counter offers(Integer offers) {
        this.offers = offers;
        return this;
    }

    public Integer getOffers() {
        return offers;
    }

    public void setOffers(Integer offers) {
        this.offers = offers;
    }

    public Counter records(Integer records) {
        this.records = records;
        return this;
    }

    public Integer getRecords() {
        return records;
    }

    public void setRecords(Integer records) {
        this.records = records;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Counter)) {
            return false;
        }
        Counter other = (Counter) o;
        // Integer.equals compares values, so two counts of 500 match even outside the small-value
        // cache, while null and 0 do not match.
        return Objects.equals(this.offers, other.offers) && Objects.equals(this.records, other.records);
    }

    @Override
    public int hashCode() {
        return Objects.hash(offers, records);
    }

    @Override
    public String toString() {
        return "class Counter {\n" +
                "    offers: " + offers + "\n" +
                "    records: " + records + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Counter {
        public Modifiable() {
        }

        /**
         * Integer objects cannot change, so copying the references gives an independent copy; a
         * null source leaves both counts null.
         */
        public Modifiable(Counter source) {
            if (source == null) {
                return;
            }
            setOffers(source.getOffers());
            setRecords(source.getRecords());
        }

        @Override
        public Modifiable offers(Integer offers) {
            super.offers(offers);
            return this;
        }

        @Override
        public Modifiable records(Integer records) {
            super.records(records);
            return this;
        }
    }
}
