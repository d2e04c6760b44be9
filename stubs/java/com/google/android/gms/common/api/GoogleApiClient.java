// Stand-in of Google Play services base (GoogleApiClient) for the review login's credential calls: it never connects.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    public boolean isConnected() {
        return false;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
