/*
 * An event with the fixed identifier "internetConnection" whose state comes from the chosen
 * connectivity type; for example, SwitchedInterface gives "switchedInterface". The constructor
 * calls the overridden getIdentifier, which returns only the static constant and so needs no
 * instance state.
 */
package de.daltalix.lib;

/**
 * Connectivity change event the library logs by itself.
 */
class IOLInternetConnectionEventPrivate extends IOLEvent {
    public static final String eventIdentifier = "internetConnection";

    public enum IOLInternetConnectionEventPrivateType {
        Established("established"),
        Lost("lost"),
        SwitchedInterface("switchedInterface");

        private final String state;

        IOLInternetConnectionEventPrivateType(final String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    public IOLInternetConnectionEventPrivate(final IOLInternetConnectionEventPrivateType type) {
        setIdentifier(getIdentifier());
        setState(type.getState());
    }

    @Override
    public String getIdentifier() {
        return eventIdentifier;
    }
}
