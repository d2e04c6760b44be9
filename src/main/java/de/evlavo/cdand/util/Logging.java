/*
 * Forwards to android.util.Log only while a static switch is on. The switch starts off, so nothing
 * is logged until enable(true) is called.
 */
package de.evlavo.cdand.util;

import android.util.Log;

/**
 * SDK log output; written only while enabled (Config writeLogs).
 */
public final class Logging {

    /**
     * Volatile so that a switch flipped on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean sEnabled = false;

    private Logging() {
    }

    public static void enable(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, String message) {
        if (sEnabled) {
            Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (sEnabled) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (sEnabled) {
            Log.e(tag, message, throwable);
        }
    }
}
