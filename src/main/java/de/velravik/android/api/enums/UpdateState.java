package de.velravik.android.api.enums;

/**
 * Represents update state.
 *
 *
 */
public enum UpdateState {

    /**
     * No update available
     */
    NO_UPDATE(0),

    /**
     * Regular update available
     */
    REGULAR_UPDATE(1),

    /**
     * Mandatory update available
     */
    MANDATORY_UPDATE(2);

    /**
     * Raw values 0 to 2 rank the update: none, regular, then mandatory.
     */
    private UpdateState(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static UpdateState getByInt(int intVal) {
        for (UpdateState type : UpdateState.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null outside 0 to 2; it does not fall back to NO_UPDATE.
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
