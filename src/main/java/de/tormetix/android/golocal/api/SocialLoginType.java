package de.tormetix.android.golocal.api;

/**
 * This enum represents all the possible social login types.
 */
public enum SocialLoginType {
    /**
     * The constants are lower-case, so name() yields "facebook" and "google" exactly.
     */
    facebook, google,
}
