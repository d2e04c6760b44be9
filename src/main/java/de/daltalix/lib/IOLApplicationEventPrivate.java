/*
 * An event with the fixed identifier "application" whose state is the string of the chosen
 * lifecycle type; for example, EnterBackground gives the state "enterBackground". The constructor
 * sets the identifier from the overridden getIdentifier and the state from the enum.
 */
package de.daltalix.lib;

/**
 * Application lifecycle event the library logs by itself.
 */
class IOLApplicationEventPrivate extends IOLEvent {
    public static final String eventIdentifier = "application";

    public enum IOLApplicationEventPrivateType {
        Start("start"),
        EnterBackground("enterBackground"),
        EnterForeground("enterForeground");

        private final String state;

        IOLApplicationEventPrivateType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLApplicationEventPrivate(final IOLApplicationEventPrivateType type) {
        setIdentifier(getIdentifier());
        setState(type.getState());
    }

    @Override
    public String getIdentifier() {
        return eventIdentifier;
    }
}
