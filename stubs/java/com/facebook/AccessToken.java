// Stand-in of the Facebook login SDK (sign-in service, not served) for the review login.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
