package de.tormetix.android.moduleConsentManagement;

/**
 * View ids used as keys in the sViewsWithIds tables of the binding classes. Changing a value
 * breaks the mapping from each view to its slot.
 */
public abstract class R$id {
  public static final int iv_header = 0x7f090293;

  public static final int iv_more_info_open = 0x7f090296;

  public static final int ll_consent_groups = 0x7f0902d1;

  public static final int ll_consent_items = 0x7f0902d2;

  public static final int sep001 = 0x7f0904d2;

  public static final int sep01 = 0x7f0904d3;

  public static final int sep02 = 0x7f0904d4;

  public static final int sep03 = 0x7f0904d5;

  public static final int sep1 = 0x7f0904d6;

  public static final int sw_group_selected = 0x7f09053f;

  public static final int tv_accept_all = 0x7f090592;

  public static final int tv_consent_group_description = 0x7f09059b;

  public static final int tv_consent_group_title = 0x7f09059c;

  public static final int tv_consent_item_description = 0x7f09059d;

  public static final int tv_consent_item_title = 0x7f09059e;

  public static final int tv_continue_with_selection = 0x7f0905a0;

  public static final int tv_intro = 0x7f0905b0;

  public static final int tv_more_info_title = 0x7f0905b8;
}
