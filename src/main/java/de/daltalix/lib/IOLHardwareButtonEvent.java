/*
 * Describes a hardware-button event: getIdentifier returns "hardwareButton", and the enum offers
 * the single state "pushed".
 */
package de.daltalix.lib;

import java.util.Map;

public class IOLHardwareButtonEvent extends IOLEvent {
    public static final String eventIdentifier = "hardwareButton";

    public enum IOLHardwareButtonEventType {
        Pushed("pushed");

        private final String state;

        IOLHardwareButtonEventType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLHardwareButtonEvent(final IOLHardwareButtonEventType type) {
        this(type, null, null);
    }

    public IOLHardwareButtonEvent(final IOLHardwareButtonEventType type, final String category, final String comment) {
        this(type, category, comment, null);
    }

    /**
     * The one- and three-argument constructors end here with nulls for what they omit. Comment is
     * set before category, and a null customParams leaves the inherited map null.
     */
    public IOLHardwareButtonEvent(final IOLHardwareButtonEventType type, final String category, final String comment, final Map<String, String> customParams) {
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
