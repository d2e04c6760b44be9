package de.daltalix.lib;

/** Log of stream errors. */
final class h {
    static void a(String msg) {
        Logger.logWarning(msg);
    }

    static void b(String msg) {
        Logger.logWarning(msg);
    }
}
