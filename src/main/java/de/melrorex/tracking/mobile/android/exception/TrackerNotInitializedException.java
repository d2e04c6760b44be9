package de.melrorex.tracking.mobile.android.exception;

/**
 * Thrown when a tracker is asked for before it was configured.
 */
public class TrackerNotInitializedException extends RuntimeException {

    public TrackerNotInitializedException(String message) {
        super(message);
    }
}
