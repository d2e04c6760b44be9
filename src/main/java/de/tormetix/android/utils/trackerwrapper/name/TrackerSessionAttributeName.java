/*
 * Holds four constant German labels naming the on and off states of location and AGOF tracking.
 */
package de.tormetix.android.utils.trackerwrapper.name;

public class TrackerSessionAttributeName {
    public static final String GPS_ACTIVATE = "Ortung an";
    public static final String GPS_DEACTIVATE = "Ortung aus";
    public static final String AGOF_ACTIVATE = "AGOF Tracking an";
    public static final String AGOF_DEACTIVATE = "AGOF Tracking aus";
}
