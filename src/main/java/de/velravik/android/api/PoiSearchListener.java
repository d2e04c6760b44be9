package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.PoiHandlingCallbackType;

/**
 * Interface with callbacks on POI handling and POI notifications.
 */

@Keep
public interface PoiSearchListener {

    /**
     * Function to be called on POI source handling.
     *
     * @param code Current status.
     * @param poi Affected POI source.
     */
    boolean poiHandling(PoiHandlingCallbackType code, PoiSource poi);

    /**
     * Function to be called when a POI notification is received.
     *
     * @param wp Delivers the position where a poi notification has become active.
     */
    boolean poiNotificationReceived(Waypoint wp);

}
