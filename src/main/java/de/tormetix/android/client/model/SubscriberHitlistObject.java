/*
 * Gson-mapped envelope of a hit list answer: paging Info under the JSON key "info" and the
 * SubscriberHitlistPayload under "daten", both null until set. equals and hashCode combine the two
 * fields, so two envelopes match only when both parts match. The nested Modifiable copies both
 * fields from a source and overrides both fluent setters, so a chain such as new
 * Modifiable().info(i).daten(d) stays typed as Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A hit list answer: paging info and the hits with their filters and ads.
 */
public class SubscriberHitlistObject implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("info")
    private Info info = null;

    @SerializedName("daten")
    private SubscriberHitlistPayload daten = null;

    public SubscriberHitlistObject info(Info info) {
        this.info = info;
        return this;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public SubscriberHitlistObject daten(SubscriberHitlistPayload daten) {
        this.daten = daten;
        return this;
    }

    public SubscriberHitlistPayload getDaten() {
        return daten;
    }

    public void setDaten(SubscriberHitlistPayload daten) {
        this.daten = daten;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rather than a class check, so a Modifiable and a plain object with equal
        // fields compare equal, which agrees with the shared hashCode.
        if (!(o instanceof SubscriberHitlistObject)) {
            return false;
        }
        SubscriberHitlistObject other = (SubscriberHitlistObject) o;
        return Objects.equals(this.info, other.info) && Objects.equals(this.daten, other.daten);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts the null fields, so an empty object hashes without error.
        return Objects.hash(info, daten);
    }

    @Override
    public String toString() {
        return "class SubscriberHitlistObject {\n" +
                "    info: " + info + "\n" +
                "    daten: " + daten + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends SubscriberHitlistObject {
        public Modifiable() {
        }

        /**
         * A null source yields an empty object; otherwise both references are copied as they are,
         * without copying what they point to.
         */
        public Modifiable(SubscriberHitlistObject source) {
            if (source == null) {
                return;
            }
            setInfo(source.getInfo());
            setDaten(source.getDaten());
        }

        @Override
        public Modifiable info(Info info) {
            super.info(info);
            return this;
        }

        @Override
        public Modifiable daten(SubscriberHitlistPayload daten) {
            super.daten(daten);
            return this;
        }
    }
}
