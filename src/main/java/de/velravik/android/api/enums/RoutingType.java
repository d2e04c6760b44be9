package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Different options for route calculation.
 * Please note that not all settings are available on all hardware.
 *
 * @see RoutingOptions
 *
 *
 */
@Keep
public enum RoutingType {

    /**
     * Fastest route.
     *
     */
    FASTEST_ROUTE(0),

    /**
     * Shortest route.
     *
     */
    SHORTEST_ROUTE(1),

    /**
     * Economical route.
     *
     */
    ECO_ROUTE(2);

    /**
     * Raw values 0 to 2 are passed through swig unchanged.
     */
    private RoutingType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static RoutingType getByInt(int intVal) {
        for (RoutingType type : RoutingType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for any value outside 0 to 2; it never falls back to FASTEST_ROUTE.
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
