package de.velravik.android.api.enums;

import androidx.annotation.Keep;

/**
 * Specifies the callback type for @link IGeneralService::addCallback @endlink
 *
 *
 */
@Keep
public enum GeneralCallbackType {

	/**
     * A new most probable destination reached, use
     * @link IGeneralService::Callback::onNewMostProbablePath @endlink as a
     * callback method.
     */
	NEW_MOST_PROBABLE_PATH(0),

    /**
     * An unlocked destination area entered, use
     * @link IGeneralService::Callback::onEnteringUnlockedDestinationArea @endlink
     * as a callback method.
     */
	ENTERING_UNLOCKED_DESTINATION_AREA(1),

    /**
     * A tunnel entered, use
     * @link IGeneralService::Callback::onEnteringTunnel @endlink
     * as a callback method.
     */
    ENTERING_TUNNEL(2),

    /**
     * A tunnel left, use
     * @link IGeneralService::Callback::onLeavingTunnel @endlink
     * as a callback method.
     */
    LEAVING_TUNNEL(3),


    /**
     * New POI source is now available. Use
     * @link IGeneralService::Callback::onNewPOISource @endlink
     * as a callback method.
     */
    NEW_POI_SOURCE(4),

    /**
     * A POI source is updated. Use
     * @link IGeneralService::Callback::onUpdatePOISource @endlink
     * as a callback method.
     */
    UPDATE_POI_SOURCE(5),

    /**
     * Notify observers about new architecture of OLRClient.
     * Use @link IGeneralService::Callback::onOlrClientStatusUpdate @endlink
     * as a callback method.
     */
    OLR_STATUS_UPDATE(6),

    /**
     * Notify observers about new messages from RoadCare.
     * Use @link IGeneralService::Callback::onNewRoadCarePostAvailable @endlink
     * as a callback method.
     */
    NEW_POST_AVAILABLE(7),

    /**
     * Notify observers that application started rerouting sequence.
     * Use @link IGeneralService::Callback::onStartRerouting @endlink
     * as a callback method.
     */
    START_REROUTING(8);

    /**
     * Raw values 0 to 8 are contiguous and must match the native callback type numbers. Each one
     * names a different callback method, so renumbering would pair a native event with a different
     * constant.
     */
    private GeneralCallbackType(int intVal) {
		this.intVal = intVal;
	}

	/**
	 * Get enum from the raw int type which is used in swig.
	 * @param intVal the raw value
	 * @return the matching constant, or null if there is none
	 */
	public static GeneralCallbackType getByInt(int intVal) {
		// This is a linear scan over a fresh values() copy; with nine constants the cost stays
		// small.
		for ( GeneralCallbackType type : GeneralCallbackType.values() ) {
			if ( intVal == type.getIntVal() ) return type;
		}

		// Any value outside 0 to 8 returns null, so a caller dispatching on the result must handle
		// null before a switch.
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
