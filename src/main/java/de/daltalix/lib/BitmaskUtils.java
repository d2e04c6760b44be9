/*
 * Bit tests: hasFlag needs every mask bit set in value (0b0101 in 0b0111 is true); containsFlag
 * needs any one mask in the array to match.
 */
package de.daltalix.lib;

class BitmaskUtils {
    public static boolean hasFlag(int bitmask, int value) {
        return ((value & bitmask) == bitmask);
    }

    public static boolean containsFlag(int[] bitmaskArray, int value) {
        for (int i = 0; i < bitmaskArray.length; i++) {
            if (hasFlag(bitmaskArray[i], value)) {
                return true;
            }
        }
        return false;
    }
}
