/*
 * Wraps one response: an Info block with counts and metadata, and a LocationSuggestionsList stored
 * under the JSON key daten. Both parts are nullable references. They are compared, hashed and
 * printed through their own equals, hashCode and toString. A Modifiable subclass provides chained
 * calls that keep the Modifiable type, plus a copy constructor.
 */
package de.tormetix.android.client.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * `Ortsvorschläge` result data payload object
 **/
public class LocationSuggestionsData implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("info")
    @Nullable
    private Info info = null;
    @SerializedName("daten")
    @Nullable
    private LocationSuggestionsList daten = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Info and LocationSuggestionsList print over several lines. This shifts each of those
        // lines four more spaces, so Info's "    hinweis: …" line appears as "        hinweis: …"
        // under the "info:" label.
        return o.toString().replace("\n", "\n    ");
    }

    @Nullable
    public LocationSuggestionsData daten(LocationSuggestionsList daten) {
        this.daten = daten;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any LocationSuggestionsData, so a plain instance and a Modifiable with the same
        // contents equal each other in either order.
        if (!(o instanceof LocationSuggestionsData)) {
            return false;
        }
        LocationSuggestionsData _object = (LocationSuggestionsData) o;
        // Delegates to Info.equals and LocationSuggestionsList.equals, so two wrappers are equal
        // when their parts hold equal values, not only when they point to the same objects.
        return Objects.equals(this.info, _object.info) &&
               Objects.equals(this.daten, _object.daten);
    }

    /**
     * Get daten
     * @return daten
     **/
    @Nullable
    public LocationSuggestionsList getDaten() {
        return daten;
    }

    /**
     * Get info
     * @return info
     **/
    @Nullable
    public Info getInfo() {
        return info;
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of the same two parts that equals compares.
        return Objects.hash(info, daten);
    }

    public LocationSuggestionsData info(Info info) {
        this.info = info;
        return this;
    }

    public void setDaten(@Nullable LocationSuggestionsList daten) {
        this.daten = daten;
    }

    public void setInfo(@Nullable Info info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "class LocationSuggestionsData {\n" +
                "    info: " + toIndentedString(info) + "\n" +
                "    daten: " + toIndentedString(daten) + "\n" +
                "}";
    }

    public static class Modifiable extends LocationSuggestionsData {
        public Modifiable() {
        }

        /**
         * Copies the two references, not their contents, so the new object and clone share the
         * same Info and LocationSuggestionsList instances. Use each part's own Modifiable copy
         * constructor when the parts must be independent.
         */
        public Modifiable(@Nullable LocationSuggestionsData clone) {
            if (clone == null) {
                return;
            }
            setInfo(clone.getInfo());
            setDaten(clone.getDaten());
        }

        /**
         * Narrows the return type to Modifiable for chaining; the field is still written by the
         * inherited method.
         */
        @Override
        public Modifiable daten(LocationSuggestionsList daten) {
            super.daten(daten);
            return this;
        }

        @Override
        public Modifiable info(Info info) {
            super.info(info);
            return this;
        }

        @Override
        public void setDaten(@Nullable LocationSuggestionsList daten) {
            super.setDaten(daten);
        }

        @Override
        public void setInfo(@Nullable Info info) {
            super.setInfo(info);
        }
    }
}
