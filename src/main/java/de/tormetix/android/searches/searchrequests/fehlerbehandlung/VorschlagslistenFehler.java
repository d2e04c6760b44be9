/*
 * Logs a failed suggestion-list call through Utils.logE and prints the stack trace, but posts no
 * event. A caller must signal the error itself if listeners need it, and the raw Call type lets
 * any call be passed.
 */
package de.tormetix.android.searches.searchrequests.fehlerbehandlung;

import de.tormetix.android.utils.Utils;

import retrofit2.Call;

public class VorschlagslistenFehler {

    public static void logFailure(final String TAG, final Call call, final Throwable t) {
        Utils.logE(TAG, "Failure");
        if (call != null) {
            Utils.logE(TAG, "call.request: " + call.request());
        }

        Utils.logE(TAG, "throwable message: " + t.getMessage());
        t.printStackTrace();
    }
}
