/*
 * Carries the details sent with a tracked action: a coordinate pair as nullable Doubles and four
 * free-text strings, each mapped by Gson to the JSON key of the same name. Values are set through
 * fluent methods that return the same object, or through plain setters. All six fields decide
 * equals, hashCode and toString. The Modifiable subtype copies an instance field by field and
 * keeps its own type through chained calls.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Details of a tracked action.
 */
public class TrackingActionRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that a missing coordinate stays null; Gson with its default settings leaves null
     * fields out of the JSON it writes.
     */
    @SerializedName("lat")
    private Double lat = null;

    @SerializedName("lon")
    private Double lon = null;

    @SerializedName("publisher")
    private String publisher = null;

    @SerializedName("record")
    private String record = null;

    @SerializedName("provider")
    private String provider = null;

    /**
     * This class keeps providerData as a single opaque string and does not parse it.
     */
    @SerializedName("providerData")
    private String providerData = null;

    public TrackingActionRequest lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public TrackingActionRequest lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public TrackingActionRequest publisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public TrackingActionRequest record(String record) {
        this.record = record;
        return this;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public TrackingActionRequest provider(String provider) {
        this.provider = provider;
        return this;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public TrackingActionRequest providerData(String providerData) {
        this.providerData = providerData;
        return this;
    }

    public String getProviderData() {
        return providerData;
    }

    public void setProviderData(String providerData) {
        this.providerData = providerData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackingActionRequest)) {
            return false;
        }
        TrackingActionRequest other = (TrackingActionRequest) o;
        // Compares all six fields with Objects.equals. Double values go through Double.equals, so
        // NaN matches NaN. A Modifiable can equal a plain request holding the same values.
        return Objects.equals(this.lat, other.lat) && Objects.equals(this.lon, other.lon) && Objects.equals(this.publisher, other.publisher) && Objects.equals(this.record, other.record) && Objects.equals(this.provider, other.provider) && Objects.equals(this.providerData, other.providerData);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal requests share a hash code. Changing a
        // field after the object has been put into a HashSet, or used as a HashMap key, makes it
        // unfindable there.
        return Objects.hash(lat, lon, publisher, record, provider, providerData);
    }

    @Override
    public String toString() {
        return "class TrackingActionRequest {\n" +
                "    lat: " + lat + "\n" +
                "    lon: " + lon + "\n" +
                "    publisher: " + publisher + "\n" +
                "    record: " + record + "\n" +
                "    provider: " + provider + "\n" +
                "    providerData: " + providerData + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends TrackingActionRequest {
        public Modifiable() {
        }

        /**
         * Copies the six fields through getters and setters; a null source yields a request with
         * every field null. A new field in TrackingActionRequest needs a matching line here, or
         * copies will drop it.
         */
        public Modifiable(TrackingActionRequest source) {
            if (source == null) {
                return;
            }
            setLat(source.getLat());
            setLon(source.getLon());
            setPublisher(source.getPublisher());
            setRecord(source.getRecord());
            setProvider(source.getProvider());
            setProviderData(source.getProviderData());
        }

        /**
         * Each override stores the value through the parent method and returns this as Modifiable,
         * so a chain like lat(1.0).lon(2.0).publisher(p) keeps the subtype.
         */
        @Override
        public Modifiable lat(Double lat) {
            super.lat(lat);
            return this;
        }

        @Override
        public Modifiable lon(Double lon) {
            super.lon(lon);
            return this;
        }

        @Override
        public Modifiable publisher(String publisher) {
            super.publisher(publisher);
            return this;
        }

        @Override
        public Modifiable record(String record) {
            super.record(record);
            return this;
        }

        @Override
        public Modifiable provider(String provider) {
            super.provider(provider);
            return this;
        }

        @Override
        public Modifiable providerData(String providerData) {
            super.providerData(providerData);
            return this;
        }
    }
}
