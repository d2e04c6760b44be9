package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Properties affecting route calculation.
 *
 *
 */
@Keep
public enum RoutingContext {

    /**
     * Default routing context.
     */
    DEFAULT(0),

    /**
     * Do not use current traffic situation when calculating the route.
     */
    NOTRAFFIC(1);

    /**
     * Only 0 and 1 are declared.
     */
    private RoutingContext(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static RoutingContext getByInt(int intVal) {
        for (RoutingContext type : RoutingContext.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Any other value returns null; it does not fall back to DEFAULT.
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
