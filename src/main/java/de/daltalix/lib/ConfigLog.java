package de.daltalix.lib;

/** Log of the config: logConfig = the config text (debug), logFailure = a failure. */
final class ConfigLog {
    static void logConfig(String msg) {
        DebugLog.logDebug(msg);
    }

    static void logFailure(String msg) {
        Logger.logFailure(msg);
    }
}
