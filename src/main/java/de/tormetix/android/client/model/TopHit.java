/*
 * Holds one result record whose six fields Gson fills from the JSON keys given in the
 * SerializedName annotations. Each field has a void setter and a same-named fluent method that
 * returns the instance for chaining. equals and hashCode compare all six fields by value, and
 * toString prints them as an indented block that nests the output of the object-valued fields. The
 * nested Modifiable subclass copies field references from another TopHit and narrows each fluent
 * return type, so chains stay typed as Modifiable; it adds no state of its own.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * TopHit
 */
public class TopHit implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes TopHit instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson uses the annotation string as the JSON key, not the Java field name, so renaming the
     * field keeps the mapping but changing the string breaks it.
     */
    @SerializedName("name")
    private String name = null;

    @SerializedName("teilnehmer_id")
    private String teilnehmerId = null;

    @SerializedName("adresse")
    private String adresse = null;

    /**
     * No copy is made anywhere in this class, so the getter, the setters and the Modifiable copy
     * constructor all pass around one shared Telefone instance.
     */
    @SerializedName("telefon")
    private Telefone telefon = null;

    @SerializedName("teilnehmer_adresse")
    private Address teilnehmerAdresse = null;

    @SerializedName("verlag_zusatzinformationen")
    private PublisherDetails verlagZusatzinformationen = null;

    /**
     * Leaves all six fields null, which is also what a field keeps when its key is absent from the
     * parsed JSON.
     */
    public TopHit() {
    }

    /**
     * Fluent form of setAdresse that returns this, e.g. new TopHit().name(a).adresse(b) sets two
     * fields in one expression.
     */
    public TopHit adresse(String adresse) {
        this.adresse = adresse;
        return this;
    }

    /**
     * Accepts any TopHit, so a plain TopHit and a Modifiable carrying the same six values equal
     * each other in either order. All six fields take part, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopHit)) {
            return false;
        }
        TopHit topHit = (TopHit) o;
        return Objects.equals(this.name, topHit.name) &&
               Objects.equals(this.teilnehmerId, topHit.teilnehmerId) &&
               Objects.equals(this.adresse, topHit.adresse) &&
               Objects.equals(this.telefon, topHit.telefon) &&
               Objects.equals(this.teilnehmerAdresse, topHit.teilnehmerAdresse) &&
               Objects.equals(this.verlagZusatzinformationen, topHit.verlagZusatzinformationen);
    }

    public String getAdresse() {
        return adresse;
    }

    public String getName() {
        return name;
    }

    public Address getTeilnehmerAdresse() {
        return teilnehmerAdresse;
    }

    public String getTeilnehmerId() {
        return teilnehmerId;
    }

    public Telefone getTelefon() {
        return telefon;
    }

    public PublisherDetails getVerlagZusatzinformationen() {
        return verlagZusatzinformationen;
    }

    /**
     * Hashes exactly the fields equals compares, so equal TopHits hash alike; a null field
     * contributes 0 inside Objects.hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name,
                            teilnehmerId,
                            adresse,
                            telefon,
                            teilnehmerAdresse,
                            verlagZusatzinformationen);
    }

    public TopHit name(String name) {
        this.name = name;
        return this;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeilnehmerAdresse(Address teilnehmerAdresse) {
        this.teilnehmerAdresse = teilnehmerAdresse;
    }

    public void setTeilnehmerId(String teilnehmerId) {
        this.teilnehmerId = teilnehmerId;
    }

    public void setTelefon(Telefone telefon) {
        this.telefon = telefon;
    }

    public void setVerlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
        this.verlagZusatzinformationen = verlagZusatzinformationen;
    }

    public TopHit teilnehmerAdresse(Address teilnehmerAdresse) {
        this.teilnehmerAdresse = teilnehmerAdresse;
        return this;
    }

    public TopHit teilnehmerId(String teilnehmerId) {
        this.teilnehmerId = teilnehmerId;
        return this;
    }

    public TopHit telefon(Telefone telefon) {
        this.telefon = telefon;
        return this;
    }

    @Override
    public String toString() {
        // With name "A" and every other field null, the result is "class TopHit {\n    name: A\n
        // teilnehmerId: null\n ... }", one line per field in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("class TopHit {\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
        sb.append("    teilnehmerId: ").append(toIndentedString(this.teilnehmerId)).append("\n");
        sb.append("    adresse: ").append(toIndentedString(this.adresse)).append("\n");
        sb.append("    telefon: ").append(toIndentedString(this.telefon)).append("\n");
        sb.append("    teilnehmerAdresse: ").append(toIndentedString(this.teilnehmerAdresse)).append("\n");
        sb.append("    verlagZusatzinformationen: ").append(toIndentedString(this.verlagZusatzinformationen)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: a nested value printing "class X {\n    a: 1\n}" becomes "class X {\n        a:
        // 1\n    }", so its inner lines sit under the field label.
        return o.toString().replace("\n", "\n    ");
    }

    public TopHit verlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
        this.verlagZusatzinformationen = verlagZusatzinformationen;
        return this;
    }

    /**
     * Every override below only delegates to TopHit; the fluent ones narrow the return type so a
     * chain such as new Modifiable().name(a).telefon(t) keeps the subtype.
     */
    public static class Modifiable extends TopHit {

        public Modifiable() {
            super();
        }

        /**
         * The implicit super() runs first, so a null argument yields the same all-null object as
         * the no-arg constructor. Otherwise each field is copied by reference, giving a shallow
         * copy that shares the Telefone, Address and PublisherDetails objects with the source.
         */
        public Modifiable( TopHit topHit ) {
            if (topHit == null) {
                return;
            }
            setName(topHit.getName());
            setTeilnehmerId(topHit.getTeilnehmerId());
            setAdresse(topHit.getAdresse());
            setTelefon(topHit.getTelefon());
            setTeilnehmerAdresse(topHit.getTeilnehmerAdresse());
            setVerlagZusatzinformationen(topHit.getVerlagZusatzinformationen());
        }

        @Override
        public Modifiable adresse(String adresse) {
            super.adresse(adresse);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        /**
         * Each void setter here just forwards to TopHit, so it behaves exactly like the base
         * setter.
         */
        @Override
        public void setAdresse(String adresse) {
            super.setAdresse(adresse);
        }

        @Override
        public void setName(String name) {
            super.setName(name);
        }

        @Override
        public void setTeilnehmerAdresse(Address teilnehmerAdresse) {
            super.setTeilnehmerAdresse(teilnehmerAdresse);
        }

        @Override
        public void setTeilnehmerId(String teilnehmerId) {
            super.setTeilnehmerId(teilnehmerId);
        }

        @Override
        public void setTelefon(Telefone telefon) {
            super.setTelefon(telefon);
        }

        @Override
        public void setVerlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
            super.setVerlagZusatzinformationen(verlagZusatzinformationen);
        }

        @Override
        public Modifiable teilnehmerAdresse(Address teilnehmerAdresse) {
            super.teilnehmerAdresse(teilnehmerAdresse);
            return this;
        }

        @Override
        public Modifiable teilnehmerId(String teilnehmerId) {
            super.teilnehmerId(teilnehmerId);
            return this;
        }

        @Override
        public Modifiable telefon(Telefone telefon) {
            super.telefon(telefon);
            return this;
        }

        @Override
        public Modifiable verlagZusatzinformationen(PublisherDetails verlagZusatzinformationen) {
            super.verlagZusatzinformationen(verlagZusatzinformationen);
            return this;
        }

    }

}
