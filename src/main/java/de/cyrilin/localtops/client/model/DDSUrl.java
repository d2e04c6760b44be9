/*
 * Pairs a link with a type label, both nullable strings that Gson binds to "url" and "type", each
 * with fluent, void and getter accessors and equality over both. No check is made on either value,
 * so any string, including null, is stored as given. Modifiable copies another instance and keeps
 * chained calls on the subtype.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A link of a location.
 */
public class DDSUrl implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    private String url = null;

    @SerializedName("type")
    private String type = null;

    public DDSUrl url(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DDSUrl type(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DDSUrl)) {
            return false;
        }
        DDSUrl other = (DDSUrl) o;
        // Both fields must match exactly, so the same url with a different type gives two unequal
        // objects.
        return Objects.equals(this.url, other.url) && Objects.equals(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects always get the same hash.
        return Objects.hash(url, type);
    }

    @Override
    public String toString() {
        return "class DDSUrl {\n" +
                "    url: " + url + "\n" +
                "    type: " + type + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends DDSUrl {
        public Modifiable() {
        }

        /**
         * Strings cannot change, so copying the references gives an independent copy; a null
         * source leaves both fields null.
         */
        public Modifiable(DDSUrl source) {
            if (source == null) {
                return;
            }
            setUrl(source.getUrl());
            setType(source.getType());
        }

        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Modifiable type(String type) {
            super.type(type);
            return this;
        }
    }
}
