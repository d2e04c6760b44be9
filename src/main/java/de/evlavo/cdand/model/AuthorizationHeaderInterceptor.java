/*
 * OkHttp interceptor that copies each outgoing request with a fixed Authorization header value and
 * passes the copy on down the chain.
 */
package de.evlavo.cdand.model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationHeaderInterceptor implements Interceptor {
    private String auth;

    public AuthorizationHeaderInterceptor(String auth) {
        this.auth = auth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing Authorization value instead of adding a second one.
        Request newRequest = chain.request().newBuilder()
                .header("Authorization", this.auth)
                .build();
        return chain.proceed(newRequest);
    }
}
