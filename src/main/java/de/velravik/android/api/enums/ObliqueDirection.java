package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Represents the possible look directions for oblique images.
 *
 *
 */
@Keep
public enum ObliqueDirection {
    /**
     * Looking north.
     */
    NORTH(0),

    /**
     * Looking east.
     */
    EAST(1),

    /**
     * Looking south.
     */
    SOUTH(2),

    /**
     * Looking west.
     */
    WEST(3);

    /**
     * Raw values run clockwise from north: north 0, east 1, south 2, west 3.
     */
    private ObliqueDirection(int intVal) {
        this.intVal = intVal;
    }


    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static ObliqueDirection getByInt(int intVal) {
        for (ObliqueDirection type : ObliqueDirection.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for any value outside 0 to 3. No wraparound is applied, so 4 does not map
        // to NORTH.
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
