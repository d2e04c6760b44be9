/*
 * Describes a gesture event whose getIdentifier returns the constant "gesture" and whose one enum
 * state is "shake". The shorter constructors fill missing arguments with null and delegate to the
 * four-argument one. That constructor stores identifier and state, then runs comment, category and
 * custom params through the sanitizing setters inherited from IOLEvent.
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLGestureEvent extends IOLEvent {
    public static final String eventIdentifier = "gesture";

    public enum IOLGestureEventType {
        Shake("shake");

        private final String state;

        IOLGestureEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLGestureEvent(final IOLGestureEventType type) {
        this(type, null, null);
    }

    public IOLGestureEvent(final IOLGestureEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    public IOLGestureEvent(final IOLGestureEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
