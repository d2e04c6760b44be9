/*
 * Holds one telephone entry as four nullable strings that Gson maps to the keys "rufnummer",
 * "rufnummer_anrufbar", "tarifangabe" and "typ". It offers fluent setters, plain getters and
 * setters, value-based equals and hashCode, and an indented toString. The nested Modifiable
 * subclass copies another Telefone and returns Modifiable from its fluent setters.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Implements Serializable with a fixed serialVersionUID. Every field is a plain String, so there
 * is no cached or transient state.
 */
public class Telefone implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Each field below starts as null and stays null unless it is set or present in the
     * deserialized JSON.
     */
    @SerializedName("rufnummer")
    private String rufnummer = null;

    @SerializedName("rufnummer_anrufbar")
    private String rufnummerAnrufbar = null;

    @SerializedName("tarifangabe")
    private String tarifangabe = null;

    @SerializedName("typ")
    private String typ = null;

    /**
     * Sets the field and returns this so calls can be chained. The other three fluent setters
     * follow the same pattern.
     */
    public Telefone rufnummer(String rufnummer) {
        this.rufnummer = rufnummer;
        return this;
    }

    /**
     * Get rufnummer
     * @return rufnummer
     **/
    public String getRufnummer() {
        return rufnummer;
    }

    public void setRufnummer(String rufnummer) {
        this.rufnummer = rufnummer;
    }

    public Telefone rufnummerAnrufbar(String rufnummerAnrufbar) {
        this.rufnummerAnrufbar = rufnummerAnrufbar;
        return this;
    }

    /**
     * Get rufnummerAnrufbar
     * @return rufnummerAnrufbar
     **/
    public String getRufnummerAnrufbar() {
        return rufnummerAnrufbar;
    }

    public void setRufnummerAnrufbar(String rufnummerAnrufbar) {
        this.rufnummerAnrufbar = rufnummerAnrufbar;
    }

    public Telefone tarifangabe(String tarifangabe) {
        this.tarifangabe = tarifangabe;
        return this;
    }

    /**
     * Get tarifangabe
     * @return tarifangabe
     **/
    public String getTarifangabe() {
        return tarifangabe;
    }

    public void setTarifangabe(String tarifangabe) {
        this.tarifangabe = tarifangabe;
    }

    public Telefone typ(String typ) {
        this.typ = typ;
        return this;
    }

    /**
     * Get typ
     * @return typ
     **/
    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }


    /**
     * Compares all four strings with Objects.equals, so two null fields count as equal. A
     * Modifiable and a base Telefone with the same values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts o when it is any Telefone, including Modifiable, in either direction.
        if (!(o instanceof Telefone)) {
            return false;
        }
        Telefone telefone = (Telefone) o;
        return Objects.equals(this.rufnummer, telefone.rufnummer) &&
                Objects.equals(this.rufnummerAnrufbar, telefone.rufnummerAnrufbar) &&
                Objects.equals(this.tarifangabe, telefone.tarifangabe) &&
                Objects.equals(this.typ, telefone.typ);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        return Objects.hash(rufnummer, rufnummerAnrufbar, tarifangabe, typ);
    }


    /**
     * Converts the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Pushes each embedded line break four spaces right. For example, "x\ny" becomes "x\n
        // y".
        return o.toString().replace("\n", "\n    ");
    }

@Override
    public String toString() {
        // Prints each field on its own indented line, with null fields printed as "null".
        return "class Telefone {\n" +
                "    rufnummer: " + toIndentedString(rufnummer) + "\n" +
                "    rufnummerAnrufbar: " + toIndentedString(rufnummerAnrufbar) + "\n" +
                "    tarifangabe: " + toIndentedString(tarifangabe) + "\n" +
                "    typ: " + toIndentedString(typ) + "\n" +
                "}";
    }

    /**
     * Overrides the fluent setters only to return Modifiable. Getters and equality are inherited
     * unchanged.
     */
    public static class Modifiable extends Telefone {
        public Modifiable() {
            super();
        }

        /**
         * Copy constructor. Because String is immutable, the copy is fully independent of from. A
         * null source leaves every field null.
         */
        public Modifiable(Telefone from) {
            if (from == null) {
                return;
            }
            rufnummer(from.getRufnummer());
            rufnummerAnrufbar(from.getRufnummerAnrufbar());
            tarifangabe(from.getTarifangabe());
            typ(from.getTyp());
        }

        /**
         * Calls the base fluent setter and returns this typed as Modifiable.
         */
        @Override
        public Modifiable rufnummer(String rufnummer) {
            super.rufnummer(rufnummer);
            return this;
        }

        @Override
        public Modifiable rufnummerAnrufbar(String rufnummerAnrufbar) {
            super.rufnummerAnrufbar(rufnummerAnrufbar);
            return this;
        }

        /**
         * The set* overrides only delegate to the base setters and add no behavior.
         */
        @Override
        public void setRufnummer(String rufnummer) {
            super.setRufnummer(rufnummer);
        }

        @Override
        public void setRufnummerAnrufbar(String rufnummerAnrufbar) {
            super.setRufnummerAnrufbar(rufnummerAnrufbar);
        }

        @Override
        public void setTarifangabe(String tarifangabe) {
            super.setTarifangabe(tarifangabe);
        }

        @Override
        public void setTyp(String typ) {
            super.setTyp(typ);
        }

        /**
         * Narrows the return type so chained calls keep the Modifiable type.
         */
        @Override
        public Modifiable tarifangabe(String tarifangabe) {
            super.tarifangabe(tarifangabe);
            return this;
        }

        @Override
        public Modifiable typ(String typ) {
            super.typ(typ);
            return this;
        }

    }
}
