package de.peltezo.lib;

import android.content.Context;

import de.peltezo.lib.utils.IRLogger;

/**
 * The usage session of the survey library: initIRLSession sets the offer it counts for, then
 * startSession and terminateSession open and close the session. A start before init does nothing.
 */
public final class IRLSession {

    private static final String TAG = IRLSession.class.getCanonicalName();

    private static Context context;
    private static String offerIdentifier;
    private static boolean debugMode;
    private static long sessionStart;

    private IRLSession() {
    }

    public static synchronized void initIRLSession(Context ctx, String offerIdentifier, boolean debugMode) {
        IRLSession.context = ctx.getApplicationContext();
        IRLSession.offerIdentifier = offerIdentifier;
        IRLSession.debugMode = debugMode;
    }

    public static synchronized void startSession() {
        if (context == null) {
            IRLogger.logDebugMessage(TAG, "startSession before initIRLSession ignored");
            return;
        }
        if (sessionStart == 0) {
            sessionStart = System.currentTimeMillis();
            if (debugMode) {
                IRLogger.logDebugMessage(TAG, "session started for " + offerIdentifier);
            }
        }
    }

    public static synchronized void terminateSession() {
        if (sessionStart != 0 && debugMode) {
            IRLogger.logDebugMessage(TAG, "session of " + offerIdentifier + " ended after " + (System.currentTimeMillis() - sessionStart) + " ms");
        }
        sessionStart = 0;
    }
}
