package de.tormetix.android.notifications;

/**
 * A listener for reacting accordingly to a requested FCM registration token.
 */
public interface TokenListener {
    /**
     * Once a registration token is requested, this method will be called with
     * whatever result is got back.
     * @param token The newly created FCM registration token.
     * @param exception The exception in case this creation failed.
     * */
    void onFCMTokenOrException(String token, Exception exception);
}
