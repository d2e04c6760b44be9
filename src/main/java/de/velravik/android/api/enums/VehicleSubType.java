package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * The subtype further specifying the vehicle type.
 * 
 * <table>
 * <tr>
 * <th>VehicleType
 * <th>VehicleSubType
 * <tr>
 * <td>BIKE<td>FOREST_TRACK<td>Forest tracks should be allowed.
 * <tr>
 * <td>Otherwise<td>EMPTY<td>The vehicle type will be not further specified.
 * </table>
 * 
 *
 */
@Keep
public enum VehicleSubType {

    /**
     * The vehicle type will be not further specified.
     */
    EMPTY(0),

    /**
     * Allow usage of forest tracks - for a bike vehicle type.
     */
    FOREST_TRACK(1);

    /**
     * Nothing in this enum ties a subtype to its vehicle type. Pairing FOREST_TRACK with BIKE is
     * left to the caller.
     */
    private VehicleSubType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static VehicleSubType getByInt(int intVal) {
        for (VehicleSubType type : VehicleSubType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for any value other than 0 and 1.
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
