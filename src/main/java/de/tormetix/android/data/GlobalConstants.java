/*
 * Holds app-wide constants: legal page URLs, a log level, debug flags for simulated failures,
 * config keys, and limits for input length and saved word completions. Nested groups hold hitlist
 * settings, CD-prefixed keys and special topic identifiers. Most values are static, and the
 * INSTANCE singletons of the outer and nested classes expose some of them through instance getters
 * that just return the static field. A few flags are mutable statics, so any code that changes
 * them affects every reader in the process.
 */
package de.tormetix.android.data;

public final class GlobalConstants {
    /**
     * Shared instance through which the non-static getters are called; the class keeps no
     * per-instance state, only static fields.
     */
    public final static GlobalConstants INSTANCE = new GlobalConstants();
    /**
     * Hard-coded to false, so this getter can never switch debug behaviour on.
     */
    public final boolean isDebug() {
        return false;
    }
    /**
     * The instance getters below return the static fields declared further down, unchanged.
     */
    public final String getIMPRESSUM_URL() {
        return IMPRESSUM_URL;
    }
    public final String getPRIVACY_URL() {
        return PRIVACY_URL;
    }
    public final String getTOUs_URL() {
        return TOUs_URL;
    }
    public final int getLOGLEVEL() {
        return LOGLEVEL;
    }
    public final int getAMOUNT_OF_SAVED_WORDCOMPLETIONS() {
        return AMOUNT_OF_SAVED_WORDCOMPLETIONS;
    }
    public final int getMAX_LENGT_WHAT_WHERE() {
        return MAX_LENGT_WHAT_WHERE;
    }
    /**
     * Unlike the other getters this returns a mutable static, so it gives the flag's value at the
     * moment of the call.
     */
    public final boolean getLAUNCH_OTHER_SIMULATED_ERRORS() {
        return LAUNCH_OTHER_SIMULATED_ERRORS;
    }



    public static final String PRIVACY_URL = "https://www.directory.example/service/datenschutzhinweis.html?remove_layout=true";
    public static final String TOUs_URL = "https://www.directory.example/service/nutzungsbedingungen.html?remove_layout=true";
    public static final String IMPRESSUM_URL = "https://www.directory.example/service/impressum?remove_layout=true";


    public static final int LOGLEVEL = 6;


    /**
     * Simulated Exceptions Relevant Data
    */

    public static boolean LAUNCH_OTHER_SIMULATED_ERRORS;

    /**
     * Encoded Data
     */
    public static final int[] encodedValues = {818972, 818972, 556828, 556828, 556800, -1073185014, -1072922870, -1071874294, -1071874294, -2145616110, -2145616110, -2143518958, -2143518958, 3964682, 3964682, 3440394, 3440426, 3440616, 3178472, 2654184, 2654120, 2653972, 2129684, 1081108,
        1081108, 1080804, 1080804, 1867236, 1867242, 1612479983, 1612217839, 1611169263, 1611169259, 537427443, 536903155, 540048883, 540048819, -1607434844, -1607172700, -1606910556, -96468793};


    /**
     * Boxed and not final, so it can be changed at runtime; it starts as false.
     */
    public static Boolean LAUNCH_GL_SIMULATED_ERROR = false;
    // Debug "simulate Device no Internet" config key
    public static final String DEVICE_CONNECTED_NO_INTERNET_KEY = "simulate_device_connected";
    // Debug "simulate Device connected but no internet"
    public static Boolean SIMULATE_DEVICE_CONNECTED_NO_INTERNET = false;


    // MOETB config keys
    public static final String MOETB_PREFILL_LOGIN_USER_KEY = "moetb_login_user";
    public static final String MOETB_PREFILL_LOGIN_PASS_KEY = "moetb_login_pass";
    public static final String MOETB_OVERRIDE_ALLOWED_CHARS_KEY = "moetb_allowed_chars";

    /**
     * amount of saved wordcompletions
     */
    public static final int AMOUNT_OF_SAVED_WORDCOMPLETIONS = 50;

    /**
     * Threshold for the minimum time between clicks
     */
    public static final long CLICK_THRESHOLD_MS = 350L;

    /**
     * Default max string length
     */
    public static final int MAX_LENGT_WHAT_WHERE = 512;

    /**
     * Groups the hitlist, map search and suggest list sizes, the search radius, a settings result
     * code and two string keys. INSTANCE exposes two of these through getters.
     */
    public final static class AppSettings {
        public final static AppSettings INSTANCE = new AppSettings();
        /**
         * number of hititems per "page" in the hitlist
         */
        public static final int HITLIST_DEFAULT_COUNT = 25;
        /**
         * Instance access to the static page size of 25.
         */
        public final int getHITLIST_DEFAULT_COUNT() {
            return HITLIST_DEFAULT_COUNT;
        }

        /**
         * number of hititems per "page" in the mapsearch hitlist
         */
        public static final int MAPSEARCH_DEFAULT_COUNT = 25;

        /**
         * Ten entries, fewer than the 25-item hitlist and map search pages.
         */
        public static final int SUGGEST_LIST_COUNT = 10;

        /**
         * search radius in meters
         */
        public static final int RADIUS_SEARCH_METERS = 15000;
        public final int getRADIUS_SEARCH_METERS() {
            return RADIUS_SEARCH_METERS;
        }

        /**
         * Result code for changed settings.
         */
        public static final int ACTIVITY_RESULT_CODE_SETTINGS_CHANGED = 777;

        /**
         * Plain string keys, so any code that writes and reads them must use these same constants
         * to match.
         */
        public static final String SHOW_SEARCH_VIEW_INTENT = "show_search_view";
        public static final String HOME_INTENT = "home_intent";
    }
    /**
     * String constants grouped under one singleton; only CD_RAW_JSON also has an instance getter.
     */
    public final static class CleverDialerConstants {
        public final static CleverDialerConstants INSTANCE = new CleverDialerConstants();

        public static final String CD_NAME = "cleverdialer";
        public static final String SETTINGS = "settings";
        public static final String PROFIL_DETAIL = "details";
        public static final String AGB = "agb";

        public final String getCD_RAW_JSON() {
            return CD_RAW_JSON;
        }
        public static final String CD_RAW_JSON = "cleverdialer_raw_json";

        public static final String CD_ADDITIONAL_INFO = "CLEVERDIALER_ADDITIONAL_INFO";
    }
    /**
     * String identifiers and theme names. INSTANCE exposes six of them through getters, and the
     * rest are read as statics.
     */
    public final static class SpecialTopicID {
        public final static SpecialTopicID INSTANCE = new SpecialTopicID();
        public final String getATM_ID() {
            return ATM_ID;
        }
        public final String getLOCAL_MESSAGE() {
            return LOCAL_MESSAGE;
        }
        public final String getPHA_ID() {
            return PHA_ID;
        }
        public final String getPHA_THEME_NAME() {
            return PHA_THEME_NAME;
        }
        public final String getATM_THEME_NAME() {
            return ATM_THEME_NAME;
        }
        public final String getLOGECO() {
            return LOGECO;
        }

        public static final String ATM_ID = "";
        public static final String PHA_ID = "";
        public static final String ATM_THEME_NAME = "Geldautomaten";
        public static final String PHA_THEME_NAME = "Apotheken";
        public static final String CLEVER_FUEL = "benzinpreise";
        public static final String CINEMA = "kinoprogramm";
        /**
         * Same value as CINEMA, so a check against either constant matches the same topic string.
         */
        public static final String CINEMA_ID = "kinoprogramm";
        public static final String LOCAL_MESSAGE = "aktuelle_angebote";
        public static final String MOVIES = "movies";
        public static final String LOGECO = "generic";
    }
}
