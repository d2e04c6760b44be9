package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * statistics information of a route
 *
 *
 */
@Keep
public enum NavRouteStatistic {

    /**
     * Length of the route in meters.
     */
    ROUTE_LENGTH_METERS(0),

    /**
     * Drive time of the route in seconds.
     */
    DRIVE_TIME_SECONDS(1),

    /**
     * Fuel consumption of the route in milliliters.
     */
    FUEL_CONSUMPTION_MILLILITERS(2),

    /**
     * Is true if route was calculated offboard, otherwise onboard.
     */
    OFFBOARD_BOOL(3);

    /**
     * The raw value selects which statistic is meant; it is not the statistic itself. So 0 means
     * route length, not a length of zero.
     */
    private NavRouteStatistic(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static NavRouteStatistic getByInt(int intVal) {
        for (NavRouteStatistic type : NavRouteStatistic.values()) {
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
