package de.daltalix.lib;

import android.content.Context;

/**
 * Library-wide lifecycle steps: start of a session, app to background, app back in foreground.
 */
interface LifecycleCallbacks {
    void onStop(Context c);

    void onStart(Context c);

    void onCrashCheck(Context c);
}
