/*
 * String keys shared between screens; MapFragment reads the three search keys from its arguments
 * to pick its first center and viewing distance.
 */
package de.tormetix.android.map;

/*
 * The following keys are used in intents to save some information.
 */
public class MapIntentExtras {
    /**
     * Read with Bundle.getInt, so a missing radius yields 0 kilometers.
     */
    public static final String BUNDLE_KEY_SEARCH_RADIUS = "search_radius";
    public static final String BUNDLE_KEY_SEARCH_CITY = "search_city";
    public static final String BUNDLE_KEY_SEARCH_LOCATION = "search_location";

    public static final String MARKER_ATTRIBUTE_SUBSCRIBER_ID = "subscriber_id";
    public static final String MARKER_ATTRIBUTE_KEY_FULL_ADDRESS = "full_address";
    public static final String MARKER_ATTRIBUTE_DISTANCE = "distance";

    public static final String MAP_FRAGMENT_DUMMY_PROVIDER = "MapFragment";
}
