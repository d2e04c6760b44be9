/*
 * Holds one consent as an id, a title and a description, mapped by Gson to the JSON keys
 * consentId, title and description; all start as null. Fields are set through setters or fluent
 * methods that return the object, and the nested Modifiable subtype copies all three fields from
 * another item and repeats the fluent methods with Modifiable as return type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One consent of a group: id, title and description.
 */
public class ConsentItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("consentId")
    private String consentId = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("description")
    private String description = null;

    public ConsentItem consentId(String consentId) {
        this.consentId = consentId;
        return this;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public ConsentItem title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ConsentItem description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConsentItem)) {
            return false;
        }
        ConsentItem other = (ConsentItem) o;
        // All three fields must match, so the same consentId with a changed title or description
        // is a different item; null matches only null.
        return Objects.equals(this.consentId, other.consentId) && Objects.equals(this.title, other.title) && Objects.equals(this.description, other.description);
    }

    @Override
    public int hashCode() {
        // Follows equals over the same three fields; with all three null Objects.hash returns
        // 29791, which is 31 cubed.
        return Objects.hash(consentId, title, description);
    }

    @Override
    public String toString() {
        // Prints each field on its own line, with null for unset ones.
        return "class ConsentItem {\n" +
                "    consentId: " + consentId + "\n" +
                "    title: " + title + "\n" +
                "    description: " + description + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ConsentItem {
        public Modifiable() {
        }

        /**
         * A null source returns early, giving an item with all three fields null; otherwise the
         * strings are copied by reference, which is enough since they are immutable.
         */
        public Modifiable(ConsentItem source) {
            if (source == null) {
                return;
            }
            setConsentId(source.getConsentId());
            setTitle(source.getTitle());
            setDescription(source.getDescription());
        }

        @Override
        public Modifiable consentId(String consentId) {
            super.consentId(consentId);
            return this;
        }

        @Override
        public Modifiable title(String title) {
            super.title(title);
            return this;
        }

        @Override
        public Modifiable description(String description) {
            super.description(description);
            return this;
        }
    }
}
