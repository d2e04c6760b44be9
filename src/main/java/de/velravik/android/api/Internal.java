/*
 * Loads the msm native library and declares one native function.
 */
package de.velravik.android.api;

public final class Internal
{

    static {
        System.loadLibrary("msm");
    }

    public static native int function1(int ih, String s);

}
