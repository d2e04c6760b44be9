package de.daltalix.lib;

/**
 * Per session type: the hosts (settings, by default the local replacement server from
 * BuildConfig) and the prefix of its files.
 */
public final class SessionTypes {

    public static String szmConfigUrl = BuildConfig.SZM_CONFIG_FILE_URL;
    public static String oewaConfigUrl = BuildConfig.OEWA_CONFIG_FILE_URL;
    public static String szmEventUrl = BuildConfig.SZM_EVENT_URL;
    public static String oewaEventUrl = BuildConfig.OEWA_EVENT_URL;

    static String getConfigUrl(IOLSessionType sessionType) {
        return sessionType == IOLSessionType.OEWA ? oewaConfigUrl : szmConfigUrl;
    }

    static String getCookiePrefix(IOLSessionType sessionType) {
        return sessionType.state.toLowerCase(java.util.Locale.ROOT) + "_";
    }
}
