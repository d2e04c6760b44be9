/*
 * A view event with the identifier "view" and a state from the appeared, refreshed or disappeared
 * type, plus an optional category, comment and custom parameter map. The shorter constructors pass
 * null for whatever they omit and all end in the four-argument one, which sets every field.
 */
package de.daltalix.lib;

import java.util.Map;

/**
 * Event to find out how often a view was shown, refreshed or left.
 */
public class IOLViewEvent extends IOLEvent {
    public static final String eventIdentifier = "view";

    public enum IOLViewEventType {
        Appeared("appeared"),
        Refreshed("refreshed"),
        Disappeared("disappeared");

        private final String state;

        IOLViewEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLViewEvent(final IOLViewEventType type) {
        this(type, null, null);
    }

    public IOLViewEvent(final IOLViewEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * A null map is handed on to setCustomParams as it is.
     */
    public IOLViewEvent(final IOLViewEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
