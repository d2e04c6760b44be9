package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * The application may support different kinds of map perspective.
 * A map perspective influences the angles as well as the distances of map objects as they are displayed on the screen.
 * The DMilVector engine supports 3D perspective as well as 2D perspectives so far.
 * A 2D map perspective is supported for minimal or no hardware acceleration
 * and a 3D map perspective for devices that provide this support.
 *
 *
 */
@Keep
public enum MapPerspective {

	/**
     * 3D perspective
     */
	PERSPECTIVE_3D(0),

	/**
     * 2D perspective neutral to the driving direction, this means the content is always oriented
     * at North
     */
	PERSPECTIVE_2D_NORTHWARD(1),

	/**
     * 2D perspective that rotates the map content so that the current driving direction
     * is up
     */
	PERSPECTIVE_2D_DRIVING_DIRECTION(2);

    /**
     * Raw values run from 0 to 2. Here 0 is the 3D perspective, so a raw 0 is a real choice and
     * not an unset value.
     */
    private MapPerspective(int intVal) {
		this.intVal = intVal;
	}

	/**
	 * Get enum from the raw int type which is used in swig.
	 * @param intVal the raw value
	 * @return the matching constant, or null if there is none
	 */
	public static MapPerspective getByInt(int intVal) {
		// Values are unique, so the scan order does not affect which constant is returned.
		for ( MapPerspective type : MapPerspective.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}

		// Returns null for any value outside 0 to 2.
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
