package de.daltalix.lib;

final class ConfigDefaults {
    /** Default of the config's offlineMode: off. */
    static boolean defaultOfflineMode(IOLSessionType sessionType) {
        return false;
    }

    /** Prefix of the session type's config files and default config resource. */
    static String filePrefix(IOLSessionType sessionType) {
        return SessionTypes.getCookiePrefix(sessionType);
    }
}
