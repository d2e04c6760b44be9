package de.daltalix.lib.iomb;

import android.os.Build;

/**
 * Provides information read from the eponymous <pre><code>android.os.</code></pre> class.
 */
public final class BuildInfo {

    /**
     * Read once at class load; SDK_INT does not change while the process runs.
     */
    private static final int sdkInt = Build.VERSION.SDK_INT;

    public static final BuildInfo INSTANCE = new BuildInfo();

    private BuildInfo() {
    }

    /**
     * @see Build.VERSION#SDK_INT
     */
    public final int getSdkInt() {
        return sdkInt;
    }
}
