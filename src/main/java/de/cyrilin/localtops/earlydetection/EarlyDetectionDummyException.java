package de.cyrilin.localtops.earlydetection;

/**
 * Indicates that a function significant enough to be reported to the LTED has not returned a normal result. this
 * exception is most likely constructed to obtain a valid throwable stack trace in the reporting function itself.
 * <p>
 * Separate class so that it can be recognised when the cause chain is written out.
 */
public class EarlyDetectionDummyException extends RuntimeException {
    /**
     * @see RuntimeException#RuntimeException(String)
     */
    public EarlyDetectionDummyException() {
        // This matches the error text LTEarlyDetection uses when no throwable is given.
        super("null exception");
    }

    /**
     * @see RuntimeException#RuntimeException(String)
     */
    public EarlyDetectionDummyException(String message) {
        super(message);
    }
}
