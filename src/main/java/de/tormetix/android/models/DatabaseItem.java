/*
 * Declares the accessors that every persisted item supplies. It adds a helper that picks the
 * item's most recent timestamp. Equality and hashing rest only on the id, so two instances of the
 * same class with the same id are equal.
 */
package de.tormetix.android.models;

import java.util.Date;

public abstract class DatabaseItem {

    public abstract Long getId();

    public abstract String getName();

    public abstract String getTitle();

    public abstract Date getCreated();

    public abstract Date getLastUpdated();

    public abstract Integer getSorting();

    public abstract void setId(Long id);

    public abstract void setName(String name);

    public abstract void setTitle(String title);

    public abstract void setCreated(Date date);

    public abstract void setLastUpdated(Date date);

    public abstract void setSorting(Integer sorting);

    /**
     * Returns the later of the last-update and creation dates, or whichever one is non-null. It
     * returns null when both are null, and the creation date when the two are equal.
     */
    public Date getLastActionDate() {
        Date lastUpdatedDate = getLastUpdated();
        Date createdDate = getCreated();

        if (lastUpdatedDate == null) {
            return createdDate;
        } else if (createdDate == null) {
            return lastUpdatedDate;
        }
        if (lastUpdatedDate.compareTo(createdDate) > 0) {
            return lastUpdatedDate;
        } else {
            return createdDate;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // its parent class, even when the ids are the same.
        if (getClass() != obj.getClass())
            return false;
        DatabaseItem other = (DatabaseItem) obj;
        // Two items of one class whose ids are both null count as equal; hashCode gives 0 for
        // them, which keeps it consistent with this.
        if (getId() == null) {
            if (other.getId() != null) {
                return false;
            }
        } else if (!getId().equals(other.getId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long id = getId();
        return id == null ? 0 : id.hashCode();
    }


}
