package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * The type of the vehicle the user is using.
 *
 *
 */
@Keep
public enum VehicleType {

    /**
     * Car.
     *
     */
    CAR(0),

    /**
     * Truck.
     *
     */
    TRUCK(1),

    /**
     * Bus.
     *
     */
    BUS(2),

    /**
     * Taxi.
     *
     */
    TAXI(3),

    /**
     * Pedestrian.
     *
     */
    PEDESTRIAN(4),

    /**
     * Bicycle.
     *
     */
    BIKE(5),

    /**
     * Motorbike.
     *
     */
    MOTORBIKE(6);

    /**
     * Raw values 0 to 6. BIKE(5) is the type that VehicleSubType.FOREST_TRACK is paired with.
     */
    private VehicleType(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static VehicleType getByInt(int intVal) {
        for (VehicleType type : VehicleType.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null outside 0 to 6; it never falls back to CAR.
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
