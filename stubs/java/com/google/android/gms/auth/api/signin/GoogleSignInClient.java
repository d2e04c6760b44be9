// Stand-in of Google Play services auth (GoogleSignInClient, not served) for the review login: the sign-in Intent names no screen here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
