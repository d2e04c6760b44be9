package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Denotes the importance of a log entry along with the respective loglevel.
 *
 *
 */

@Keep
public enum Loglevel {

	/**
     * Fatal error log level
     */
	FATAL_ERROR(1),

	/**
     * Error log level
     */
	ERROR(5),

    /**
     * Warning log level
     */
	WARNING(15),

	/**
     * Log level of API calls
     */
	API_CALLS(21),

	/**
     * Log level of callbacks
     */
	CB_INFO(21),

    /**
     * Log level of more detailed information about callbacks
     */
	CB_DETAILED_INFO(22);

	/**
	 * Values are not unique here: API_CALLS and CB_INFO both use 21.
	 */
	private Loglevel(int intVal) {
		this.intVal = intVal;
	}

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static Loglevel getByInt(int intVal) {
    	for ( Loglevel type : Loglevel.values() ) {
			// The first match in declaration order wins, so getByInt(21) always returns API_CALLS
			// and never CB_INFO.
			if ( intVal == type.getIntVal() ) return type;
		}

    	// Values between the declared levels, such as 2, 10 or 20, return null.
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
