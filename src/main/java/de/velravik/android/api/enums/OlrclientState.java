package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * OLR client states sent with status change notification.
 *
 *
 */
@Keep
public enum OlrclientState {

    /**
     * Internal error.
     */
    ERROR_INTERNAL(-25),

    /**
     * If OLR clients are not initialized and auto-start setting is set to false, this error can occur.
     */
    ERROR_NOT_INITIALIZED(-16),

    /**
     * Error during server login attempt.
     */
    ERROR_LOGIN(-1),

    /**
     * Error during file request.
     */
    ERROR_FILE_REQUEST(-2),

    /**
     * Error during data request.
     */
    ERROR_DATA_REQUEST(-3),

    /**
     * Error during OLR decoding.
     */
    ERROR_OLR_DECODING(-4),

    /**
     * OLR client was started.
     */
    STARTED(0),

    /**
     * Login to IRDSC successful.
     */
    LOGIN_OK(1),

    /**
     * Requesting the CSV file from the shared network directory has successfully finished.
     */
    FILE_REQUEST_OK(2),

    /**
     * Starting the mechanism for IRDSC update requests from the server has successfully finished.
     */
    DATA_REQUEST_OK(3),

    /**
     * Notify observers about new OLR data.
     */
    NEW_DATA(4);

    private final int intVal;

    /**
     * Negative values are errors, and zero and above report progress. ERROR_INTERNAL(-25) and
     * ERROR_NOT_INITIALIZED(-16) use the same numbers as ApiError.INTERNAL and
     * ApiError.NOT_INITIALIZED. Codes -1 to -4 carry meanings different from ApiError's codes with
     * the same numbers.
     */
    private OlrclientState(int intVal) {
        this.intVal = intVal;
    }

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static OlrclientState getByInt(int intVal) {
        for (OlrclientState type : OlrclientState.values()) {
            if (intVal == type.getIntVal()) return type;
        }

        // Returns null for unlisted values such as -5 or 5.
        return null;
    }

    /**
     * Gets the raw integer (int) value from the enum.
     * @return the raw value
     */
    public int getIntVal() {
        return intVal;
    }
}
