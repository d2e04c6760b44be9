package de.tormetix.android.views.adapters.swipe;

/**
 * Base for adapter items. It holds the id as a String and, when numeric, as a Long, plus the
 * checkbox selection flag.
 */
public class SwipeBaseItemObject {

    /**
     * A required id is required (as Long).
     */
    private Long id;
    /**
     * Optional field for id replacement. Sometimes the id for DB access is an UUID (as String) and
     * not a Long.
     */
    private String strId;

    private boolean selected;

    public Long getLongId() {
        return id;
    }

    public String getId() {
        return strId;
    }

    public void setId(String id) {
        this.strId = id;

        // A non-numeric or null string makes parseLong throw, clearing the Long id. For example,
        // "42" sets it to 42 and "abc" sets it to null.
        try {
            this.id = Long.parseLong(id);
        } catch (Exception e) {
            // not a numeric id
            this.id = null;
        }
    }

    public void setId(Long id) {
        this.id = id;
        // A null id leaves the string id null.
        this.strId = id == null ? null : String.valueOf(id);
    }

    public boolean isIdValid() {
        boolean validStrId = this.strId != null && !this.strId.isEmpty();
        // Zero counts as valid; negative values do not.
        boolean validId = this.id != null && this.id > -1;

        return validStrId || validId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
