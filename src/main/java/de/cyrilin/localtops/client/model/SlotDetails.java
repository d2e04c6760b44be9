/*
 * Holds three strings: day, timezone and timestamp. Gson reads and writes them under JSON keys of
 * the same names, and nothing here parses or checks their format. Values can be set through plain
 * setters or through fluent methods that return the same object for chaining. equals, hashCode and
 * toString all cover the three fields. The nested Modifiable subclass can copy another instance
 * field by field, and it re-declares the fluent methods so that a chain started on a Modifiable
 * keeps that static type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class SlotDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("day")
    private String day = null;

    @SerializedName("timezone")
    private String timezone = null;

    @SerializedName("timestamp")
    private String timestamp = null;

    /**
     * Turns a null into the text null and indents every line after the first by four spaces, so a
     * multi-line value such as "a\nb" prints as "a\n    b" under its label in toString.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setter: stores the value and returns this same object, not a copy, so calls can be
     * chained.
     */
    public SlotDetails day(String day) {
        this.day = day;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Accepts any SlotDetails or subclass instance, so a SlotDetails and a
        // SlotDetails.Modifiable holding the same three values equal each other both ways.
        if ((o instanceof SlotDetails) == false) {
            return false;
        }
        SlotDetails slotDetails = (SlotDetails) o;
        return Objects.equals(day, slotDetails.day)
               && Objects.equals(timezone, slotDetails.timezone)
               && Objects.equals(timestamp, slotDetails.timestamp);
    }

    public String getDay() {
        return day;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(day, timezone, timestamp);
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public SlotDetails timestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SlotDetails timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    @Override
    public String toString() {
        return "class SlotDetails {\n"
               + "    day: " + toIndentedString(day) + "\n"
               + "    timezone: " + toIndentedString(timezone) + "\n"
               + "    timestamp: " + toIndentedString(timestamp) + "\n"
               + "}";
    }

    public static class Modifiable extends SlotDetails {

        public Modifiable() {
        }

        /**
         * Copies the three strings from the given instance; a null argument leaves every field
         * null instead of throwing.
         */
        public Modifiable(SlotDetails bean) {
            if (bean == null) {
                return;
            }
            this.setDay(bean.getDay());
            this.setTimezone(bean.getTimezone());
            this.setTimestamp(bean.getTimestamp());
        }

        @Override
        public SlotDetails.Modifiable day(String day) {
            // The cast holds because super.day returns this, which is already a Modifiable.
            return (SlotDetails.Modifiable) super.day(day);
        }

        @Override
        public void setDay(String day) {
            super.setDay(day);
        }

        @Override
        public void setTimestamp(String timestamp) {
            super.setTimestamp(timestamp);
        }

        @Override
        public void setTimezone(String timezone) {
            super.setTimezone(timezone);
        }

        @Override
        public SlotDetails.Modifiable timestamp(String timestamp) {
            return (SlotDetails.Modifiable) super.timestamp(timestamp);
        }

        @Override
        public SlotDetails.Modifiable timezone(String timezone) {
            return (SlotDetails.Modifiable) super.timezone(timezone);
        }

    }

}
