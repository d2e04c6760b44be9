package de.tormetix.android.golocal.api;

/**
 * Data class of a (social) login answer: the session key and the user's id.
 */
public class LoginResponse {
    private String sessionKey;
    private String userId;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getUserId() {
        return userId;
    }
}
