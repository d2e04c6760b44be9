package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Denotes additional information about the platform like versions and used map provider.
 *
 *
 */
@Keep
public enum SystemAttribute {

    /**
     * Map provider name. String containing the name of the provider.
     *
     */
    MAP_PROVIDER(0),

    /**
     * Map data version.
     *
     */
    MAP_RELEASE(1),

    /**
     * Version of enhanced truck data. Boolean indicating if map contains data for truck routing.
     *
     */
    TRUCK_DATA(2),

    /**
     * Version of map database. Unsigned int.
     *
     */
    MAP_VERSION(3),

    /**
     * Indicates if the country code based geocDB is available. Boolean.
     *
     */
    COUNTRY_SPECIFIC_GEOCODING_AVAILABLE(4),

    /**
     * Version of F21 API running on this platform.
     *
     */
    API_VERSION(7),

    /**
     * Path to API resource directory. String.
     *
     */
    API_RESOURCE_PATH(8),

    /**
     * Path to API application directory. String.
     *
     */
    API_APPLICATION_PATH(9),

    /**
     * Path to OS user data directory.
     *
     */
    API_OS_USER_DATA_PATH(10),

    /**
     * Path to directory where API writes temporary files.
     *
     */
    API_TEMP_PATH(11),

    /**
     * Map Country Group. Unsigned int bitmask.
     *
     */
    MAP_COUNTRY_GROUP(12),

    /**
     * Path to API language directory. String.
     *
     */
    API_LANGUAGE_PATH(13);

    /**
     * The raw value selects which attribute is meant. The attribute's result type differs per
     * constant (string, boolean, unsigned int or bitmask), so the caller must read each one
     * accordingly.
     */
    private SystemAttribute(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static SystemAttribute getByInt(int intVal) {
        for (SystemAttribute type : SystemAttribute.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Values 5 and 6 have no constant, nor does anything above 13, so getByInt returns null
        // for them.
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
