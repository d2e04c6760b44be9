/*
 * Groups the metadata of a result into four Integer counters and positions, one string and one
 * Coordinates object, each tied by Gson to its JSON key. Every field is nullable and starts as
 * null, so a response that omits a key leaves null rather than zero. Fields are written either
 * through void setters or through fluent methods that return the instance. equals, hashCode and
 * toString all cover the same six fields. The nested Modifiable subclass keeps the Modifiable type
 * through chained calls and can be built as a copy of another Info.
 */
package de.tormetix.android.client.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Informations about the result.
 **/
public class Info implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These are Integer wrappers rather than int, so an absent key stays null and can be told
     * apart from a real 0. Code that unboxes these values must check for null first, or it gets a
     * NullPointerException.
     */
    @SerializedName("treffer_anzahl_gesamt")
    @Nullable
    private Integer trefferAnzahlGesamt = null;
    @SerializedName("treffer_anzahl")
    @Nullable
    private Integer trefferAnzahl = null;
    @SerializedName("start_index")
    @Nullable
    private Integer startIndex = null;
    @SerializedName("anzahl_pro_aufruf")
    @Nullable
    private Integer anzahlProAufruf = null;
    @SerializedName("hinweis")
    @Nullable
    private String hinweis = null;
    /**
     * A separate model type. Info's equality, hashing and printing all defer to Coordinates' own
     * equals, hashCode and toString.
     */
    @SerializedName("suchmittelpunkt_koordinaten")
    @Nullable
    private Coordinates suchmittelpunktKoordinaten = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Pushes the continuation lines of a nested multi-line value four spaces right. For
        // example, the lines of a Coordinates printout end up nested under the
        // suchmittelpunktKoordinaten label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Sets the field and returns this for chaining. The other fluent methods below follow the same
     * pattern for their own fields.
     */
    public Info anzahlProAufruf(Integer anzahlProAufruf) {
        this.anzahlProAufruf = anzahlProAufruf;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any Info, so a plain Info and a Modifiable with the same values equal each other
        // in either order.
        if (!(o instanceof Info)) {
            return false;
        }
        Info _object = (Info) o;
        // Objects.equals treats two nulls as equal, so two freshly built Info objects with nothing
        // set compare equal. Integer values compare by numeric value, not by identity.
        return Objects.equals(this.trefferAnzahlGesamt, _object.trefferAnzahlGesamt) &&
               Objects.equals(this.trefferAnzahl, _object.trefferAnzahl) &&
               Objects.equals(this.startIndex, _object.startIndex) &&
               Objects.equals(this.anzahlProAufruf, _object.anzahlProAufruf) &&
               Objects.equals(this.hinweis, _object.hinweis) &&
               Objects.equals(this.suchmittelpunktKoordinaten, _object.suchmittelpunktKoordinaten);
    }

    /**
     * Get anzahlProAufruf
     * @return anzahlProAufruf
     **/
    @Nullable
    public Integer getAnzahlProAufruf() {
        return anzahlProAufruf;
    }

    /**
     * Get hinweis
     * @return hinweis
     **/
    @Nullable
    public String getHinweis() {
        return hinweis;
    }

    /**
     * Get startIndex
     * @return startIndex
     **/
    @Nullable
    public Integer getStartIndex() {
        return startIndex;
    }

    /**
     * Get suchmittelpunktKoordinaten
     * @return suchmittelpunktKoordinaten
     **/
    @Nullable
    public Coordinates getSuchmittelpunktKoordinaten() {
        return suchmittelpunktKoordinaten;
    }

    /**
     * Get trefferAnzahl
     * @return trefferAnzahl
     **/
    @Nullable
    public Integer getTrefferAnzahl() {
        return trefferAnzahl;
    }

    /**
     * Get trefferAnzahlGesamt
     * @return trefferAnzahlGesamt
     **/
    @Nullable
    public Integer getTrefferAnzahlGesamt() {
        return trefferAnzahlGesamt;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, which keeps hashCode consistent with it for plain
        // and Modifiable instances alike.
        return Objects.hash(trefferAnzahlGesamt, trefferAnzahl, startIndex, anzahlProAufruf, hinweis, suchmittelpunktKoordinaten);
    }

    public Info hinweis(String hinweis) {
        this.hinweis = hinweis;
        return this;
    }

    public void setAnzahlProAufruf(@Nullable Integer anzahlProAufruf) {
        this.anzahlProAufruf = anzahlProAufruf;
    }

    public void setHinweis(@Nullable String hinweis) {
        this.hinweis = hinweis;
    }

    public void setStartIndex(@Nullable Integer startIndex) {
        this.startIndex = startIndex;
    }

    public void setSuchmittelpunktKoordinaten(@Nullable Coordinates suchmittelpunktKoordinaten) {
        this.suchmittelpunktKoordinaten = suchmittelpunktKoordinaten;
    }

    public void setTrefferAnzahl(@Nullable Integer trefferAnzahl) {
        this.trefferAnzahl = trefferAnzahl;
    }

    public void setTrefferAnzahlGesamt(@Nullable Integer trefferAnzahlGesamt) {
        this.trefferAnzahlGesamt = trefferAnzahlGesamt;
    }

    public Info startIndex(Integer startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public Info suchmittelpunktKoordinaten(Coordinates suchmittelpunktKoordinaten) {
        this.suchmittelpunktKoordinaten = suchmittelpunktKoordinaten;
        return this;
    }

    @Override
    public String toString() {
        // Counts print as plain numbers or as the word null. The Coordinates value goes through
        // toIndentedString, so its own multi-line output stays nested inside this block.
        return "class Info {\n" +
                "    trefferAnzahlGesamt: " + toIndentedString(trefferAnzahlGesamt) + "\n" +
                "    trefferAnzahl: " + toIndentedString(trefferAnzahl) + "\n" +
                "    startIndex: " + toIndentedString(startIndex) + "\n" +
                "    anzahlProAufruf: " + toIndentedString(anzahlProAufruf) + "\n" +
                "    hinweis: " + toIndentedString(hinweis) + "\n" +
                "    suchmittelpunktKoordinaten: " + toIndentedString(suchmittelpunktKoordinaten) + "\n" +
                "}";
    }

    public Info trefferAnzahl(Integer trefferAnzahl) {
        this.trefferAnzahl = trefferAnzahl;
        return this;
    }

    public Info trefferAnzahlGesamt(Integer trefferAnzahlGesamt) {
        this.trefferAnzahlGesamt = trefferAnzahlGesamt;
        return this;
    }

    /**
     * The only behaviour added beyond Info is the copy constructor and fluent methods that return
     * Modifiable; the overridden setters only delegate to Info's.
     */
    public static class Modifiable extends Info {
        public Modifiable() {
        }

        /**
         * Makes a shallow copy. The Integer and String values are immutable, but the Coordinates
         * reference is shared, so any change made to that object is seen through both Info
         * instances. A null clone leaves every field null.
         */
        public Modifiable(@Nullable Info clone) {
            if (clone == null) {
                return;
            }
            setTrefferAnzahlGesamt(clone.getTrefferAnzahlGesamt());
            setTrefferAnzahl(clone.getTrefferAnzahl());
            setStartIndex(clone.getStartIndex());
            setAnzahlProAufruf(clone.getAnzahlProAufruf());
            setHinweis(clone.getHinweis());
            setSuchmittelpunktKoordinaten(clone.getSuchmittelpunktKoordinaten());
        }

        /**
         * Narrows the return type to Modifiable so that chained calls on a Modifiable do not fall
         * back to the Info type.
         */
        @Override
        public Modifiable anzahlProAufruf(Integer anzahlProAufruf) {
            super.anzahlProAufruf(anzahlProAufruf);
            return this;
        }

        @Override
        public Modifiable hinweis(String hinweis) {
            super.hinweis(hinweis);
            return this;
        }

        @Override
        public void setAnzahlProAufruf(@Nullable Integer anzahlProAufruf) {
            super.setAnzahlProAufruf(anzahlProAufruf);
        }

        @Override
        public void setHinweis(@Nullable String hinweis) {
            super.setHinweis(hinweis);
        }

        @Override
        public void setStartIndex(@Nullable Integer startIndex) {
            super.setStartIndex(startIndex);
        }

        @Override
        public void setSuchmittelpunktKoordinaten(@Nullable Coordinates suchmittelpunktKoordinaten) {
            super.setSuchmittelpunktKoordinaten(suchmittelpunktKoordinaten);
        }

        @Override
        public void setTrefferAnzahl(@Nullable Integer trefferAnzahl) {
            super.setTrefferAnzahl(trefferAnzahl);
        }

        @Override
        public void setTrefferAnzahlGesamt(@Nullable Integer trefferAnzahlGesamt) {
            super.setTrefferAnzahlGesamt(trefferAnzahlGesamt);
        }

        @Override
        public Modifiable startIndex(Integer startIndex) {
            super.startIndex(startIndex);
            return this;
        }

        @Override
        public Modifiable suchmittelpunktKoordinaten(Coordinates suchmittelpunktKoordinaten) {
            super.suchmittelpunktKoordinaten(suchmittelpunktKoordinaten);
            return this;
        }

        @Override
        public Modifiable trefferAnzahl(Integer trefferAnzahl) {
            super.trefferAnzahl(trefferAnzahl);
            return this;
        }

        @Override
        public Modifiable trefferAnzahlGesamt(Integer trefferAnzahlGesamt) {
            super.trefferAnzahlGesamt(trefferAnzahlGesamt);
            return this;
        }
    }
}
