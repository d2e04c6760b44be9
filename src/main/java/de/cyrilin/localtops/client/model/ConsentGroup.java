/*
 * Holds one consent group: an id, a title, a description and an ordered list of ConsentItem
 * entries, each bound to a JSON key through Gson annotations. Items are added through the add
 * helper, which creates the list on first use, or set wholesale through the builder, the setter or
 * Gson. getItems returns a cached read-only view rebuilt only when the items list reference
 * changes, and the Modifiable subclass returns the backing list instead. equals, hashCode and
 * toString all use the same four fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * ConsentGroup
 */
public class ConsentGroup  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Every field starts null, so a key missing from the JSON input stays null.
     */
    @SerializedName( "consentGroupId" )
    private String consentGroupId = null;
    @SerializedName( "title" )
    private String title = null;
    @SerializedName( "description" )
    private String description = null;
    @SerializedName( "items" )
    private ArrayList<ConsentItem> items = null;

    public ConsentGroup() { }

    private String toIndentedString(Object o) {
        if (o == null)
            return "null";

        return o.toString().replace("\n", "\n    " );
    }

    /**
     * Creates the list lazily on the first add, so a group with no items keeps items null. The new
     * reference makes the next getItems call rebuild its view.
     */
    public ConsentGroup addItemsItem(ConsentItem item) {
        if (this.items == null) {
            this.items = new ArrayList<ConsentItem>();
        }
        this.items.add(item);
        return this;
    }

    public ConsentGroup consentGroupId(String consentGroupId) {
        this.consentGroupId = consentGroupId;
        return this;
    }

    public ConsentGroup description(String description) {
        this.description = description;
        return this;
    }
    /**
     * consent group id
     * @return consentGroupId
     */
    public String getConsentGroupId() {
        return consentGroupId;
    }

    /**
     * description
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get items
     * @return items
     */
    public List<ConsentItem> getItems() {
        // A single read of the field feeds both the check and the wrapper. For example, after
        // items(list) the cached reference no longer matches, so one view is built and then reused
        // until the list is replaced; a null field returns null. Items added to the current list
        // show through the existing view, because the view reads the backing list.
        ArrayList<ConsentItem> items = this.items;
        // rebuild the cached read-only view only when the backing list was replaced
        if (items != itemsReferencedByUnmodifiable) {
            itemsUnmodifiable = items == null ? null : Collections.unmodifiableList(items);
            itemsReferencedByUnmodifiable = this.items;
        }
        return itemsUnmodifiable;
    }
    /**
     * The view cache is transient, so it is skipped when serializing and rebuilt on first access
     * after deserialization.
     */
    private transient List<ConsentItem> itemsUnmodifiable;
    private transient ArrayList<ConsentItem> itemsReferencedByUnmodifiable;

    /**
     * Get items
     * @return modifiable items
     */
    public ArrayList<ConsentItem> getItemsModifiable() {
        // Returns the stored list itself, or null, so edits made through it change this group
        // directly.
        return items;
    }

    /**
     * title
     * @return title
     */
    public String getTitle() {
        return title;
    }


    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal groups hash alike; mutating
        // items changes the hash.
        return Objects.hash(consentGroupId, title, description, items);
    }


    /**
     * Keeps the caller's list reference without copying it.
     */
    public ConsentGroup items(ArrayList<ConsentItem> items) {
        this.items = items;
        return this;
    }
    /**
     * Get items
     * @param items 
     */
    public void setItems(ArrayList<ConsentItem> items) {
        this.items = items;
    }

    /**
     * consent group id
     * @param consentGroupId 
     */
    public void setConsentGroupId(String consentGroupId) {
        this.consentGroupId = consentGroupId;
    }

    /**
     * description
     * @param description 
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * title
     * @param title 
     */
    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        return "class ConsentGroup {\n" +
            "    consentGroupId: " + toIndentedString(consentGroupId) + "\n" +
            "    title: " + toIndentedString(title) + "\n" +
            "    description: " + toIndentedString(description) + "\n" +
            "    items: " + toIndentedString(items) + "\n" +
            "}";
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) {
            return true;
        }
        // Accepts any ConsentGroup, including a Modifiable, so a plain ConsentGroup and a
        // Modifiable that hold the same values equal each other in either direction.
        if ( !( o instanceof ConsentGroup ) ) {
            return false;
        }
        ConsentGroup consentGroup = (ConsentGroup)o;

        return Objects.equals( this.consentGroupId, consentGroup.consentGroupId )
                && Objects.equals( this.title, consentGroup.title )
                && Objects.equals( this.description, consentGroup.description )
                && Objects.equals( this.items, consentGroup.items );
    }
    public ConsentGroup title(String title) {
        this.title = title;
        return this;
    }

    /**
     * A subclass exposing the live items list through getItems, with builder overrides that return
     * Modifiable so chained calls keep the subclass type.
     */
    public static class Modifiable extends ConsentGroup {

        public Modifiable() { }

        /**
         * Copies from another group; a null source leaves every field null, and the string fields
         * are shared by reference.
         */
        public Modifiable(ConsentGroup object) {
            if ( object == null ) {
                return;
            }
            setConsentGroupId( object.getConsentGroupId() );
            setTitle( object.getTitle() );
            setDescription( object.getDescription() );
            // A new ArrayList decouples the copy's list from the source, but the ConsentItem
            // elements remain shared.
            if (object.getItems() != null) {
                setItems( new ArrayList<ConsentItem>( object.getItems() ) );
            }
        }

        @Override
        public Modifiable addItemsItem(ConsentItem item) {
            super.addItemsItem( item );
            return this;
        }

        @Override
        public Modifiable consentGroupId(String consentGroupId) {
            super.consentGroupId( consentGroupId );
            return this;
        }

        @Override
        public Modifiable description(String description) {
            super.description( description );
            return this;
        }

        @Override
        public Modifiable items(ArrayList<ConsentItem> items) {
            super.items( items );
            return this;
        }

        @Override
        public void setConsentGroupId(String consentGroupId) {
            super.setConsentGroupId( consentGroupId );
        }

        @Override
        public void setDescription(String description) {
            super.setDescription( description );
        }

        @Override
        public void setItems(ArrayList<ConsentItem> items) {
            super.setItems( items );
        }

        @Override
        public void setTitle(String title) {
            super.setTitle( title );
        }

        @Override
        public Modifiable title(String title) {
            super.title( title );
            return this;
        }

        /**
         * Narrows the return type to ArrayList and returns the backing list, or null, instead of
         * the cached read-only view.
         */
        @Override
        public ArrayList<ConsentItem> getItems() {
            return getItemsModifiable();
        }

    }

}
