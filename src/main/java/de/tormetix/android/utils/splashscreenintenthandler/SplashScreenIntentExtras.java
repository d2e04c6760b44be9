package de.tormetix.android.utils.splashscreenintenthandler;

/**
 * Central repository for the keys of the intent-extras to start the app.
 */
public class SplashScreenIntentExtras {

    // public constants for extras
    public static final String EXTRA_ACTIONBAR_TITLE = "EXTRA_ACTIONBAR_TITLE";

    // do nothing
    public static final String DEFAULT_NOTHING = "EXTRA_DEFAULT_NOTHING";

    // open the web-browser with one specific url
    public static final String OPEN_WEBSITE = "EXTRA_OPEN_WEBSITE";
    /**
     * Read together with OPEN_WEBSITE. The value strings are the real keys, so changing one breaks
     * senders using the old text.
     */
    public static final String WEBSITE_URL = "EXTRA_WEBSITE_URL";

    // searches
    public static final String DEFAULT_RUBRIC_SEARCH = "EXTRA_DEFAULT_RUBRIC_SEARCH";

    // start the app into a specific activity
    public static final String OPEN_CURRENT_OFFERS = "OPEN_CURRENT_OFFERS";
    /**
     * Unlike most keys here, these values have no EXTRA_ prefix.
     */
    public static final String OPEN_PETROL = "OPEN_PETROL";
    public static final String OPEN_FAVORITES = "OPEN_FAVORITES";
    public static final String OPEN_APP_RATING = "OPEN_APP_RATING";

    // start the geo-search from homescreen with potential what and where search terms
    public static final String SEARCH_WITH_GEOLOCATION = "EXTRA_SEARCH_WITH_GEOCOORDINATES";
    public static final String SEARCH_WHAT = "EXTRA_WHAT";
    public static final String SEARCH_WHERE = "EXTRA_WHERE";
    /**
     * The values say GEOCOORDINATES while the names say GEOLOCATION, so always refer to the
     * constants.
     */
    public static final String SEARCH_WITH_GEOLOCATION_RUBRICS = "EXTRA_SEARCH_WITH_GEOCOORDINATES_RUBRICS";

    // start IDN-search from homescreen with potential what and where search terms
    public static final String SEARCH_CUSTOM_RADIUS = "EXTRA_SEARCH_CUSTOM_RADIUS";

    // start the default-search from homescreen with potential what and where search terms
    public static final String SEARCH_STANDARD = "EXTRA_SEARCH_STANDARD";
    public static final String SEARCH_STANDARD_RUBRICS = "EXTRA_SEARCH_STANDARD_RUBRICS";

    // themes-search
    public static final String SEARCH_THEMES = "SEARCH_THEMES";
    /**
     * Here each value equals its constant name.
     */
    public static final String SEARCH_THEMES_WITH_GEOLOCATION = "SEARCH_THEMES_WITH_GEOLOCATION";
    public static final String SEARCH_IDN_THEMES = "SEARCH_IDN_THEMES";
    public static final String SEARCH_IDN_THEMES_WITH_GEOLOCATION = "SEARCH_IDN_THEMES_WITH_GEOLOCATION";

    // details
    public static final String SEARCH_DETAILS = "EXTRA_SEARCH_DETAILS";
}
