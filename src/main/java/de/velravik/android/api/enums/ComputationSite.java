package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Indicates where a request should be processed
 * 
 *
 */

@Keep
public enum ComputationSite {

	/**
	 * Cancel the request for processing
	 */
    NONE( 0 ),
    
    /**
     * Process the request on the device
     */
    ONBOARD( 1 ),
    
    /**
     * Process the request off board
     */
    OFFBOARD( 2 ),
    
    /**
     * Try to process the request off board and switch to onboard when off board processing fails
     */
    BOTH( 3 )
        ;
    
    /**
     * Raw values 0 to 3 must match the native encoding, because getByInt compares them exactly.
     */
    private ComputationSite( int intVal ) {
		this.intVal = intVal;
	}
    
    /**
     * Get enum from the raw int type which is used in swig.
     * @param intVal the raw value
     * @return the matching constant, or null if there is none
     */
    public static ComputationSite getByInt(int intVal) {
    	for ( ComputationSite type : ComputationSite.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}
    	
    	// Returns null for any value outside 0 to 3. NONE(0) is a real constant that cancels the
    	// request; it does not stand for a missing value.
    	return null;
    }
    
    /**
     * Gets the raw integer (int) value from the enum.
     * @return the raw value
     */
    public int getIntVal() {
		return intVal;
	};

	// Internal values
	private final int intVal;

}
