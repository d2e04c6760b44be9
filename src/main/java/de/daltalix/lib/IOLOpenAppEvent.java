/*
 * Describes an event for opening another app, identified by "openApp", with the enum states "maps"
 * and "other".
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLOpenAppEvent extends IOLEvent {
    public static final String eventIdentifier = "openApp";

    public enum IOLOpenAppEventType {
        Maps("maps"),
        Other("other");

        private final String state;

        IOLOpenAppEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLOpenAppEvent(final IOLOpenAppEventType type) {
        this(type, null, null);
    }

    public IOLOpenAppEvent(final IOLOpenAppEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * Both shorter constructors delegate here with nulls. The state string comes from the chosen
     * enum value, for example Maps gives "maps". Comment, category and customParams are handed to
     * IOLEvent's sanitizing setters.
     */
    public IOLOpenAppEvent(final IOLOpenAppEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
