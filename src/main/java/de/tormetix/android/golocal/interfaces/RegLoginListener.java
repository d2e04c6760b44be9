package de.tormetix.android.golocal.interfaces;

/**
 * This listener class listens on login and registration callbacks.
 * 1) If a user logs in successfully via the login menu:
 * onLoggedIn will be called.
 * 2) If a user registers successfully via the registration menu:
 * onRegistered will be called.
 */
public interface RegLoginListener {

    /**
     * This callback gets called after the user successfully logged
     * in via the login menu.
     */
    void onLoggedIn();

    /**
     * This callback gets called after the user successfully
     * registered an account.
     */
    void onRegistered();

    /**
     * This callback is called when updated credentials need to be saved.
     */
    void onSaveCredentials(String userName, String password);

    /**
     * This callback is called when credentials are needed.
     * The result is passed to the given listener via onCredentials.
     */
    void onRequestCredentials(CredentialsListener credentialsListener);

    /**
     * This callback is called when a Google Sign In result is needed to get the idToken of the user.
     * The result is passed to the given listener via onGoogleSignIn.
     */
    void onGoogleSignIn(GoogleSignInListener googleSignInListener);
}
