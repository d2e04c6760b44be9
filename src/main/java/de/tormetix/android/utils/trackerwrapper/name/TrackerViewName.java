/*
 * String constants that name screens, teasers and events for the tracking layer. They are mostly
 * German labels, and each value is the exact text that reaches tracking. The class holds no state
 * and no methods; callers pass a constant as a view or action name, as EmergencyListItem does with
 * EMERGENCY for trackViewInAgof. Some constants share a value or differ only in spacing, so
 * picking the wrong one changes the recorded name without any compile error.
 */
package de.tormetix.android.utils.trackerwrapper.name;

public class TrackerViewName {

    // Main categories
    public static final String HOME                  = "Startseite";
    /**
     * DISCOVER has no separator, while the phone and tablet variants below use underscores and a
     * colon suffix, so the three count as separate names.
     */
    public static final String DISCOVER              = "InDerNaehe";
    public static final String DISCOVER_PHONE        = "In_der_Naehe: Phone";
    public static final String DISCOVER_TABLET       = "In_der_Naehe: Tablet";
    public static final String SEARCH                = "Suche";
    public static final String MY_PAGES              = "MeineSeiten";
    /**
     * Differs from MY_PAGES only by the space, so the two are recorded as distinct names.
     */
    public static final String MY_PAGES_WIPE         = "Meine Seiten";
    /**
     * Has the same value as INBOX_MESSAGE_DETAIL, so tracking cannot tell the two apart.
     */
    public static final String INBOX                 = "Nachricht";
    public static final String UGC                   = "UGC";

    public static final String FILTER                = "Filter";
    public static final String FILTER_STANDARD       = "Filter: Was-Wo";
    public static final String FILTER_IDN            = "Filter: In-der-Naehe";

    public static final String STANDARD_SEARCH       = "Was-Wo-Suche";
    public static final String STANDARD_RESULTLIST   = "Trefferliste";
    public static final String STANDARD_DETAILS      = "Detailseite";
    public static final String DETAILS_CONSIDER_ALSO = "Detailseite Ähnlicher Anbieter";

    // Favorites
    public static final String FAVORITES       = "Favoriten";

    // My Pages navigation
    public static final String USER_HISTORY    = "Letzte Suchen";

    // Inbox
    public static final String INBOX_MESSAGE_DETAIL = "Nachricht";

    // App Feedback
    public static final String APP_FEEDBACK_PLAY_STORE = "App Feedback Play Store Button: Angezeigt";
    /**
     * Values ending in ": Angezeigt" are display events rather than screen views, and this suffix
     * style recurs in the teaser and banner constants further down.
     */
    public static final String APP_FEEDBACK_START_STAGE = "App Feedback Startseite Eventbuehne: Angezeigt";

    // Feedback
    public static final String FEEDBACK                = "Bewerten";
    public static final String FEEDBACK_THEME_SUGGESTION = "Feedback Themen Vorschlag";
    public static final String FEEDBACK_RESULT_LIST    = "Feedback Trefferliste";

    // Settings navigation
    public static final String SETTINGS             = "Einstellungen";
    /**
     * Uses a lowercase, hyphenated value, unlike DETAILS_CONSIDER_ALSO, so the two never collapse
     * into one name.
     */
    public static final String CONSIDER_ALSO_DETAIL_PAGE = "consider-also-ds";
    public static final String SETTINGS_LOCATION    = "Ortung";
    public static final String ADD_NEW_SUBSCRIBER   = "Neuer Eintrag";
    public static final String PROFILING            = "Interessen anpassen";

    // Information navigation
    public static final String INFORMATION     = "Informationen";

    // Push Messages navigation
    public static final String PUSH_MESSAGES   = "Push-Mitteilungen";

    // Messages
    public static final String MESSAGES        = "Nachrichten";
    /**
     * Plural counterpart of MESSAGES; it is kept separate from the singular INBOX values above.
     */
    public static final String MESSAGES_DETAIL = "Nachrichten-Detail";

    // Emergency navigation
    public static final String EMERGENCY          = "Notfall";
    public static final String EMERGENCY_PHARMACY = "Notdienstapotheken";
    public static final String POISON_EMERGENCY   = "Giftnotruf";

    // About this App navigation
    public static final String ABOUT_THIS_APP      = "Ueber diese App";

    // Terms of Use navigation
    public static final String TERMS_OF_USE        = "Nutzungsbedingungen";

    // Privacy navigation
    public static final String PRIVACY             = "Datenschutz";

    // Imprint navigation
    public static final String IMPRESSUM           = "Impressum";

    // Reach navigation
    public static final String REACH_MEASURE = "Reichweitenmessung";
    public static final String NEW_STICKY_BANNER_DISPLAYED = "Neuer Sticky Banner: Angezeigt";
    public static final String FULLSCREEN_PPA_DISPLAYED = "Fullscreen PPA: Angezeigt";
    /**
     * Ends in " - ", so any text appended directly follows that separator and builds a name per
     * article.
     */
    public static final String RATGEBER_ARTICLE = "Ratgeber Artikel: Angezeigt - ";
    /**
     * Keeps a trailing space, which stays part of the recorded name unless the caller trims it.
     */
    public static final String MEINE_GELBE_SEITEN_TEASER = "Meine Gelbe Seiten: Teaser angezeigt ";

    // Petrol
    public static final String PETROL = "Benzinpreisvergleich";

    // Webview
    public static final String WEB_VIEW = "WebView";

    // Aladin locksmith teaser
    public static final String ALADIN_LOCKSMITH_TEASER = "Schluesseldienst Teaser: Angezeigt";

    // Painter teaser
    public static final String PAINTER_TEASER = "Maler Teaser";

    // Taxi teaser
    public static final String TAXI_TEASER = "Taxi Teaser: Angezeigt";

    // Offers
    public static final String OFFERS = "angebote";

    // Emergency pharmacy teaser
    public static final String EMERGENCY_PHARMACY_TEASER = "Notdienstapotheke Teaser";

    // Tips Infos navigation
    public static final String TIPS_INFOS = "Tipps-Infos";

    /**
     * Numbered page names let each page of that flow be recorded on its own.
     */
    public static final String FTU_PAGE_ONE = "FTU: Seite 1";
    public static final String APOTHECARY_SUGGESTIONS = "NotfallApothekenVorschlaege";

    // Christmas Market Teaser
    public static final String CHRISTMAS_MARKET_TEASER = "Eventbuehne: Weihnachtsmarkt: Angezeigt";
}
