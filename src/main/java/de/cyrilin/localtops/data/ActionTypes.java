/*
 * Groups the enums that name teaser, follow-up and search actions, and maps short search key terms
 * to an OetbSearchType. Only OetbSearchType carries logic, and its getType compares the whole key
 * exactly, so case and surrounding spaces matter.
 */
package de.cyrilin.localtops.data;

import com.google.common.base.Strings;

public class ActionTypes {

    public static enum TeaserActionType {
        URL, OFFER, UNKNOWN
    }

    public static enum FollowUpAction {
        AppointmentStart, CallStart, EMailStart, FotoUploadStart, NavigationStart, RatingStart, ShareStart, URL, RecommendationStart
    }

    public static enum TbAction {
        OFFER, SEARCH, REVERSESEARCH, DETAILSEARCH, WEBSITE, PHONECALL, NOTHING, EMAIL
    }

    public static enum OetbAction {
        DETAILS, WEBSITE, OFFER, PHONECALL, SEARCH, RADIUSSEARCH, NOTHING
    }

    public static enum OetbSearchType {
        RADIUS, STANDARD, DETAILS, EMERGENCY_PHARMACIES, ATM, FUELSTATIONS, CINEMAS, OFFERS, UNKNOWN;

        /**
         * Matching is exact and case-sensitive. For example "atm" gives ATM, while "ATM" or " atm"
         * fall through to UNKNOWN, because trimming is only used for the blank check.
         */
        public static OetbSearchType getType(String keyTerm) {
            // Null, empty and whitespace-only keys give UNKNOWN here, which also keeps the equals
            // calls below from ever seeing null.
            if (Strings.nullToEmpty(keyTerm).trim().isEmpty()) {
                return UNKNOWN;
            }
            if (keyTerm.equals("c")) {
                return RADIUS;
            } else if (keyTerm.equals("v")) {
                return STANDARD;
            } else if (keyTerm.equals("d")) {
                return DETAILS;
            } else if (keyTerm.equals("pha")) {
                return EMERGENCY_PHARMACIES;
            } else if (keyTerm.equals("atm")) {
                return ATM;
            } else if (keyTerm.equals("fuel")) {
                return FUELSTATIONS;
            } else if (keyTerm.equals("cinema")) {
                return CINEMAS;
            } else if (keyTerm.equals("offer")) {
                return OFFERS;
            }
            return UNKNOWN;
        }
    }

}
