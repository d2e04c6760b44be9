// Stand-in of Google Play services' com.google.android.gms.common.util.Strings for the map code (GSMap).
package com.google.android.gms.common.util;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmptyOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }
}
