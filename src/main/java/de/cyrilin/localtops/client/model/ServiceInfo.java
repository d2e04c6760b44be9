/*
 * Holds a logo string and a text string that Gson maps to "logo" and "text". Both fields decide
 * equals and hashCode, and the Modifiable subtype copies an instance and keeps its own type
 * through fluent chains.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The provider's label shown under a booking or quotation step: a logo and a text.
 */
public class ServiceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("logo")
    private String logo = null;

    @SerializedName("text")
    private String text = null;

    public ServiceInfo logo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ServiceInfo text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceInfo)) {
            return false;
        }
        ServiceInfo other = (ServiceInfo) o;
        // Two instances are equal when both logo and text match, with null matching null; a
        // Modifiable can equal a plain ServiceInfo.
        return Objects.equals(this.logo, other.logo)
                && Objects.equals(this.text, other.text);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(logo, text);
    }

    @Override
    public String toString() {
        return "class ServiceInfo {\n" +
                "    logo: " + logo + "\n" +
                "    text: " + text + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ServiceInfo {
        public Modifiable() {
        }

        /**
         * A null source gives an instance with logo and text both null, rather than throwing.
         */
        public Modifiable(ServiceInfo source) {
            if (source == null) {
                return;
            }
            setLogo(source.getLogo());
            setText(source.getText());
        }

        /**
         * Overriding with a covariant return type lets a chain such as new
         * Modifiable().logo(a).text(b) stay typed as Modifiable.
         */
        @Override
        public Modifiable logo(String logo) {
            super.logo(logo);
            return this;
        }

        @Override
        public Modifiable text(String text) {
            super.text(text);
            return this;
        }
    }
}
