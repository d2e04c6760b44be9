package de.evlavo.cdand.sdk.model.event;

/**
 * Constant names become tracking labels, with a contact-index suffix added for alternatives, so
 * renaming one changes reported strings.
 */
public enum Label {

    STANDARD,

    // Remote contact categories
    OETB, TB, GS,

    // Spam Score
    SPAM,

    // Alternative Contacts
    ALTERNATIVES,

    // Situations
    SUPPRESSED_NUM, NO_CONNECTION, NO_DETAILS, LOCAL_KNOWN,

    // Call Overlay Actions
    ADDRESS, NUMBER, WEBSITE, SAVE,

    PROFILE, SETTINGS, BOOKING_LINK, POSTPONE, ACCEPT, RATE,

    // Permissions
    ACTIVATION, SYSTEM_ALERT_WINDOW_PERMISSION, SPAM_PROTECTION, CALLER_ID, ADDRESS_BOOK_ACCESS,
    NOTIFICATIONS,

    // Device settings
    TROUBLESHOOTING, DEVICE_SETTINGS,

    // Feedback labels
    GOOD, BAD, FEEDBACK, REVIEW, MORE,

    CALL_INTERCEPTOR_ONLINE_BOOKING, CALL,

    SHARE

}
