/*
 * Carries one ad URL, mapped by Gson from the JSON key "url". Equality and hash depend only on
 * that URL, and Modifiable adds chained setters typed to itself.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An advertisement of a hit list, loaded from its URL.
 */
public class Ad implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    private String url = null;

    public Ad url(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclasses, so a Modifiable with the same URL equals a plain Ad.
        // hashCode agrees because it hashes the same field.
        if (!(o instanceof Ad)) {
            return false;
        }
        Ad other = (Ad) o;
        return Objects.equals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public String toString() {
        return "class Ad {\n" +
                "    url: " + url + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Ad {
        public Modifiable() {
        }

        /**
         * A null source leaves the URL null instead of throwing.
         */
        public Modifiable(Ad source) {
            if (source == null) {
                return;
            }
            setUrl(source.getUrl());
        }

        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }
    }
}
