package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Various special poi category ids used by the API.
 *
 *
 */
@Keep
public enum PoiCategoryId {

    /**
     * Category for user POIs e.g. created by POI editor.
     */
    ID_USER_POI(1000000);

    /**
     * The value is a POI category id, not an index into this enum.
     */
    private PoiCategoryId(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static PoiCategoryId getByInt(int intVal) {
        for (PoiCategoryId type : PoiCategoryId.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Every other category id returns null, so null here only means the id is not one of the
        // special ids listed.
        return null;
    }

    /**
     * Gets the raw integer (int) value from the enum.
     * @return the raw value
     */
    public int getIntVal() {
        return intVal;
    }

    // Internal values
    private final int intVal;
}
