/*
 * Both methods pass the message unchanged to Logger as a warning.
 */
package de.daltalix.lib;

/** Log of stream errors. */
final class StreamErrorLog {
    static void logStreamCloseFailure(String msg) {
        Logger.logWarning(msg);
    }

    static void logFileCloseFailure(String msg) {
        Logger.logWarning(msg);
    }
}
