/*
 * Extends the LocalTops API client so calls can carry HTTP basic credentials and cookies.
 * setUsername and setPassword store the credentials that updateParamsForAuth later turns into an
 * Authorization header, so both must be set before a call is built. buildCall folds cookie
 * parameters into the headers before handing everything to the inherited request builder.
 */
package de.tormetix.android.client;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Credentials;

import de.cyrilin.localtops.client.Pair;
import de.cyrilin.localtops.client.ProgressRequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search API's client: the LocalTops client core with HTTP basic authentication and calls
 * built with cookie parameters.
 */
public class ApiClient extends de.cyrilin.localtops.client.ApiClient {
    /**
     * Both stay null until set; while either is null, no basic header is added.
     */
    private String username;
    private String password;

    @Override
    public ApiClient setBasePath(String basePath) {
        super.setBasePath(basePath);
        return this;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Build an HTTP call with the given options; cookies go into one Cookie header.
     */
    public Call buildCall(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, String> cookieParams, String[] authNames, ProgressRequestBody.ProgressRequestListener progressRequestListener) {
        // Example: cookies {sid=1, lang=de} become the single value "sid=1; lang=de", in the map's
        // iteration order. This replaces any Cookie entry already in headerParams.
        if (cookieParams != null && !cookieParams.isEmpty()) {
            StringBuilder cookies = new StringBuilder();
            for (Map.Entry<String, String> cookie : cookieParams.entrySet()) {
                if (cookies.length() > 0) cookies.append("; ");
                cookies.append(cookie.getKey()).append("=").append(cookie.getValue());
            }
            headerParams.put("Cookie", cookies.toString());
        }
        // A fresh empty map fills the argument after the headers on every call.
        return getHttpClient().newCall(buildRequest(path, method, queryParams, collectionQueryParams, body, headerParams, new HashMap<String, Object>(), authNames, progressRequestListener));
    }

    @Override
    public void updateParamsForAuth(String[] authNames, List<Pair> queryParams, Map<String, String> headerParams) {
        // The superclass runs first, so for basicAuth the header set below replaces any
        // Authorization value it added.
        super.updateParamsForAuth(authNames, queryParams, headerParams);
        for (String authName : authNames) {
            if ("basicAuth".equals(authName) && username != null && password != null) {
                headerParams.put("Authorization", Credentials.basic(username, password));
            }
        }
    }
}
