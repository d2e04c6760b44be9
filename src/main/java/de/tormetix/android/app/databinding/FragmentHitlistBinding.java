/*
 * Holds typed references to the views of a hit-list layout whose root is a RelativeLayout, so
 * callers read fields instead of calling findViewById. The static bind method looks up each
 * required child by resource id under the given root in a fixed order, stops at the first one it
 * cannot find, and otherwise passes them all to the constructor in one call. The child found under
 * hitlist_info_title is wrapped in its own LayoutHitlistInfoTitleBinding, and the root view is
 * stored twice, as rootView and as rlSrHitlist. An instance is built only after every looked-up
 * view has been found.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.hitlist.HitListView;

public final class FragmentHitlistBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns; bind stores the very View it was
   * given, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final WebView adWebview;

  @NonNull
  public final ConstraintLayout areaQuotationInfo;

  @NonNull
  public final RelativeLayout bannerArea;

  @NonNull
  public final TextView btnQuotationStart;

  @NonNull
  public final ToggleButton cinemasTab;

  @NonNull
  public final ConstraintLayout clQuotationHeader;

  @NonNull
  public final ToggleButton filmsTab;

  @NonNull
  public final RelativeLayout fragmentHitlistFilter;

  @NonNull
  public final TextView fragmentHitlistHitsTitle;

  @NonNull
  public final FrameLayout fragmentHitlistInfoLayout;

  @NonNull
  public final FrameLayout fragmentHitlistLocaltopsFilter;

  @NonNull
  public final TextView fragmentHitlistLocationText;

  @NonNull
  public final RelativeLayout fragmentHitlistLocationTextLayout;

  @NonNull
  public final LinearLayout fragmentHitlistQuotationCta;

  @NonNull
  public final TextView framentHitlistFilterChoosen;

  @NonNull
  public final TextView framentHitlistFilterInfo;

  @NonNull
  public final LinearLayout headerTab;

  /**
   * Nested binding rather than a plain view: bind finds the view under hitlist_info_title and
   * passes it to LayoutHitlistInfoTitleBinding.bind, whose result is kept here.
   */
  @NonNull
  public final LayoutHitlistInfoTitleBinding hitlistInfoTitle;

  @NonNull
  public final ImageView ivQuotationInfoOpen;

  @NonNull
  public final HitListView layoutHitlistview;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments, so a change
   * made through either field affects one view.
   */
  @NonNull
  public final RelativeLayout rlSrHitlist;

  @NonNull
  public final View shadow1;

  @NonNull
  public final TextView tvHitlistQuotationHeader;

  @NonNull
  public final TextView tvQuotationLine1;

  @NonNull
  public final TextView tvQuotationLine2;

  @NonNull
  public final TextView tvQuotationLine3;

  /**
   * Stores the given references as they are, with no lookups or checks; a caller other than bind
   * must itself make sure the views belong to one inflated hierarchy.
   */
  public FragmentHitlistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adClose,
      @NonNull WebView adWebview, @NonNull ConstraintLayout areaQuotationInfo,
      @NonNull RelativeLayout bannerArea, @NonNull TextView btnQuotationStart,
      @NonNull ToggleButton cinemasTab, @NonNull ConstraintLayout clQuotationHeader,
      @NonNull ToggleButton filmsTab, @NonNull RelativeLayout fragmentHitlistFilter,
      @NonNull TextView fragmentHitlistHitsTitle, @NonNull FrameLayout fragmentHitlistInfoLayout,
      @NonNull FrameLayout fragmentHitlistLocaltopsFilter,
      @NonNull TextView fragmentHitlistLocationText,
      @NonNull RelativeLayout fragmentHitlistLocationTextLayout,
      @NonNull LinearLayout fragmentHitlistQuotationCta,
      @NonNull TextView framentHitlistFilterChoosen, @NonNull TextView framentHitlistFilterInfo,
      @NonNull LinearLayout headerTab, @NonNull LayoutHitlistInfoTitleBinding hitlistInfoTitle,
      @NonNull ImageView ivQuotationInfoOpen, @NonNull HitListView layoutHitlistview,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlSrHitlist, @NonNull View shadow1,
      @NonNull TextView tvHitlistQuotationHeader, @NonNull TextView tvQuotationLine1,
      @NonNull TextView tvQuotationLine2, @NonNull TextView tvQuotationLine3) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adWebview = adWebview;
    this.areaQuotationInfo = areaQuotationInfo;
    this.bannerArea = bannerArea;
    this.btnQuotationStart = btnQuotationStart;
    this.cinemasTab = cinemasTab;
    this.clQuotationHeader = clQuotationHeader;
    this.filmsTab = filmsTab;
    this.fragmentHitlistFilter = fragmentHitlistFilter;
    this.fragmentHitlistHitsTitle = fragmentHitlistHitsTitle;
    this.fragmentHitlistInfoLayout = fragmentHitlistInfoLayout;
    this.fragmentHitlistLocaltopsFilter = fragmentHitlistLocaltopsFilter;
    this.fragmentHitlistLocationText = fragmentHitlistLocationText;
    this.fragmentHitlistLocationTextLayout = fragmentHitlistLocationTextLayout;
    this.fragmentHitlistQuotationCta = fragmentHitlistQuotationCta;
    this.framentHitlistFilterChoosen = framentHitlistFilterChoosen;
    this.framentHitlistFilterInfo = framentHitlistFilterInfo;
    this.headerTab = headerTab;
    this.hitlistInfoTitle = hitlistInfoTitle;
    this.ivQuotationInfoOpen = ivQuotationInfoOpen;
    this.layoutHitlistview = layoutHitlistview;
    this.llContent = llContent;
    this.rlSrHitlist = rlSrHitlist;
    this.shadow1 = shadow1;
    this.tvHitlistQuotationHeader = tvHitlistQuotationHeader;
    this.tvQuotationLine1 = tvQuotationLine1;
    this.tvQuotationLine2 = tvQuotationLine2;
    this.tvQuotationLine3 = tvQuotationLine3;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout whose descendants include every id below.
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
   * returns null when an id is absent. Because the first miss ends the search, the exception names
   * only the first missing id even when several are absent.
   */
  @NonNull
  public static FragmentHitlistBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it is read after the labeled block to build the error
    // message, so it must be set before each lookup.
    int id;
    // Labeled block used as a jump target: any break leaves it, skips the return, and lands on the
    // throw below with id still naming the failed lookup.
    missingId: {
      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_webview;
      WebView adWebview = ViewBindings.findChildViewById(rootView, id);
      // For example, if ad_close is present but ad_webview is absent, this break runs with id
      // equal to R.id.ad_webview, so the message names that id.
      if (adWebview == null) {
        break missingId;
      }

      id = R.id.area_quotation_info;
      ConstraintLayout areaQuotationInfo = ViewBindings.findChildViewById(rootView, id);
      if (areaQuotationInfo == null) {
        break missingId;
      }

      id = R.id.banner_area;
      RelativeLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.btn_quotation_start;
      TextView btnQuotationStart = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotationStart == null) {
        break missingId;
      }

      id = R.id.cinemas_tab;
      ToggleButton cinemasTab = ViewBindings.findChildViewById(rootView, id);
      if (cinemasTab == null) {
        break missingId;
      }

      id = R.id.cl_quotation_header;
      ConstraintLayout clQuotationHeader = ViewBindings.findChildViewById(rootView, id);
      if (clQuotationHeader == null) {
        break missingId;
      }

      id = R.id.films_tab;
      ToggleButton filmsTab = ViewBindings.findChildViewById(rootView, id);
      if (filmsTab == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_filter;
      RelativeLayout fragmentHitlistFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistFilter == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_hits_title;
      TextView fragmentHitlistHitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistHitsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_info_layout;
      FrameLayout fragmentHitlistInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistInfoLayout == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_localtops_filter;
      FrameLayout fragmentHitlistLocaltopsFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistLocaltopsFilter == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_location_text;
      TextView fragmentHitlistLocationText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistLocationText == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_location_text_layout;
      RelativeLayout fragmentHitlistLocationTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistLocationTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_quotation_cta;
      LinearLayout fragmentHitlistQuotationCta = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistQuotationCta == null) {
        break missingId;
      }

      id = R.id.frament_hitlist_filter_choosen;
      TextView framentHitlistFilterChoosen = ViewBindings.findChildViewById(rootView, id);
      if (framentHitlistFilterChoosen == null) {
        break missingId;
      }

      id = R.id.frament_hitlist_filter_info;
      TextView framentHitlistFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (framentHitlistFilterInfo == null) {
        break missingId;
      }

      id = R.id.header_tab;
      LinearLayout headerTab = ViewBindings.findChildViewById(rootView, id);
      if (headerTab == null) {
        break missingId;
      }

      id = R.id.hitlist_info_title;
      // Looked up as a plain View because it is only handed on to the nested binding below, not
      // stored directly.
      View hitlistInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (hitlistInfoTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method and skips every lookup
      // after this point.
      LayoutHitlistInfoTitleBinding binding_hitlistInfoTitle = LayoutHitlistInfoTitleBinding.bind(hitlistInfoTitle);

      id = R.id.iv_quotation_info_open;
      ImageView ivQuotationInfoOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotationInfoOpen == null) {
        break missingId;
      }

      id = R.id.layout_hitlistview;
      HitListView layoutHitlistview = ViewBindings.findChildViewById(rootView, id);
      if (layoutHitlistview == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root view itself is the rl_sr_hitlist layout
      RelativeLayout rlSrHitlist = (RelativeLayout) rootView;

      id = R.id.shadow_1;
      // Kept as a plain View, so only the presence of shadow_1 is checked, not its widget class.
      View shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (shadow1 == null) {
        break missingId;
      }

      id = R.id.tv_hitlist_quotation_header;
      TextView tvHitlistQuotationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHitlistQuotationHeader == null) {
        break missingId;
      }

      id = R.id.tv_quotation_line1;
      TextView tvQuotationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationLine1 == null) {
        break missingId;
      }

      id = R.id.tv_quotation_line2;
      TextView tvQuotationLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationLine2 == null) {
        break missingId;
      }

      id = R.id.tv_quotation_line3;
      TextView tvQuotationLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationLine3 == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field; a root that is not a RelativeLayout has
      // already thrown ClassCastException at the rlSrHitlist cast above, before the later lookups
      // ran.
      return new FragmentHitlistBinding((RelativeLayout) rootView, adClose, adWebview,
          areaQuotationInfo, bannerArea, btnQuotationStart, cinemasTab, clQuotationHeader, filmsTab,
          fragmentHitlistFilter, fragmentHitlistHitsTitle, fragmentHitlistInfoLayout,
          fragmentHitlistLocaltopsFilter, fragmentHitlistLocationText,
          fragmentHitlistLocationTextLayout, fragmentHitlistQuotationCta, framentHitlistFilterChoosen,
          framentHitlistFilterInfo, headerTab, binding_hitlistInfoTitle, ivQuotationInfoOpen,
          layoutHitlistview, llContent, rlSrHitlist, shadow1, tvHitlistQuotationHeader,
          tvQuotationLine1, tvQuotationLine2, tvQuotationLine3);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a layout lacking shadow_1 yields a message ending in
    // id/shadow_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view stops at bind time instead of leaving a
    // null field to fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
