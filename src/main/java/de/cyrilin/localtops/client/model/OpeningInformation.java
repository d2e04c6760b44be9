/*
 * Holds the opening state of an entry for Gson mapping: a status, two free-text fields and an
 * insertion-ordered map from key to lists of FromTo. Fluent methods and setters write the same
 * fields, so calls can be chained or made one at a time. getOpeningHours wraps the stored map in a
 * cached read-only view that is rebuilt whenever the stored map reference changes, while the
 * nested Modifiable overrides it to hand out the stored map itself. equals, hashCode and toString
 * cover the four serialized fields and ignore the two cached ones.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OpeningInformation implements Serializable {
    /**
     * Java serialization writes the four non-transient fields; the two cache fields come back
     * null, and the next getOpeningHours call rebuilds the view because the references then
     * differ.
     */
    private static final long serialVersionUID = 1;
    @SerializedName("status")
    private OpeningStatus status = null; // open | closed | unknown
    @SerializedName("activeOpeningTime")
    private String activeOpeningTime = null;
    @SerializedName("activeOpeningInfo")
    private String activeOpeningInfo = null;
    @SerializedName("openingHours")
    private LinkedHashMap<String, List<FromTo>> openingHours = null;
    /**
     * Read-only view handed out by getOpeningHours; it wraps the stored map rather than copying
     * it, so later puts into that map show through it.
     */
    private transient Map<String, List<FromTo>> openingHoursUnmodifiable = null;
    /**
     * Identity of the map the cached view was built from; getOpeningHours compares it by reference
     * with openingHours to tell whether the view is stale.
     */
    private transient Map<String, List<FromTo>> openingHoursReferencedByUnmodifiable = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines so nested multi-line output lines up under its field; for
        // example "a\nb" becomes "a\n    b", while the first line is left as is.
        return o.toString().replace("\n", "\n    ");
    }

    public OpeningInformation activeOpeningInfo(String activeOpeningInfo) {
        this.activeOpeningInfo = activeOpeningInfo;
        return this;
    }

    public OpeningInformation activeOpeningTime(String activeOpeningTime) {
        this.activeOpeningTime = activeOpeningTime;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any OpeningInformation, Modifiable included. So a plain instance and a
        // Modifiable with the same fields equal each other in both directions.
        if (!(o instanceof OpeningInformation)) {
            return false;
        }
        OpeningInformation openingInformation = (OpeningInformation) o;
        // Compares the same four fields that hashCode hashes, so equal instances get equal hash
        // codes; the cached view fields take no part.
        return Objects.equals(this.status, openingInformation.status)
                && Objects.equals(this.activeOpeningTime, openingInformation.activeOpeningTime)
                && Objects.equals(this.activeOpeningInfo, openingInformation.activeOpeningInfo)
                && Objects.equals(this.openingHours, openingInformation.openingHours);
    }

    public String getActiveOpeningInfo() {
        return activeOpeningInfo;
    }

    public String getActiveOpeningTime() {
        return activeOpeningTime;
    }

    /**
     * @return a read-only view of the openingHours, cached until the map is replaced
     **/
    public Map<String, List<FromTo>> getOpeningHours() {
        // Reference check, not equals. After setOpeningHours(m1), the first call builds a view of
        // m1 and later calls return that same view. Calling setOpeningHours(m2), or having
        // putOpeningHoursItem create a map lazily, makes the references differ and triggers a new
        // view.
        if (openingHours != openingHoursReferencedByUnmodifiable) {
            // A null map yields a null result rather than an empty view. The wrapper blocks only
            // map-level changes; the FromTo lists inside stay the same mutable lists.
            openingHoursUnmodifiable = null == openingHours ? null : Collections.unmodifiableMap(openingHours);
            openingHoursReferencedByUnmodifiable = openingHours;
        }
        return openingHoursUnmodifiable;
    }

    /**
     * @return the openingHours
     */
    public Map<String, List<FromTo>> getOpeningHoursModifiable() {
        // Returns the stored map itself, so changes made through it alter this instance and its
        // equals and hashCode results.
        return openingHours;
    }

    /**
     * @return open | closed | unknown
     **/
    public OpeningStatus getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, activeOpeningTime, activeOpeningInfo, openingHours);
    }

    public OpeningInformation openingHours(LinkedHashMap<String, List<FromTo>> openingHours) {
        this.openingHours = openingHours;
        return this;
    }

    public OpeningInformation putOpeningHoursItem(String key, List<FromTo> openingHoursItem) {
        // Creates the map lazily on first insertion. A LinkedHashMap keeps keys in insertion
        // order, and putting an existing key replaces its list without moving the key.
        if (this.openingHours == null) {
            this.openingHours = new LinkedHashMap<>();
        }
        // Writes into whatever map is stored. After setOpeningHours or openingHours, that is the
        // caller's own map, because those methods store the reference without copying.
        this.openingHours.put(key, openingHoursItem);
        return this;
    }

    public void setActiveOpeningInfo(String activeOpeningInfo) {
        this.activeOpeningInfo = activeOpeningInfo;
    }

    public void setActiveOpeningTime(String activeOpeningTime) {
        this.activeOpeningTime = activeOpeningTime;
    }

    /**
     * @param openingHours the openingHours to set
     */
    public void setOpeningHours(LinkedHashMap<String, List<FromTo>> openingHours) {
        this.openingHours = openingHours;
    }

    public void setStatus(OpeningStatus status) {
        this.status = status;
    }

    public OpeningInformation status(OpeningStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OpeningInformation {\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    activeOpeningTime: ").append(toIndentedString(activeOpeningTime)).append("\n");
        sb.append("    activeOpeningInfo: ").append(toIndentedString(activeOpeningInfo)).append("\n");
        sb.append("    openingHours: ").append(toIndentedString(openingHours)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Variant of <code>OpeningInformation</code> whose openingHours getter returns the modifiable map.
     */
    public static class Modifiable extends OpeningInformation {

        /**
         * Create a NEW OpeningInformation Modifiable instance (parent {@link OpeningInformation} fields are all null)
         */
        public Modifiable() {
            super();
        }

        /**
         * Copies the fields of the given instance; the openingHours map is copied into a new map,
         * all other values are taken over as references. Does nothing for null.
         *
         * @param openingInformation The instance to copy to modifiable fields
         */
        public Modifiable(OpeningInformation openingInformation) {
            super();
            if (openingInformation != null) {
                setStatus(openingInformation.getStatus());
                setActiveOpeningTime(openingInformation.getActiveOpeningTime());
                setActiveOpeningInfo(openingInformation.getActiveOpeningInfo());
                // Reads the source through getOpeningHours, which gives the read-only view for a
                // plain source and the stored map for a Modifiable. Either way, the LinkedHashMap
                // copy keeps the source's key order but shares its FromTo lists.
                if (openingInformation.getOpeningHours() != null) {
                    setOpeningHours(new LinkedHashMap<>(openingInformation.getOpeningHours()));
                }
            }
        }

        @Override
        public Modifiable activeOpeningInfo(String activeOpeningInfo) {
            super.activeOpeningInfo(activeOpeningInfo);
            return this;
        }

        @Override
        public Modifiable activeOpeningTime(String activeOpeningTime) {
            super.activeOpeningTime(activeOpeningTime);
            return this;
        }

        /**
         * @return the openingHours
         */
        @Override
        public Map<String, List<FromTo>> getOpeningHours() {
            // Skips the cached read-only view, so callers get the stored map and can edit it
            // directly.
            return super.getOpeningHoursModifiable();
        }

        @Override
        public Modifiable openingHours(LinkedHashMap<String, List<FromTo>> openingHours) {
            super.openingHours(openingHours);
            return this;
        }

        @Override
        public Modifiable putOpeningHoursItem(String key, List<FromTo> openingHoursItem) {
            super.putOpeningHoursItem(key, openingHoursItem);
            return this;
        }

        @Override
        public void setActiveOpeningInfo(String activeOpeningInfo) {
            super.setActiveOpeningInfo(activeOpeningInfo);
        }

        @Override
        public void setActiveOpeningTime(String activeOpeningTime) {
            super.setActiveOpeningTime(activeOpeningTime);
        }

        /**
         * @param openingHours the openingHours to set
         */
        @Override
        public void setOpeningHours(LinkedHashMap<String, List<FromTo>> openingHours) {
            super.setOpeningHours(openingHours);
        }

        @Override
        public void setStatus(OpeningStatus status) {
            super.setStatus(status);
        }

        @Override
        public Modifiable status(OpeningStatus status) {
            super.status(status);
            return this;
        }
    }
}
