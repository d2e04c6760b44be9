package de.daltalix.lib;

/**
 * The measurement systems a session can belong to; state is the name used in logs.
 */
public enum IOLSessionType {
    SZM("SZM"),

    OEWA("OEWA");

    public final String state;

    IOLSessionType(String state) {
        this.state = state;
    }
}
