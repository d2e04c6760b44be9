/*
 * Gson-mapped holder for a single Subscriber read from the JSON key "teilnehmer"; the field stays
 * null until it is set or deserialized. Equality and the hash code depend only on that subscriber.
 * The nested Modifiable can copy the subscriber from another instance and overrides the fluent
 * setter to return itself.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The data of one entry's answer.
 */
public class SubscriberData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("teilnehmer")
    private Subscriber teilnehmer = null;

    public SubscriberData teilnehmer(Subscriber teilnehmer) {
        this.teilnehmer = teilnehmer;
        return this;
    }

    public Subscriber getTeilnehmer() {
        return teilnehmer;
    }

    public void setTeilnehmer(Subscriber teilnehmer) {
        this.teilnehmer = teilnehmer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class check, so a Modifiable equals a plain SubscriberData that
        // holds an equal subscriber.
        if (!(o instanceof SubscriberData)) {
            return false;
        }
        SubscriberData other = (SubscriberData) o;
        return Objects.equals(this.teilnehmer, other.teilnehmer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(teilnehmer);
    }

    @Override
    public String toString() {
        return "class SubscriberData {\n" +
                "    teilnehmer: " + teilnehmer + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends SubscriberData {
        public Modifiable() {
        }

        /**
         * A null source leaves teilnehmer null, so new Modifiable(null) equals new Modifiable().
         * The copy shares the same Subscriber reference through the getter and setter.
         */
        public Modifiable(SubscriberData source) {
            if (source == null) {
                return;
            }
            setTeilnehmer(source.getTeilnehmer());
        }

        @Override
        public Modifiable teilnehmer(Subscriber teilnehmer) {
            super.teilnehmer(teilnehmer);
            return this;
        }
    }
}
