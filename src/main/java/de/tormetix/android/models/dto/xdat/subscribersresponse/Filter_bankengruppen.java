/*
 * Holds one bank group offered as a cash-point filter: its id, its hit count kept as text, and its
 * name; instances are built either empty and filled through the setters, or with the
 * three-argument constructor.
 */
package de.tormetix.android.models.dto.xdat.subscribersresponse;

import java.io.Serializable;

/**
 * A bank group offered as a cash-point filter: its id, the number of hits and its name.
 */
public class Filter_bankengruppen implements Serializable {

    private String id;
    private String hits;
    private String name;
    private String name_normiert;

    public Filter_bankengruppen() {
    }

    /**
     * Leaves name_normiert null; only setName_normiert fills it.
     */
    public Filter_bankengruppen(String id, String hits, String name) {
        this.id = id;
        this.hits = hits;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_normiert(String name_normiert) {
        this.name_normiert = name_normiert;
    }
}
