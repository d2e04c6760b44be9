/*
 * Wraps an ApiException and parses its response body as JSON into an error body with message,
 * displayMessage and status. getParsedBody parses on first use and caches the result, and the
 * three accessors all go through it. Two shared sentinel bodies mark "not parsed yet" and "no
 * exception at all".
 */
package de.cyrilin.localtops.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.tools.LtCall;

public class LtFailureBody {
    public static class LtErrorBody {
        public final String message;
        public final String displayMessage;
        public final String status;

        public LtErrorBody(String message, String displayMessage, String status) {
            this.message = message;
            this.displayMessage = displayMessage;
            this.status = status;
        }
    }

    public final ApiException       exception;
    /**
     * Compared by identity in getParsedBody, so only this exact instance triggers a parse.
     */
    private static final LtErrorBody unparsed      = new LtErrorBody("unparsed", null, null);
    private static final LtErrorBody nullException = new LtErrorBody("null ApiException", null, null);
    private       LtErrorBody        parsed        = unparsed;

    /**
     * With a null exception the sentinel is set up front, so getParsedBody never reads a response
     * body from null.
     */
    public LtFailureBody(ApiException e) {
        exception = e;
        if (e == null) {
            parsed = nullException;
        }
    }

    public LtFailureBody(LtCall.Outcome.Any<?> outcome) {
        this(outcome.exception);
    }

    public String getDisplaymessage() {
        return getParsedBody().displayMessage;
    }

    public String getMessage() {
        return getParsedBody().message;
    }

    /**
     * Failures also become bodies. An empty body or one without a message turns into "no message
     * from '…'", and invalid JSON turns into "could not parse '…'"; both have null displayMessage
     * and status. There is no synchronisation, so concurrent first calls may each parse.
     */
    public LtErrorBody getParsedBody() {
        if (parsed == unparsed) {
            try {
                parsed = new GsonBuilder()
                             .create()
                             .fromJson(exception.getResponseBody(), LtErrorBody.class);
                // an empty response body parses to null
                if (parsed == null || parsed.message == null) {
                    parsed = new LtErrorBody("no message from '" + exception.getResponseBody() + "'", null, null);
                }
            } catch (JsonSyntaxException e) {
                parsed = new LtErrorBody("could not parse '" + exception.getResponseBody() + "': " + e, null, null);
            }
        }
        return parsed;
    }

    public String getStatus() {
        return getParsedBody().status;
    }
}
