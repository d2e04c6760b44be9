/*
 * OkHttp interceptor that adds a User-Agent header to each outgoing request, reusing one value
 * computed at construction.
 */
package de.evlavo.cdand.model.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;

// Sets the User-Agent to the system's http.agent, followed by {@code arbitraryFurtherDetail} if given
public class UserAgentInterceptor implements Interceptor {

    private final String mUserAgent;

    public UserAgentInterceptor(String arbitraryFurtherDetail) {
        String agent = System.getProperty("http.agent");
        // A null http.agent becomes an empty string. For example, agent "Dalvik/2.1.0" with detail
        // "app" gives "Dalvik/2.1.0 app", while a null or empty detail adds no space.
        this.mUserAgent = StringUtils.defaultString(agent)
            + (!StringUtils.isEmpty(arbitraryFurtherDetail) ? " " + arbitraryFurtherDetail : "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // addHeader appends rather than replaces, so a User-Agent already on the request is kept
        // alongside this one.
        Request requestWithUserAgent = originalRequest.newBuilder()
            .addHeader("User-Agent", mUserAgent)
            .build();

        return chain.proceed(requestWithUserAgent);
    }

}
