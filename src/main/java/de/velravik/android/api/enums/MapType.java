package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Map types describe different available map renderers.
 * Please be aware that not all values apply to all devices or data providers.
 *
 *
 */
@Keep
public enum MapType {

    /**
     * Road map.
     */
    ROAD(0),

    /**
     * Satellite data displayed in which the map center is defined by the shortest route between map view center and camera center.
     */
    AIR(1),

    /**
     * Mixed rendering of street information and satellite data.
     */
    HYBRID(2),

    /**
     * Picture data with a three dimensional street illustration.
     */
    OBLIQUE(3),

    /**
     * Picture data with a vector-based route display in a separate layer.
     */
    OVERLAY(4),

    /**
     * 3d-rendering (vector).
     */
    VECTOR(5);

    /**
     * Raw values 0 to 5, one per renderer. The comparison in getByInt is exact, so the numbers
     * must match the native side.
     */
    private MapType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static MapType getByInt(int intVal) {
        for (MapType type : MapType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for values outside 0 to 5. A value that does map to a constant may still be
        // unsupported by the device or data provider.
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
