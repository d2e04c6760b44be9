/*
 * Static native entry points that duplicate, hash, release and compare integer handles.
 */
package de.velravik.android.api;

final class HandleUtils {
    public HandleUtils() {
    }

    public static native int duplicateHandle(int i);

    public static native int getHash(int i);

    public static native int hndRelease(int i);

    public static native int isIdentical(int i, int i2);
}
