/*
 * Writes debug-level Logcat lines under the caller's tag; a null message is logged as the text
 * null.
 */
package de.peltezo.lib.utils;

import android.util.Log;

/**
 * The library's debug log.
 */
public final class IRLogger {

    private IRLogger() {
    }

    public static void logDebugMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
