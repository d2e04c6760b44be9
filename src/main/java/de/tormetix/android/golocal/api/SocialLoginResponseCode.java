package de.tormetix.android.golocal.api;

/**
 * This class represents all of the possible return values that we expect as the response code from the server when
 * trying to log in with social account
 */
public enum SocialLoginResponseCode {
    /**
     * Each constant is one login outcome; reordering changes ordinal() but not name().
     */
    LINK_SOCIAL_USER,
    LOGIN_FAILED,
    NO_SOCIAL_USER,
    ALREADY_LOGGED_IN,
    NO_INPUT,
    OK
}
