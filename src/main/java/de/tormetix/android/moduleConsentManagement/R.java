package de.tormetix.android.moduleConsentManagement;

/**
 * Resource ids of this package, with the values the binding classes and the packaged resources share.
 */
public final class R {

  private R() {}

  public static final class drawable {
  public static final int arrow_down_consent = 0x7f080079;

  public static final int arrow_up_consent = 0x7f080087;
  }

  public static final class id {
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

  public static final class layout {
  public static final int fragment_consent_choice = 0x7f0c0063;

  public static final int view_consent_group = 0x7f0c0170;

  public static final int view_consent_item = 0x7f0c0171;
  }

  public static final class string {
  public static final int consent_less = 0x7f130184;

  public static final int consent_more = 0x7f130186;
  }

  public static final class style {
  public static final int ConsentThemeBlue = 0x7f14012d;

  public static final int ConsentThemeRed = 0x7f14012e;

  public static final int ConsentThemeYellow = 0x7f14012f;
  }
}
