package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "SAVED_PLACES". A place the user saved.
 */
public class SavedPlaces {

    private Long id;
    private String name;

    public SavedPlaces() {
    }

    public SavedPlaces(Long id, String name) {
        this.id = id;
        this.name = name;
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

}
