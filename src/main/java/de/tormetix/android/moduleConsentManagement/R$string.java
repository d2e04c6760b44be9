package de.tormetix.android.moduleConsentManagement;

/**
 * String resource ids for the more and less labels.
 */
public abstract class R$string {
  public static final int consent_less = 0x7f130184;

  public static final int consent_more = 0x7f130186;
}
