package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Poi handling callback enumeration.
 *
 *
 */
@Keep
public enum PoiHandlingCallbackType {

    /**
     * A new POI is available in the vector POI source
     */
    NEW(0),

    /**
     * A POI in the vector POI source has been updated
     */
    UPDATE(1),

    /**
     * The connection to the mirror POI source failed
     */
    MIRROR_FAILED(2),

    /**
     * The connection to the mirror POI source could be established
     */
    MIRROR_SUCCESS(3);

    /**
     * Raw values 0 to 3: two report POI changes, and two report the outcome of the mirror
     * connection.
     */
    private PoiHandlingCallbackType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static PoiHandlingCallbackType getByInt(int intVal) {
        for (PoiHandlingCallbackType type : PoiHandlingCallbackType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null outside 0 to 3, so callers must check before dispatching.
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
