/*
 * Turns a SimpleHttpRequest into an OkHttp Request by copying the URL, every header, the method
 * name and an optional JSON body. Pending requests are tagged so they can be told apart later.
 */
package de.evlavo.cdand.model.mapper;

import de.evlavo.cdand.model.api.http.PendingHttpRequest;
import de.evlavo.cdand.model.api.http.SimpleHttpRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An {@link ModelMapper} maps from {@link SimpleHttpRequest} to {@link Request}
 */
public class RequestMapper implements ModelMapper<SimpleHttpRequest, Request> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Request map(final SimpleHttpRequest input) {
        final Request.Builder builder = new Request.Builder();
        builder.url(input.getUri().toString());

        for (final Map.Entry<String, String> header : input.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }

        // A non-null body is sent as UTF-8 JSON. OkHttp rejects a null body for methods such as
        // POST that need one, and rejects a body on GET.
        final RequestBody body = input.getBody() != null ? RequestBody.create(JSON, input.getBody()) : null;
        builder.method(input.getMethod().name(), body);

        if (input instanceof PendingHttpRequest) {
            // Tagging with "PENDING" lets later handlers spot these requests through
            // Request.tag().
            builder.tag("PENDING");
        }

        return builder.build();
    }
}
