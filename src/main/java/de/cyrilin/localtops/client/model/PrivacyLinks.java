package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Links to the privacy and terms pages of a provider.
 */
public class PrivacyLinks implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("privacy")
    private String privacy = null;

    @SerializedName("terms")
    private String terms = null;

    public PrivacyLinks privacy(String privacy) {
        this.privacy = privacy;
        return this;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public PrivacyLinks terms(String terms) {
        this.terms = terms;
        return this;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !getClass().isAssignableFrom(o.getClass())) {
            return false;
        }
        PrivacyLinks other = (PrivacyLinks) o;
        return Objects.equals(this.privacy, other.privacy) && Objects.equals(this.terms, other.terms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(privacy, terms);
    }

    @Override
    public String toString() {
        return "class PrivacyLinks {\n" +
                "    privacy: " + privacy + "\n" +
                "    terms: " + terms + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends PrivacyLinks {
        public Modifiable() {
        }

        public Modifiable(PrivacyLinks source) {
            if (source == null) {
                return;
            }
            setPrivacy(source.getPrivacy());
            setTerms(source.getTerms());
        }

        @Override
        public Modifiable privacy(String privacy) {
            super.privacy(privacy);
            return this;
        }

        @Override
        public Modifiable terms(String terms) {
            super.terms(terms);
            return this;
        }
    }
}
