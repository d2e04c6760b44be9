/*
 * Carries a publisher's logo URL and target URL as strings, read from the JSON keys logo_url and
 * verlags_url by Gson and serializable with Java serialization. Both fields start as null and are
 * set through setters or through fluent methods returning this; the nested Modifiable subclass
 * re-declares the fluent methods with its own return type so chained calls keep that type. equals
 * and hashCode use both URLs.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Weitere Verlags-Details (z.B. Logo)
 */
public class PublisherDetails implements Serializable {

    /**
     * Fixed stream version; changing it breaks deserialization of instances written before the
     * change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Logo-Url des Verlags
     */
    @SerializedName("logo_url")
    private String logoUrl = null;

    /**
     * Ziel-Url des Verlags
     */
    @SerializedName("verlags_url")
    private String verlagsUrl = null;

    public PublisherDetails() {
        // Nothing to do
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PublisherDetails {\n");
        sb.append("    logoUrl: ").append(toIndentedString(logoUrl)).append("\n");
        sb.append("    verlagsUrl: ").append(toIndentedString(verlagsUrl)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public static class Modifiable extends PublisherDetails {
        public Modifiable() {
            super();
        }

        /**
         * Copies both URLs from the given instance; with null both stay null.
         */
        public Modifiable(PublisherDetails instance) {
            if (instance == null) {
                return;
            }
            setLogoUrl(instance.getLogoUrl());
            setVerlagsUrl(instance.getVerlagsUrl());
        }

        /**
         * The cast holds because the base logoUrl method returns this, so
         * logoUrl(...).verlagsUrl(...) on a Modifiable stays a Modifiable.
         */
        @Override
        public PublisherDetails.Modifiable logoUrl(String logoUrl) {
            return (PublisherDetails.Modifiable) super.logoUrl(logoUrl);
        }

        @Override
        public void setLogoUrl(String logoUrl) {
            super.setLogoUrl(logoUrl);
        }

        @Override
        public void setVerlagsUrl(String verlagsUrl) {
            super.setVerlagsUrl(verlagsUrl);
        }

        @Override
        public PublisherDetails.Modifiable verlagsUrl(String verlagsUrl) {
            return (PublisherDetails.Modifiable) super.verlagsUrl(verlagsUrl);
        }
    }

    /**
     * Get logoUrl
     * @return logoUrl
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Get verlagsUrl
     * @return verlagsUrl
     */
    public String getVerlagsUrl() { return verlagsUrl; }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setVerlagsUrl(String verlagsUrl) { this.verlagsUrl = verlagsUrl; }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Null prints as "null"; every newline gains four spaces, so "a\nb" becomes "a\n    b" and
        // fits the indented block.
        return o.toString().replace("\n", "\n    ");
    }

    public PublisherDetails logoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public PublisherDetails verlagsUrl(String verlagsUrl) {
        this.verlagsUrl = verlagsUrl;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets a Modifiable equal a plain PublisherDetails holding the same URLs,
        // symmetric because Modifiable keeps this equals.
        if (!(obj instanceof PublisherDetails)) {
            return false;
        }
        PublisherDetails s = (PublisherDetails) obj;
        return Objects.equals(logoUrl, s.logoUrl) && Objects.equals(verlagsUrl, s.verlagsUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(logoUrl, verlagsUrl);
    }
}
