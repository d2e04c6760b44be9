/*
 * Declares the keys of a preference store: each method names one stored value and its type. The
 * keys cover feature switches, shown-once flags, onboarding and overlay state kept as strings, and
 * spam list bookkeeping. PreferencesManager reads and writes them through Preferences_, whose
 * accessors return field wrappers offering get, getOr, put and exists.
 */
package de.evlavo.cdand.sdk.controller;

public interface Preferences {

    boolean cd_sdk_restrictAlternatives();

    boolean cd_sdk_showSpamWarning();

    boolean cd_sdk_showAlternativeSuggestion();

    boolean cd_sdk_identifyPhoneNumber();

    boolean cd_sdk_usageAccepted();

    boolean cd_sdk_isResponsibleForOnboarding();

    boolean cd_sdk_writeLogs();

    boolean cd_sdk_deviceInstructionsShown();

    boolean cd_sdk_postCallHintSpamShown();

    boolean cd_sdk_postCallHintAlternativesShown();

    boolean cd_sdk_postCallHintCallerIdShown();

    /**
     * Holds an AlertType name, or an empty string when there is none, as written by
     * PreferencesManager.setAdditionalOverlay.
     */
    String cd_sdk_additionalOverlay();

    /**
     * Holds OnboardingData as JSON text produced by Gson.
     */
    String cd_sdk_onboardingData();

    boolean cd_sdk_requiresAddressBookAccess();

    long cd_sdk_lastSpamNumberUpdate();

    int cd_sdk_currentSpamListSize();

    String cd_sdk_mockedContacts();

    public boolean cd_sdk_supportNotifications();

    public boolean cd_sdk_showNotificationCallerDetails();

    public boolean cd_sdk_supportAddressBookAccess();

    public boolean cd_sdk_supportCallerId();

    public boolean cd_sdk_supportProfileButton();

    public boolean cd_sdk_supportProfileSharing();

    public boolean cd_sdk_supportAlternativeSuggestions();

    public boolean cd_sdk_supportMoreAlternativesButton();

    public boolean cd_sdk_supportOnlineBookingCallInterceptor();

    public boolean cd_sdk_showOnlineBookingCallInterceptor();

    public boolean cd_sdk_showRateButton();

    public boolean cd_sdk_showBookingLinks();

    public boolean cd_sdk_supportSpamProtection();
}
