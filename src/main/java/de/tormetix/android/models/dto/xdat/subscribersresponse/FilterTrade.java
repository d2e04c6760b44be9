/*
 * Holds a name, an id and a hit count as strings, set through the constructor or by Gson. Its name
 * getter strips a fixed list of category prefixes.
 */
package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FilterTrade implements Serializable {
    @Expose
    private String name;
    @Expose
    private String id;
    @Expose
    private String hits;

    public FilterTrade(String name, String id, String hits) {
        this.name = name;
        this.id = id;
        this.hits = hits;
    }

    /**
     * Each call writes the stripped form back into the field, so the original prefixed name is
     * lost after the first read. A null name throws NullPointerException.
     */
    public String getName() {
        // replace is case-sensitive and removes every occurrence, not only a leading one. For
        // example, "Zahnärzte: X" is untouched by the "Ärzte: " step, because its ä is lowercase,
        // and becomes "X" only at the "Zahnärzte: " step.
        name = name.replace("Gaststätten: ", "");
        name = name.replace("Ärzte: ", "");
        name = name.replace("Steuerberatung: ", "");
        name = name.replace("Dolmetscher: ", "");
        name = name.replace("Gaststätten und Restaurants: ", "");
        name = name.replace("Heilpraktiker: ", "");
        name = name.replace("Ingenieurbüros: ", "");
        name = name.replace("Konferenzdolmetscher: ", "");
        name = name.replace("Kundendienste: ", "");
        name = name.replace("Psychotherapie: ", "");
        name = name.replace("Sachverständige: ", "");
        name = name.replace("Tierärzte: ", "");
        name = name.replace("Übersetzungen: ", "");
        name = name.replace("Zahnärzte: ", "");
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

}
