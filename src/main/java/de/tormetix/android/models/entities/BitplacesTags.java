/*
 * Plain entity for a place tag row, with an id, a name and an image path, filled by
 * BitplacesTagsDao from a cursor or by the caller before an insert.
 */
package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "BITPLACES_TAGS". A place tag.
 */
public class BitplacesTags {

    /**
     * Null until inserted; the DAO then writes the new row id back here.
     */
    private Long id;
    private String name;
    private String imagePath;

    public BitplacesTags() {
    }

    public BitplacesTags(Long id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
