/*
 * Lists three color choices and maps each to a theme style resource through getTheme, whose
 * default branch returns the red theme.
 */
package de.tormetix.android.moduleConsentManagement;

import androidx.annotation.StyleRes;

public enum EConsentColorScheme {
    RED,
    BLUE,
    YELLOW;

    @StyleRes
    public final int getTheme() {
        switch (this) {
            case RED:
                return R.style.ConsentThemeRed;
            case BLUE:
                return R.style.ConsentThemeBlue;
            case YELLOW:
                return R.style.ConsentThemeYellow;
            default:
                return R.style.ConsentThemeRed;
        }
    }
}
