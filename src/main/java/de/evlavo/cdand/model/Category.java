package de.evlavo.cdand.model;

/**
 * Business category of a remote contact; alternatives are searched by its id.
 */
public class Category {
    private String id;

    public String getId() {
        return id;
    }
}
