/*
 * Holds three independent strings that Gson maps to the JSON keys "furtherInformations",
 * "privacyStatement" and "termsAndConditions". Each field has its own fluent method returning the
 * receiver, plus a getter and a setter, and any field may stay null. equals, hashCode and toString
 * read all three, so instances that differ in any one field are unequal. The Modifiable subtype
 * copies all three from a source and overrides each fluent method, so a chain such as new
 * Modifiable().privacyStatement(a).termsAndConditions(b) stays typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Links to the legal pages of a booking or quotation provider.
 */
public class PrivacyLinks implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The annotation value, not the field name, fixes the JSON key, so the field can be renamed
     * without changing the serialized form.
     */
    @SerializedName("furtherInformations")
    private String furtherInformations = null;

    @SerializedName("privacyStatement")
    private String privacyStatement = null;

    @SerializedName("termsAndConditions")
    private String termsAndConditions = null;

    public PrivacyLinks furtherInformations(String furtherInformations) {
        this.furtherInformations = furtherInformations;
        return this;
    }

    public String getFurtherInformations() {
        return furtherInformations;
    }

    public void setFurtherInformations(String furtherInformations) {
        this.furtherInformations = furtherInformations;
    }

    public PrivacyLinks privacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
        return this;
    }

    public String getPrivacyStatement() {
        return privacyStatement;
    }

    public void setPrivacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
    }

    public PrivacyLinks termsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
        return this;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrivacyLinks)) {
            return false;
        }
        PrivacyLinks other = (PrivacyLinks) o;
        // Fields are compared in declaration order, and evaluation stops at the first mismatch.
        // For each field, null equals only null.
        return Objects.equals(this.furtherInformations, other.furtherInformations)
                && Objects.equals(this.privacyStatement, other.privacyStatement)
                && Objects.equals(this.termsAndConditions, other.termsAndConditions);
    }

    @Override
    public int hashCode() {
        // When all three fields are null the result is 29791, from ((31 * 1 + 0) * 31 + 0) * 31 +
        // 0.
        return Objects.hash(furtherInformations, privacyStatement, termsAndConditions);
    }

    @Override
    public String toString() {
        return "class PrivacyLinks {\n" +
                "    furtherInformations: " + furtherInformations + "\n" +
                "    privacyStatement: " + privacyStatement + "\n" +
                "    termsAndConditions: " + termsAndConditions + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends PrivacyLinks {
        public Modifiable() {
        }

        /**
         * A null source returns with all three fields still null. Otherwise each field is copied
         * through its setter, which only assigns, so the copied strings are the same references.
         */
        public Modifiable(PrivacyLinks source) {
            if (source == null) {
                return;
            }
            setFurtherInformations(source.getFurtherInformations());
            setPrivacyStatement(source.getPrivacyStatement());
            setTermsAndConditions(source.getTermsAndConditions());
        }

        /**
         * Each override lets the base fluent method do the assignment and then returns this again.
         * The receiver's static type therefore stays Modifiable for the next call in a chain.
         */
        @Override
        public Modifiable furtherInformations(String furtherInformations) {
            super.furtherInformations(furtherInformations);
            return this;
        }

        @Override
        public Modifiable privacyStatement(String privacyStatement) {
            super.privacyStatement(privacyStatement);
            return this;
        }

        @Override
        public Modifiable termsAndConditions(String termsAndConditions) {
            super.termsAndConditions(termsAndConditions);
            return this;
        }
    }
}
