package de.evlavo.cdand.sdk.model;

/**
 * Thrown when the configured features contradict each other; the error code names the rule.
 */
public class ConfigurationException extends RuntimeException {
    private final int errorCode;

    public ConfigurationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
