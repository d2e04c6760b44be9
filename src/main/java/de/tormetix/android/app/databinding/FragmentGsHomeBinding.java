/*
 * Binds the views of the fragment_gs_home layout to typed final fields, so callers reach each
 * child without repeated ID lookups. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks up every required child by ID in a fixed order, wraps the two
 * included sub-layouts (favs and theme) in their own binding objects, and passes everything to the
 * constructor. If any lookup yields null, bind throws a NullPointerException naming the first
 * missing ID, so a binding it returns has no null field.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.HorizontalScrollGallery;
import de.tormetix.android.ui.views.ScrollViewWithFixedPart;
import de.tormetix.android.ui.views.TopicsView;

/**
 * Every reference is set once in the constructor and never reassigned, so views from a newly
 * inflated tree need a new binding from bind or inflate.
 */
public final class FragmentGsHomeBinding implements ViewBinding {
  /**
   * The top view of the layout, the same object bind received, cast to RelativeLayout; getRoot
   * returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLlayoutHold;

  @NonNull
  public final LinearLayout containerLlayoutOriginal;

  /**
   * Holds a binding for the sub-layout found under R.id.favs rather than a raw View, so that
   * sub-layout's children are reached through this object and not through fields here.
   */
  @NonNull
  public final LayoutLocationDiscoverFavoriteBinding favs;

  @NonNull
  public final RelativeLayout fixedViewInScrollLayout;

  @NonNull
  public final HorizontalScrollGallery fragmentPhoneLocationDiscoverGallery;

  @NonNull
  public final TopicsView fragmentPhoneLocationDiscoverTopicpromoview;

  @NonNull
  public final LinearLayout locationDiscoverLabel;

  @NonNull
  public final ScrollViewWithFixedPart locationDiscoverScrollview;

  @NonNull
  public final RelativeLayout locationDiscoverSearchfield;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ImageView mainMenuToggle;

  @NonNull
  public final RelativeLayout mainTitleBar;

  @NonNull
  public final RelativeLayout rlGalleryParent;

  @NonNull
  public final View shadow;

  @NonNull
  public final CircularProgressIndicator teaserGalleryProgress;

  @NonNull
  public final TextView textFind;

  /**
   * Like favs, this is a nested binding built from the view under R.id.theme.
   */
  @NonNull
  public final LayoutLocationDiscoverThemeBinding theme;

  @NonNull
  public final TextView tvGsService;

  /**
   * Stores the arguments as given without any lookup or null check of its own; the non-null
   * guarantee comes from bind, which calls this only after every lookup succeeded.
   */
  public FragmentGsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLlayoutHold,
      @NonNull LinearLayout containerLlayoutOriginal,
      @NonNull LayoutLocationDiscoverFavoriteBinding favs,
      @NonNull RelativeLayout fixedViewInScrollLayout,
      @NonNull HorizontalScrollGallery fragmentPhoneLocationDiscoverGallery,
      @NonNull TopicsView fragmentPhoneLocationDiscoverTopicpromoview,
      @NonNull LinearLayout locationDiscoverLabel,
      @NonNull ScrollViewWithFixedPart locationDiscoverScrollview,
      @NonNull RelativeLayout locationDiscoverSearchfield, @NonNull ImageView mainLogo,
      @NonNull ImageView mainMenuToggle, @NonNull RelativeLayout mainTitleBar,
      @NonNull RelativeLayout rlGalleryParent, @NonNull View shadow,
      @NonNull CircularProgressIndicator teaserGalleryProgress, @NonNull TextView textFind,
      @NonNull LayoutLocationDiscoverThemeBinding theme, @NonNull TextView tvGsService) {
    this.rootView = rootView;
    this.containerLlayoutHold = containerLlayoutHold;
    this.containerLlayoutOriginal = containerLlayoutOriginal;
    this.favs = favs;
    this.fixedViewInScrollLayout = fixedViewInScrollLayout;
    this.fragmentPhoneLocationDiscoverGallery = fragmentPhoneLocationDiscoverGallery;
    this.fragmentPhoneLocationDiscoverTopicpromoview = fragmentPhoneLocationDiscoverTopicpromoview;
    this.locationDiscoverLabel = locationDiscoverLabel;
    this.locationDiscoverScrollview = locationDiscoverScrollview;
    this.locationDiscoverSearchfield = locationDiscoverSearchfield;
    this.mainLogo = mainLogo;
    this.mainMenuToggle = mainMenuToggle;
    this.mainTitleBar = mainTitleBar;
    this.rlGalleryParent = rlGalleryParent;
    this.shadow = shadow;
    this.teaserGalleryProgress = teaserGalleryProgress;
    this.textFind = textFind;
    this.theme = theme;
    this.tvGsService = tvGsService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater with attachment off, so the root gets layout parameters
   * suited to that parent but is not yet added; it is added explicitly only when attachToParent is
   * true, and then parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentGsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gs_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Each found view is checked for null before the next lookup; the first null breaks out of the
   * labeled block to the throw below, so later IDs are never looked up.
   */
  @NonNull
  public static FragmentGsHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and identifies the
    // view that was missing.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup; keeping that order is what makes the
      // error message report this ID rather than the one checked before it.
      id = R.id.container_llayout_hold;
      RelativeLayout containerLlayoutHold = ViewBindings.findChildViewById(rootView, id);
      if (containerLlayoutHold == null) {
        break missingId;
      }

      id = R.id.container_llayout_original;
      LinearLayout containerLlayoutOriginal = ViewBindings.findChildViewById(rootView, id);
      if (containerLlayoutOriginal == null) {
        break missingId;
      }

      id = R.id.favs;
      // Fetched as a plain View because it is only handed to the nested binding's bind, which
      // checks that sub-layout's own children and can throw its own missing-ID exception.
      View favs = ViewBindings.findChildViewById(rootView, id);
      if (favs == null) {
        break missingId;
      }
      LayoutLocationDiscoverFavoriteBinding binding_favs = LayoutLocationDiscoverFavoriteBinding.bind(favs);

      id = R.id.fixed_view_in_scroll_layout;
      RelativeLayout fixedViewInScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedViewInScrollLayout == null) {
        break missingId;
      }

      id = R.id.fragment_phone_location_discover_gallery;
      HorizontalScrollGallery fragmentPhoneLocationDiscoverGallery = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneLocationDiscoverGallery == null) {
        break missingId;
      }

      id = R.id.fragment_phone_location_discover_topicpromoview;
      TopicsView fragmentPhoneLocationDiscoverTopicpromoview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPhoneLocationDiscoverTopicpromoview == null) {
        break missingId;
      }

      id = R.id.location_discover_label;
      LinearLayout locationDiscoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationDiscoverLabel == null) {
        break missingId;
      }

      id = R.id.location_discover_scrollview;
      ScrollViewWithFixedPart locationDiscoverScrollview = ViewBindings.findChildViewById(rootView, id);
      if (locationDiscoverScrollview == null) {
        break missingId;
      }

      id = R.id.location_discover_searchfield;
      RelativeLayout locationDiscoverSearchfield = ViewBindings.findChildViewById(rootView, id);
      if (locationDiscoverSearchfield == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.main_menu_toggle;
      ImageView mainMenuToggle = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToggle == null) {
        break missingId;
      }

      id = R.id.main_title_bar;
      RelativeLayout mainTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_gallery_parent;
      RelativeLayout rlGalleryParent = ViewBindings.findChildViewById(rootView, id);
      if (rlGalleryParent == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.teaser_gallery_progress;
      CircularProgressIndicator teaserGalleryProgress = ViewBindings.findChildViewById(rootView, id);
      if (teaserGalleryProgress == null) {
        break missingId;
      }

      id = R.id.text_find;
      TextView textFind = ViewBindings.findChildViewById(rootView, id);
      if (textFind == null) {
        break missingId;
      }

      id = R.id.theme;
      View theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }
      // Same pattern as favs: the nested bind runs only after the view under R.id.theme was found.
      LayoutLocationDiscoverThemeBinding binding_theme = LayoutLocationDiscoverThemeBinding.bind(theme);

      id = R.id.tv_gs_service;
      TextView tvGsService = ViewBindings.findChildViewById(rootView, id);
      if (tvGsService == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast requires the root to be a
      // RelativeLayout, otherwise a ClassCastException follows even though every child was found.
      return new FragmentGsHomeBinding((RelativeLayout) rootView, containerLlayoutHold,
          containerLlayoutOriginal, binding_favs, fixedViewInScrollLayout,
          fragmentPhoneLocationDiscoverGallery, fragmentPhoneLocationDiscoverTopicpromoview,
          locationDiscoverLabel, locationDiscoverScrollview, locationDiscoverSearchfield, mainLogo,
          mainMenuToggle, mainTitleBar, rlGalleryParent, shadow, teaserGalleryProgress, textFind,
          binding_theme, tvGsService);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so if main_logo were absent, every earlier check passes, id holds R.id.main_logo at the
    // break, and the message ends in id/main_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
