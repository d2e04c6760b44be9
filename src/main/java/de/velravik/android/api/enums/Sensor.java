package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Specifies all available kinds of sensors available on the device.
 *
 *
 */

@Keep
public enum Sensor{

	/**
     * accelerometer sensor
     */
   ACCEL( 1 ),

   /**
    * gyroscope sensor
    */
   GYRO( 2 ),
   
   /**
    * gravity rotation sensor that estimates the device rotation in space
    */
   GROT(3);

	/**
	 * Numbering starts at 1, so 0 maps to no sensor.
	 */
	private Sensor(int intVal) {
		this.intVal = intVal;
	}
	
	/**
	 * Get enum from the raw int type which is used in swig.
	 * @param intVal the raw value
	 * @return the matching constant, or null if there is none
	 */
	public static Sensor getByInt(int intVal) {
		for ( Sensor type : Sensor.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}

		// Returns null for 0 and for values above 3.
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
