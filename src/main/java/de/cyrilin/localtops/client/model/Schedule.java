/*
 * Carries a date with a list of times, plus a startTime string that has no setter of its own and
 * is filled by deserialization or by the Modifiable copy constructor. All three fields take part
 * in equals and hashCode, while toString prints only date and times. The Modifiable subtype copies
 * an instance, startTime included, and keeps its type through fluent chains.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The show times of a movie in a cinema on one day.
 */
public class Schedule implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("date")
    private String date = null;

    @SerializedName("times")
    private ArrayList<String> times = null;

    /** One show time, as MovieScheduleAdapter lists them. */
    @SerializedName("startTime")
    private String startTime = null;

    /**
     * Returns null unless the value came in through deserialization or was copied over by the
     * Modifiable constructor.
     */
    public String getStartTime() {
        return startTime;
    }

    public Schedule date(String date) {
        this.date = date;
        return this;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The list is stored by reference, not copied, so later changes made by the caller or through
     * getTimes show up in this object.
     */
    public Schedule times(ArrayList<String> times) {
        this.times = times;
        return this;
    }

    public ArrayList<String> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<String> times) {
        this.times = times;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Schedule)) {
            return false;
        }
        Schedule other = (Schedule) o;
        return Objects.equals(this.date, other.date) && Objects.equals(this.times, other.times)
                && Objects.equals(this.startTime, other.startTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, times, startTime);
    }

    @Override
    public String toString() {
        return "class Schedule {\n" +
                "    date: " + date + "\n" +
                "    times: " + times + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Schedule {
        public Modifiable() {
        }

        /**
         * A null source leaves every field null. times is taken by reference, so the copy and the
         * source share one list. startTime is assigned directly because there is no setter; the
         * cast to Schedule is what allows this subtype to reach the private field.
         */
        public Modifiable(Schedule source) {
            if (source == null) {
                return;
            }
            setDate(source.getDate());
            setTimes(source.getTimes());
            ((Schedule) this).startTime = source.startTime;
        }

        @Override
        public Modifiable date(String date) {
            super.date(date);
            return this;
        }

        @Override
        public Modifiable times(ArrayList<String> times) {
            super.times(times);
            return this;
        }
    }
}
