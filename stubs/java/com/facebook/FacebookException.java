// Stand-in of the Facebook login SDK (sign-in service, not served) for the review login.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
