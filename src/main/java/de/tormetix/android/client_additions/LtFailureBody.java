/*
 * Wraps an ApiException together with its parsed error body. The body starts as the shared
 * unparsed marker until other code assigns a real one, or as the nullException marker when no
 * exception was given.
 */
package de.tormetix.android.client_additions;

import de.cyrilin.localtops.client.ApiException;

public class LtFailureBody {
    public static final LtErrorBody unparsed = new LtErrorBody("unparsed", null, null);
    public static final LtErrorBody nullException = new LtErrorBody("null ApiException", null, null);
    public final ApiException exception;
    public LtErrorBody parsed = unparsed; // initially pending for parsing

    public LtFailureBody(ApiException exception) {
        this.exception = exception;
        // A null exception has nothing to parse, so the body is settled here at once.
        if (exception == null) {
            parsed = nullException;
        }
    }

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
}
