/*
 * Carries a day label, a zone name and a list of slot strings, each bound by Gson to its JSON key.
 * Each field has fluent, void and getter accessors, and slots also has an append helper. The
 * strings are stored as given and never parsed, so nothing checks that the slots fall on the day
 * or match the zone. Equality and hashing cover all three fields, and Modifiable copies another
 * day and gives the copy its own slot list.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A day with free slots; the zone its times are in, and each slot as its start time "yyyy-MM-dd'T'HH:mm:ss".
 */
public class Day implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("day")
    private String day = null;

    @SerializedName("timezone")
    private String timezone = null;

    @SerializedName("slots")
    private ArrayList<String> slots = null;

    public Day day(String day) {
        this.day = day;
        return this;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Day timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Stores the caller's list by reference, so later appends through addSlotsItem change that
     * same list.
     */
    public Day slots(ArrayList<String> slots) {
        this.slots = slots;
        return this;
    }

    /**
     * Creates the list on first use, so two appends on a fresh Day give a two-element list in call
     * order.
     */
    public Day addSlotsItem(String slotsItem) {
        if (this.slots == null) {
            this.slots = new ArrayList<String>();
        }
        this.slots.add(slotsItem);
        return this;
    }

    public ArrayList<String> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<String> slots) {
        this.slots = slots;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Day)) {
            return false;
        }
        Day other = (Day) o;
        // Slot lists compare in order, so the same slots listed in another order make two days
        // unequal.
        return Objects.equals(this.day, other.day)
                && Objects.equals(this.timezone, other.timezone)
                && Objects.equals(this.slots, other.slots);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, timezone, slots);
    }

    @Override
    public String toString() {
        return "class Day {\n" +
                "    day: " + day + "\n" +
                "    timezone: " + timezone + "\n" +
                "    slots: " + slots + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Day {
        public Modifiable() {
        }

        public Modifiable(Day source) {
            if (source == null) {
                return;
            }
            setDay(source.getDay());
            setTimezone(source.getTimezone());
            // A new ArrayList lets the copy's slots change without touching the source. A null
            // list stays null instead of becoming empty, which keeps a fresh copy equal to its
            // source.
            setSlots(source.getSlots() == null ? null
                    : new ArrayList<String>(source.getSlots()));
        }

        @Override
        public Modifiable day(String day) {
            super.day(day);
            return this;
        }

        @Override
        public Modifiable timezone(String timezone) {
            super.timezone(timezone);
            return this;
        }

        @Override
        public Modifiable slots(ArrayList<String> slots) {
            super.slots(slots);
            return this;
        }

        @Override
        public Modifiable addSlotsItem(String slotsItem) {
            super.addSlotsItem(slotsItem);
            return this;
        }
    }
}
