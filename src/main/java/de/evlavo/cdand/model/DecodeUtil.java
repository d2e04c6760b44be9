/*
 * Loads the native library decodeLib when the class initializes; getString is implemented in
 * native code.
 */
package de.evlavo.cdand.model;

public class DecodeUtil {

    static {
        System.loadLibrary("decodeLib");
    }
    public native static String getString(String first, String second);
}
