package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * The coordinate system used to interpret information.
 *
 *
 */
@Keep
public enum CoordinateSystem {

    /**
     * WGS84 coordinate system.
     */
    WGS84(1),

    /**
     * Mercator coordinate system.
     */
    MERCATOR(2);

    /**
     * Numbering starts at 1, and the raw values must match the native encoding.
     */
    private CoordinateSystem(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static CoordinateSystem getByInt(int intVal) {
        for (CoordinateSystem type : CoordinateSystem.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for anything but 1 or 2, including 0, so a raw 0 never maps to WGS84.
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
