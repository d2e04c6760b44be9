/*
 * Fans each lifecycle callback out to a fixed array of listeners, built in the constructor and
 * holding only a CrashLogger, calling each in array order with the same context.
 */
package de.daltalix.lib;

import android.content.Context;

final class CompositeLifecycleListener implements LifecycleCallbacks {

    private final LifecycleCallbacks[] listeners;

    public CompositeLifecycleListener() {
        listeners = new LifecycleCallbacks[] { new CrashLogger() };
    }

    @Override
    public void onStop(Context c) {
        for (LifecycleCallbacks l : listeners)
            l.onStop(c);
    }

    @Override
    public void onStart(Context c) {
        for (LifecycleCallbacks l : listeners)
            l.onStart(c);
    }

    @Override
    public void onCrashCheck(Context c) {
        for (LifecycleCallbacks l : listeners)
            l.onCrashCheck(c);
    }
}
