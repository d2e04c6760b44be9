package de.tormetix.android.moduleConsentManagement;

/**
 * Layout ids used by DataBinderMapperImpl and the inflate methods.
 */
public abstract class R$layout {
  public static final int fragment_consent_choice = 0x7f0c0063;

  public static final int view_consent_group = 0x7f0c0170;

  public static final int view_consent_item = 0x7f0c0171;
}
