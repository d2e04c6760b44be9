package de.daltalix.lib;

final class b0 {
    /** Default of the config's offlineMode: off. */
    static boolean a(IOLSessionType sessionType) {
        return false;
    }

    /** Prefix of the session type's config files and default config resource. */
    static String c(IOLSessionType sessionType) {
        return SessionTypes.getCookiePrefix(sessionType);
    }
}
