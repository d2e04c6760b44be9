/*
 * Describes a login event identified by "login", with the enum states "succeeded", "failed" and
 * "logout" for the outcome of a session.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLLoginEvent extends IOLEvent {
    public static final String eventIdentifier = "login";

    public enum IOLLoginEventType {
        Succeeded("succeeded"),
        Failed("failed"),
        Logout("logout");

        private final String state;

        IOLLoginEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLLoginEvent(final IOLLoginEventType type) {
        this(type, null, null);
    }

    public IOLLoginEvent(final IOLLoginEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * The shorter constructors reach this one, passing null for each argument they omit. Only
     * comment, category and custom params are sanitized; a null customParams map is skipped.
     */
    public IOLLoginEvent(final IOLLoginEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
