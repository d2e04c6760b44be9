package de.melrorex.tracking.mobile.android;

import java.util.Map;

/**
 * Trackable item. Provides tracking information about the item.
 */
public interface TrackableItem {

    /**
     * Item tracking data. A map of additional parameters that describe the processed entity.
     *
     * @return item tracking model
     */
    Map getItemTrackingData();

}
