package de.daltalix.lib;

/**
 * Process-wide switch, off by default; when on, DeviceInfo also collects the Android id.
 */
class DebugFlag {
    private static boolean enabled = false;

    public static void setEnabled(boolean debug) {
        enabled = debug;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
