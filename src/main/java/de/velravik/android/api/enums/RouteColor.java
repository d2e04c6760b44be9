package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Parameters to control the colors of the route representation in the map view.
 *
 *
 */
@Keep
public enum RouteColor {

    /**
     * 4 bytes RGBA color value of the route in day mode.
     */
    DAY_COLOR(0),

    /**
     * 4 bytes RGBA color value of the route in night mode.
     */
    NIGHT_COLOR(1),

    /**
     * 4 bytes RGBA color value of the border of the route in day
     * mode.
     */
    DAY_BORDER_COLOR(2),

    /**
     * 4 bytes RGBA color value of the border of the route in night
     * mode.
     */
    NIGHT_BORDER_COLOR(3);

    /**
     * The raw value selects which color slot is meant. The color itself is a separate 4-byte RGBA
     * value, not this number.
     */
    private RouteColor(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static RouteColor getByInt(int intVal) {
        for (RouteColor type : RouteColor.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null outside 0 to 3.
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
