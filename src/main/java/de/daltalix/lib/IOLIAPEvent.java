/*
 * Describes an in-app purchase event identified by "iap", whose enum maps each of its three values
 * to the state string "started", "finished" or "cancelled".
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLIAPEvent extends IOLEvent {
    public static final String eventIdentifier = "iap";

    public enum IOLIAPEventType {
        Started("started"),
        Finished("finished"),
        Cancelled("cancelled");

        private final String state;

        IOLIAPEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLIAPEvent(final IOLIAPEventType type) {
        this(type, null, null);
    }

    public IOLIAPEvent(final IOLIAPEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * The other constructors delegate here with null for the missing category, comment or params.
     * The identifier and state are stored directly, while the remaining three go through the
     * sanitizing setters.
     */
    public IOLIAPEvent(final IOLIAPEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
