package de.tormetix.android.moduleConsentManagement;

/**
 * Resource ids fixed by the build. Values must match the packaged resources.
 */
public abstract class R$drawable {
  public static final int arrow_down_consent = 0x7f080079;

  public static final int arrow_up_consent = 0x7f080087;
}
