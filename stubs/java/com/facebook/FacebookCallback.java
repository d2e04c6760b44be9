// Stand-in of the Facebook login SDK (sign-in service, not served) for the review login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
