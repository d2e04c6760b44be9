// Stand-in of Google Play services auth (CredentialRequest, not served) for the review login.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    public static class Builder {
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
