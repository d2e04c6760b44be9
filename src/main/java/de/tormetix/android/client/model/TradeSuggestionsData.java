/*
 * Wraps two nested objects, an Info and a TradeSuggestionsList, that Gson binds to the JSON keys
 * info and daten. equals and hashCode compare both by value through those classes' own equals and
 * hashCode, and toString nests their output with extra indentation. The Modifiable subclass copies
 * the two references from another instance and returns Modifiable from the fluent methods.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * TradeSuggestionsData
 */
public class TradeSuggestionsData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("info")
    private Info info = null;

    @SerializedName("daten")
    private TradeSuggestionsList daten = null;

    public TradeSuggestionsData() {
    }

    public TradeSuggestionsData daten(TradeSuggestionsList daten) {
        this.daten = daten;
        return this;
    }

    /**
     * Because any TradeSuggestionsData is accepted, a plain instance and a Modifiable with the
     * same info and daten equal each other either way round; two null fields also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TradeSuggestionsData)) {
            return false;
        }
        TradeSuggestionsData proposalsData = (TradeSuggestionsData) o;
        return Objects.equals(this.info, proposalsData.info) &&
               Objects.equals(this.daten, proposalsData.daten);
    }

    public TradeSuggestionsList getDaten() {
        return daten;
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public int hashCode() {
        return Objects.hash(info,
                            daten);
    }

    public TradeSuggestionsData info(Info info) {
        this.info = info;
        return this;
    }

    public void setDaten(TradeSuggestionsList daten) {
        this.daten = daten;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TradeSuggestionsData {\n");
        // The TradeSuggestionsList output spans several lines, so toIndentedString shifts its
        // inner lines four spaces to nest them under daten.
        sb.append("    info: ").append(toIndentedString(this.info)).append("\n");
        sb.append("    daten: ").append(toIndentedString(this.daten)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

    public static class Modifiable extends TradeSuggestionsData {

        public Modifiable() {
            super();
        }

        /**
         * Makes a shallow copy: the new object shares the same Info and TradeSuggestionsList
         * instances, so items added through getDaten().addVorschlagsbrancheItem on either object
         * show up in both. A null argument leaves both fields null.
         */
        public Modifiable( TradeSuggestionsData proposalsData ) {
            if (proposalsData == null) {
                return;
            }
            setInfo(proposalsData.getInfo());
            setDaten(proposalsData.getDaten());
        }

        @Override
        public Modifiable daten(TradeSuggestionsList daten) {
            super.daten(daten);
            return this;
        }

        @Override
        public Modifiable info(Info info) {
            super.info(info);
            return this;
        }

        @Override
        public void setDaten(TradeSuggestionsList daten) {
            super.setDaten(daten);
        }

        @Override
        public void setInfo(Info info) {
            super.setInfo(info);
        }

    }

}
