package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Types of POI sources.
 *
 *
 */
@Keep
public enum PoisourceType {

    /**
     * Type of a POI source was not specified.
     *
     */

    UNSPECIFIED(0),

    /**
     * Vector-based persistent POI source.
     *
     */
    VECTOR(1),

    /**
     * POI source that stores POIs in memory without any persistency.
     */
    MEMORY(2),

    /**
     * POI source based on a DataServer dataset (memory based mirror source).
     */
    DATASERVERDATASET(3);

    /**
     * UNSPECIFIED(0) is a declared type, so a raw 0 maps to it rather than to null.
     */
    private PoisourceType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static PoisourceType getByInt(int intVal) {
        for (PoisourceType type : PoisourceType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null only for values outside 0 to 3.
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
