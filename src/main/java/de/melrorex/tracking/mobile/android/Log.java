/*
 * Provides tagged, level-filtered logging calls for the tracking code. Each instance carries a
 * tag, and its level methods route into the static log method, which checks the shared threshold,
 * formats the message and validates the level. The threshold in level is process-wide and is read
 * and set under the class lock.
 */
package de.melrorex.tracking.mobile.android;

public final class Log {
    public final String tag;

    /**
     * Shared minimum level. It defaults to ERROR, so with Android's values (VERBOSE 2 up to ERROR
     * 6) only error calls pass isLoggable until setLevel lowers it.
     */
    public static int level = android.util.Log.ERROR;

    public Log(final String tag) {
        this.tag = tag;
    }

    /**
     * Uses the canonical class name as the tag; that name is null for anonymous and local classes.
     */
    public static Log forClass(final Class clazz) {
        return new Log(clazz.getCanonicalName());
    }

    public static synchronized boolean isLoggable(final int level) {
        // A call passes when its level is at or above the threshold: with the threshold at DEBUG
        // (3), info (4) passes and verbose (2) does not.
        return Log.level <= level;
    }

    public synchronized static void setLevel(final int level) {
        Log.level = level;
    }

    // Formats the message and validates the level; no output is written.
    public static void log(final String tag, final int level, final String message, final Exception stack, final Object... vals) {
        if (isLoggable(level)) {
            if (vals != null) {
                // String.format throws IllegalFormatException when a specifier does not match its
                // argument, so a bad message fails here, but only when the level passes.
                String.format(message, vals);
            }

            if (stack != null) {
                // Only the five standard Android levels are accepted. Any other value that passes
                // the threshold, such as ASSERT, throws whether or not a stack is given.
                switch (level) {
                    case android.util.Log.DEBUG:
                    case android.util.Log.ERROR:
                    case android.util.Log.INFO:
                    case android.util.Log.VERBOSE:
                    case android.util.Log.WARN:
                        break;
                    default:
                        throw new UnsupportedOperationException("Unsupported log level for this operation");
                }
            } else {
                switch (level) {
                    case android.util.Log.DEBUG:
                    case android.util.Log.ERROR:
                    case android.util.Log.INFO:
                    case android.util.Log.VERBOSE:
                    case android.util.Log.WARN:
                        break;
                    default:
                        throw new UnsupportedOperationException("Unsupported log level for this operation");
                }
            }
        }
    }

    // Public interface

    public void debug(final String message, final Exception stack, final Object... vals) {
        log(tag, android.util.Log.DEBUG, message, stack, vals);
    }

    public void debug(final String message, final Object... vals) {
        log(tag, android.util.Log.DEBUG, message, null, vals);
    }

    public void error(final String message, final Exception stack, final Object... vals) {
        log(tag, android.util.Log.ERROR, message, stack, vals);
    }

    public void error(final String message, final Object... vals) {
        log(tag, android.util.Log.ERROR, message, null, vals);
    }

    public void info(final String message, final Exception stack, final Object... vals) {
        log(tag, android.util.Log.INFO, message, stack, vals);
    }

    public void info(final String message, final Object... vals) {
        log(tag, android.util.Log.INFO, message, null, vals);
    }

    /**
     * Unlike the other levels, verbose has no overload taking an exception.
     */
    public void verbose(final String message, final Object... vals) {
        log(tag, android.util.Log.VERBOSE, message, null, vals);
    }

    public void warn(final String message, final Exception stack, final Object... vals) {
        log(tag, android.util.Log.WARN, message, stack, vals);
    }

    public void warn(final String message, final Object... vals) {
        log(tag, android.util.Log.WARN, message, null, vals);
    }

    public boolean isDebugEnabled() {
        return isLoggable(android.util.Log.DEBUG);
    }

    public boolean isInfoEnabled() {
        return isLoggable(android.util.Log.INFO);
    }

}
