package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A day with free slots.
 */
public class Day implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("day")
    private String day = null;

    @SerializedName("slots")
    private ArrayList<AvailableSlot> slots = null;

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

    public Day slots(ArrayList<AvailableSlot> slots) {
        this.slots = slots;
        return this;
    }

    public ArrayList<AvailableSlot> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<AvailableSlot> slots) {
        this.slots = slots;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !getClass().isAssignableFrom(o.getClass())) {
            return false;
        }
        Day other = (Day) o;
        return Objects.equals(this.day, other.day) && Objects.equals(this.slots, other.slots);
    }

    @Override
    public int hashCode() {
        return Objects.hash(day, slots);
    }

    @Override
    public String toString() {
        return "class Day {\n" +
                "    day: " + day + "\n" +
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
            setSlots(source.getSlots());
        }

        @Override
        public Modifiable day(String day) {
            super.day(day);
            return this;
        }

        @Override
        public Modifiable slots(ArrayList<AvailableSlot> slots) {
            super.slots(slots);
            return this;
        }
    }
}
