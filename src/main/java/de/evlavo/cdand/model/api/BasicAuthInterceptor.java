package de.evlavo.cdand.model.api;

import android.util.Base64;

import de.evlavo.cdand.model.AuthorizationHeaderInterceptor;

public class BasicAuthInterceptor extends AuthorizationHeaderInterceptor {

    /**
     * @param username The username to use when authenticating to the server.
     * @param password The password to use when authenticating to the server.
     */
    public BasicAuthInterceptor(String username, String password) {
        // NO_WRAP keeps the encoded credentials on one line, as a header value cannot contain line
        // breaks.
        super("Basic " + Base64.encodeToString((username + ':' + password).getBytes(), Base64.NO_WRAP));
    }
}
