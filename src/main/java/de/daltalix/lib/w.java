package de.daltalix.lib;

/** Log of the config: a = the config text (debug), b = a failure. */
final class w {
    static void a(String msg) {
        DebugLog.logDebug(msg);
    }

    static void b(String msg) {
        Logger.logFailure(msg);
    }
}
