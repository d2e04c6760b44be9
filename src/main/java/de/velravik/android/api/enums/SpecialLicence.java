package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Defines the special licences available to the user
 * 
 *
 */
@Keep
public enum SpecialLicence {

	/**
     * FollowMe functionality, true when the FollowMe special licence is available
     */
	FOLLOW_ME( 0 ),
	
	/**
     * OpenLR functionality, true when the OpenLR special licence is available
     */
	OPENLR( 3 ),
	
	/**
     * RefRoute functionality, true when the RefRoute special licence is available
     */
	REFROUTE( 4 ),
	
	/**
     * Truck functionality, true when the Truck special licence is available
     */
	TRUCK( 5 );

	/**
	 * Values are not contiguous: 1 and 2 have no constant.
	 */
	private SpecialLicence( int intVal ) {
		this.intVal = intVal;
	}
	
	/**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
	public static SpecialLicence getByInt( int intVal ) {
		for ( SpecialLicence type : SpecialLicence.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}
    	
    	// getByInt(1), getByInt(2) and any value above 5 return null.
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
