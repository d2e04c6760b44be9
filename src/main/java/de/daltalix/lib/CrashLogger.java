package de.daltalix.lib;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Keeps a marker file while the app is in use. A marker still present when the app comes back to
 * the foreground means the last run ended without reaching the background.
 */
final class CrashLogger implements LifecycleCallbacks {

    private static File marker(Context c) {
        File dir = new File(c.getFilesDir(), "daltalix");
        dir.mkdirs();
        return new File(dir, "running.flag");
    }

    @Override
    public void onStop(Context c) {
        marker(c).delete();
    }

    @Override
    public void onStart(Context c) {
        try {
            marker(c).createNewFile();
        } catch (IOException e) {
            Logger.logWarning(e + " while writing the running marker");
        }
    }

    @Override
    public void onCrashCheck(Context c) {
        if (marker(c).exists()) {
            Logger.logWarning("The last run of the app ended unexpectedly.");
        }
        onStart(c);
    }
}
