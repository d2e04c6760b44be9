// Stand-in of Google Play services auth (Auth, not served) for the review login: no Google account is here, so saving and asking for a password fail.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final Api<?> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");

    /**
     * Unlike Play services, which reaches the device's saved passwords, both calls here end at
     * once with status API_NOT_CONNECTED, and request gives no credential.
     */
    public static final CredentialsApi CredentialsApi = new CredentialsApi() {
        @Override
        public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        }

        @Override
        public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), null));
        }
    };

    private Auth() {}
}
