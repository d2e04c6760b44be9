package de.tormetix.android.moduleConsentManagement;

/**
 * Theme ids returned by EConsentColorScheme.getTheme.
 */
public abstract class R$style {
  public static final int ConsentThemeBlue = 0x7f14012d;

  public static final int ConsentThemeRed = 0x7f14012e;

  public static final int ConsentThemeYellow = 0x7f14012f;
}
