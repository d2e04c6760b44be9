package de.tormetix.android.golocal.interfaces;

/**
 * This interface is an observer for the credentials login. This observer is passed to
 * RegLoginListener.onRequestCredentials, and onCredentials is called with the credentials.
 */
public interface CredentialsListener {

    /**
     * Receives the user name and password requested through RegLoginListener.onRequestCredentials.
     */
    void onCredentials(String userName, String password);
}
