/*
 * Describes a push-message event identified by "push", whose only enum state is "received".
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLPushEvent extends IOLEvent {
    public static final String eventIdentifier = "push";

    public enum IOLPushEventType {
        Received("received");

        private final String state;

        IOLPushEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLPushEvent(final IOLPushEventType type) {
        this(type, null, null);
    }

    public IOLPushEvent(final IOLPushEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * The one- and three-argument constructors pass nulls down to here. The identifier and the
     * state "received" are set as is, then comment, category and any non-null custom params are
     * sanitized.
     */
    public IOLPushEvent(final IOLPushEventType type, final String category, final String comment, final Map<String, String> customParams) {
        setIdentifier(getIdentifier());
        setState(type.getState());
        setComment(comment);
        setCategory(category);
        setCustomParams(customParams);
    }

    @Override
    public String getIdentifier() {
        return eventIdentifier;
    }
}
