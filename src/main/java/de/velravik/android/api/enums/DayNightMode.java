package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * 	A day-/night-mode switch feature can influences the colors/contrasts used in the map and its features.
 * 	This enum denotes all available day-/nightmodes.
 *
 */
@Keep
public enum DayNightMode {

	/**
     * 	Day-mode
     */
	DAY_MODE (0),
	
   /**
    * 	Night-mode
    */
	NIGHT_MODE (1),
	
  /**
   * 	Automatic day-/night-mode:
   *  	Changing between DAY_MODE and NIGHT_MODE is triggered by the light sensor
   */
    AUTOMATIC_DAY_NIGHT_MODE (2);
	
	/**
	 * Raw values 0 to 2 are passed through swig unchanged.
	 */
	private DayNightMode(int intVal) {
		this.intVal = intVal;
	}

    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static DayNightMode getByInt(int intVal) {
    	for ( DayNightMode type : DayNightMode.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}
    	
    	// Returns null for any value outside 0 to 2. AUTOMATIC_DAY_NIGHT_MODE is a constant of its
    	// own, not a fallback for unknown values.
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
