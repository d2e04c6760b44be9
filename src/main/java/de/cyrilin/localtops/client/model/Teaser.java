/*
 * Holds the data of one teaser as nullable fields that Gson maps to same-named JSON keys. These
 * are display texts and an image, an action type with its action string, two tracking strings, and
 * two more strings, book and dad. The action type is a TeaserActionEnum, which is read through
 * that enum's own adapter. Every field has a fluent method and a plain setter, and all nine fields
 * decide equals, hashCode and toString. The Modifiable subtype copies an instance and keeps its
 * type through chained calls.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A teaser of the start page: what it shows and what it opens.
 */
public class Teaser implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image")
    private String image = null;

    /**
     * Gson decodes this through TeaserActionEnum.Adapter, so a JSON string that matches no
     * constant leaves the field null instead of failing the parse.
     */
    @SerializedName("actionType")
    private TeaserActionEnum actionType = null;

    /**
     * Kept as a raw string; this class neither checks it against actionType nor interprets it.
     */
    @SerializedName("action")
    private String action = null;

    /**
     * actionTracking and viewTracking are opaque strings carried as received; this class never
     * builds or changes them.
     */
    @SerializedName("actionTracking")
    private String actionTracking = null;

    @SerializedName("viewTracking")
    private String viewTracking = null;

    @SerializedName("book")
    private String book = null;

    @SerializedName("dad")
    private String dad = null;

    /**
     * Fluent setters return the same object, not a copy, so every call in a chain changes that one
     * instance.
     */
    public Teaser id(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Teaser name(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Teaser image(String image) {
        this.image = image;
        return this;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Teaser actionType(TeaserActionEnum actionType) {
        this.actionType = actionType;
        return this;
    }

    public TeaserActionEnum getActionType() {
        return actionType;
    }

    public void setActionType(TeaserActionEnum actionType) {
        this.actionType = actionType;
    }

    public Teaser action(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Teaser actionTracking(String actionTracking) {
        this.actionTracking = actionTracking;
        return this;
    }

    public String getActionTracking() {
        return actionTracking;
    }

    public void setActionTracking(String actionTracking) {
        this.actionTracking = actionTracking;
    }

    public Teaser viewTracking(String viewTracking) {
        this.viewTracking = viewTracking;
        return this;
    }

    public String getViewTracking() {
        return viewTracking;
    }

    public void setViewTracking(String viewTracking) {
        this.viewTracking = viewTracking;
    }

    public Teaser book(String book) {
        this.book = book;
        return this;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public Teaser dad(String dad) {
        this.dad = dad;
        return this;
    }

    public String getDad() {
        return dad;
    }

    public void setDad(String dad) {
        this.dad = dad;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Teaser)) {
            return false;
        }
        Teaser other = (Teaser) o;
        // Compares all nine fields with Objects.equals, so null matches only null and actionType
        // matches only the same constant. Because the test uses instanceof, a Modifiable can equal
        // a plain Teaser that holds the same values.
        return Objects.equals(this.id, other.id) && Objects.equals(this.name, other.name) && Objects.equals(this.image, other.image) && Objects.equals(this.actionType, other.actionType) && Objects.equals(this.action, other.action) && Objects.equals(this.actionTracking, other.actionTracking) && Objects.equals(this.viewTracking, other.viewTracking) && Objects.equals(this.book, other.book) && Objects.equals(this.dad, other.dad);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals, keeping equal teasers on equal hash codes.
        return Objects.hash(id, name, image, actionType, action, actionTracking, viewTracking, book, dad);
    }

    @Override
    public String toString() {
        // Prints each field on its own line, with null shown as the word null. actionType is shown
        // through the enum's toString, which gives its JSON text.
        return "class Teaser {\n" +
                "    id: " + id + "\n" +
                "    name: " + name + "\n" +
                "    image: " + image + "\n" +
                "    actionType: " + actionType + "\n" +
                "    action: " + action + "\n" +
                "    actionTracking: " + actionTracking + "\n" +
                "    viewTracking: " + viewTracking + "\n" +
                "    book: " + book + "\n" +
                "    dad: " + dad + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Teaser {
        public Modifiable() {
        }

        /**
         * A null source leaves all fields null. Copying goes through getters and setters; every
         * field is a String, an Integer or an enum, so the copy shares no mutable state with the
         * source.
         */
        public Modifiable(Teaser source) {
            if (source == null) {
                return;
            }
            setId(source.getId());
            setName(source.getName());
            setImage(source.getImage());
            setActionType(source.getActionType());
            setAction(source.getAction());
            setActionTracking(source.getActionTracking());
            setViewTracking(source.getViewTracking());
            setBook(source.getBook());
            setDad(source.getDad());
        }

        /**
         * Each override calls the Teaser version to store the value and then returns this typed as
         * Modifiable, so a chain such as id(1).name(n).book(b) stays on the subtype.
         */
        @Override
        public Modifiable id(Integer id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public Modifiable image(String image) {
            super.image(image);
            return this;
        }

        @Override
        public Modifiable actionType(TeaserActionEnum actionType) {
            super.actionType(actionType);
            return this;
        }

        @Override
        public Modifiable action(String action) {
            super.action(action);
            return this;
        }

        @Override
        public Modifiable actionTracking(String actionTracking) {
            super.actionTracking(actionTracking);
            return this;
        }

        @Override
        public Modifiable viewTracking(String viewTracking) {
            super.viewTracking(viewTracking);
            return this;
        }

        @Override
        public Modifiable book(String book) {
            super.book(book);
            return this;
        }

        @Override
        public Modifiable dad(String dad) {
            super.dad(dad);
            return this;
        }
    }
}
