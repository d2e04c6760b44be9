/*
 * Holds one directory record for Gson mapping: publisher, record and description strings, a
 * lat/lon pair, and integer distance and subscriber counts, all nullable. Each field can be
 * written through a fluent method that returns the instance or through a plain setter; both store
 * the value unchanged. equals, hashCode and toString run over the same seven fields in the same
 * order. The nested Modifiable adds a copy constructor and covariant fluent overrides so chains
 * keep the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PopularDirectoryRecord implements Serializable {
    /**
     * Every field is a String, Double or Integer, all Serializable, so Java serialization of a
     * record needs nothing beyond these classes.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("publisher")
    private String publisher = null;
    @SerializedName("record")
    private String record = null;
    @SerializedName("description")
    private String description = null;
    /**
     * Boxed Double and Integer rather than primitives let an absent value stay null instead of
     * defaulting to zero.
     */
    @SerializedName("lat")
    private Double lat = null;
    @SerializedName("lon")
    private Double lon = null;
    @SerializedName("distance")
    private Integer distance = null;
    @SerializedName("subscribers")
    private Integer subscribers = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines by four spaces, so "x\ny" becomes "x\n    y"; single-line
        // values such as a Double pass through unchanged.
        return o.toString().replace("\n", "\n    ");
    }

    public PopularDirectoryRecord description(String description) {
        this.description = description;
        return this;
    }

    public PopularDirectoryRecord distance(Integer distance) {
        this.distance = distance;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any PopularDirectoryRecord. So a plain record and a Modifiable with the same
        // fields equal each other in both directions.
        if (!(o instanceof PopularDirectoryRecord)) {
            return false;
        }
        PopularDirectoryRecord popularDirectoryRecord = (PopularDirectoryRecord) o;
        // Objects.equals delegates to Double.equals for lat and lon, which compares bit patterns:
        // two NaN values count as equal, while 0.0 and -0.0 do not. Integer fields compare by
        // value.
        return Objects.equals(this.publisher, popularDirectoryRecord.publisher)
                && Objects.equals(this.record, popularDirectoryRecord.record)
                && Objects.equals(this.description, popularDirectoryRecord.description)
                && Objects.equals(this.lat, popularDirectoryRecord.lat)
                && Objects.equals(this.lon, popularDirectoryRecord.lon)
                && Objects.equals(this.distance, popularDirectoryRecord.distance)
                && Objects.equals(this.subscribers, popularDirectoryRecord.subscribers);
    }

    /**
     * @return description
     **/
    public String getDescription() {
        return description;
    }

    /**
     * @return distance
     **/
    public Integer getDistance() {
        return distance;
    }

    /**
     * @return lat
     **/
    public Double getLat() {
        return lat;
    }

    /**
     * @return lon
     **/
    public Double getLon() {
        return lon;
    }

    /**
     * @return publisher
     **/
    public String getPublisher() {
        return publisher;
    }

    /**
     * @return record
     **/
    public String getRecord() {
        return record;
    }

    /**
     * @return subscribers
     **/
    public Integer getSubscribers() {
        return subscribers;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal records, including a plain
        // record and an equal Modifiable, produce equal hash codes.
        return Objects.hash(publisher, record, description, lat, lon, distance, subscribers);
    }

    public PopularDirectoryRecord lat(Double lat) {
        this.lat = lat;
        return this;
    }

    public PopularDirectoryRecord lon(Double lon) {
        this.lon = lon;
        return this;
    }

    public PopularDirectoryRecord publisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public PopularDirectoryRecord record(String record) {
        this.record = record;
        return this;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setSubscribers(Integer subscribers) {
        this.subscribers = subscribers;
    }

    public PopularDirectoryRecord subscribers(Integer subscribers) {
        this.subscribers = subscribers;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds one indented "name: value" line per field inside a "class PopularDirectoryRecord
        // { ... }" block, printing null fields as the word null.
        sb.append("class PopularDirectoryRecord {\n");
        sb.append("    publisher: ").append(toIndentedString(publisher)).append("\n");
        sb.append("    record: ").append(toIndentedString(record)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
        sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
        sb.append("    subscribers: ").append(toIndentedString(subscribers)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable variant of <code>PopularDirectoryRecord</code>.
     */
    public static class Modifiable extends PopularDirectoryRecord {

        /**
         * Create a NEW PopularDirectoryRecord Modifiable instance (parent {@link PopularDirectoryRecord} fields are all null)
         */
        public Modifiable() {
            super();
        }

        /**
         * Copies the field references of the given instance; does nothing for null.
         *
         * @param popularDirectoryRecord The instance to copy to modifiable fields
         */
        public Modifiable(PopularDirectoryRecord popularDirectoryRecord) {
            // Starts from all-null fields; a null source leaves them that way.
            super();
            if (popularDirectoryRecord != null) {
                // Shallow copy, but every field holds an immutable String, Double or Integer, so
                // later setter calls on the source never change the copy.
                setPublisher(popularDirectoryRecord.getPublisher());
                setRecord(popularDirectoryRecord.getRecord());
                setDescription(popularDirectoryRecord.getDescription());
                setLat(popularDirectoryRecord.getLat());
                setLon(popularDirectoryRecord.getLon());
                setDistance(popularDirectoryRecord.getDistance());
                setSubscribers(popularDirectoryRecord.getSubscribers());
            }
        }

        @Override
        public Modifiable description(String description) {
            super.description(description);
            return this;
        }

        @Override
        public Modifiable distance(Integer distance) {
            super.distance(distance);
            return this;
        }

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
        public void setDescription(String description) {
            super.setDescription(description);
        }

        @Override
        public void setDistance(Integer distance) {
            super.setDistance(distance);
        }

        @Override
        public void setLat(Double lat) {
            super.setLat(lat);
        }

        @Override
        public void setLon(Double lon) {
            super.setLon(lon);
        }

        @Override
        public void setPublisher(String publisher) {
            super.setPublisher(publisher);
        }

        @Override
        public void setRecord(String record) {
            super.setRecord(record);
        }

        @Override
        public void setSubscribers(Integer subscribers) {
            super.setSubscribers(subscribers);
        }

        @Override
        public Modifiable subscribers(Integer subscribers) {
            super.subscribers(subscribers);
            return this;
        }
    }
}
