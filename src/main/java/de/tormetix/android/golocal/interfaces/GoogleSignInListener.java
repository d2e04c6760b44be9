package de.tormetix.android.golocal.interfaces;

/**
 * This interface is an observer for the Google Sign In. This observer is passed to
 * RegLoginListener.onGoogleSignIn, and onGoogleSignIn is called containing an idToken.
 */
public interface GoogleSignInListener {

    /**
     * Receives the idToken requested through RegLoginListener.onGoogleSignIn.
     */
    void onGoogleSignIn(String idToken);
}
