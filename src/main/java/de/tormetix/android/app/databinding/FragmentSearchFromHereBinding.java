/*
 * Wraps the search-from-here layout in one object whose final fields hold each named child, so
 * callers reach them without repeated id lookups. A caller either inflates the layout through one
 * of the inflate overloads, which hand the new root to bind, or passes an already inflated root
 * straight to bind. bind resolves all fifteen children in a fixed order and stops at the first one
 * it cannot find. As a result, a binding that is returned never holds a null view.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.ScrollViewWithFixedPart;
import de.tormetix.android.ui.views.TopicsView;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;
import de.velravik.android.api.IwMapView;

public final class FragmentSearchFromHereBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout; every other field is a descendant
   * of it found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final RelativeLayout containerLlayoutHold;

  @NonNull
  public final TextView copyrightText6;

  @NonNull
  public final LinearLayout fixedPart;

  @NonNull
  public final RelativeLayout fixedViewInScrollLayout;

  @NonNull
  public final IwMapView iwMapView6;

  @NonNull
  public final View labelDivider;

  @NonNull
  public final RelativeLayout mapPlaceholder;

  @NonNull
  public final ScrollViewWithFixedPart scrollview;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbarSfh;

  @NonNull
  public final TopicsView topicsviewSfh;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DynamicAutoCompleteText viewSearchWhat;

  /**
   * Stores the given references unchanged and checks none of the NonNull annotations, so a caller
   * other than bind must supply non-null views itself.
   */
  public FragmentSearchFromHereBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull RelativeLayout containerLlayoutHold,
      @NonNull TextView copyrightText6, @NonNull LinearLayout fixedPart,
      @NonNull RelativeLayout fixedViewInScrollLayout, @NonNull IwMapView iwMapView6,
      @NonNull View labelDivider, @NonNull RelativeLayout mapPlaceholder,
      @NonNull ScrollViewWithFixedPart scrollview, @NonNull View shadow,
      @NonNull Toolbar toolbarSfh, @NonNull TopicsView topicsviewSfh, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle, @NonNull DynamicAutoCompleteText viewSearchWhat) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.containerLlayoutHold = containerLlayoutHold;
    this.copyrightText6 = copyrightText6;
    this.fixedPart = fixedPart;
    this.fixedViewInScrollLayout = fixedViewInScrollLayout;
    this.iwMapView6 = iwMapView6;
    this.labelDivider = labelDivider;
    this.mapPlaceholder = mapPlaceholder;
    this.scrollview = scrollview;
    this.shadow = shadow;
    this.toolbarSfh = toolbarSfh;
    this.topicsviewSfh = topicsviewSfh;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.viewSearchWhat = viewSearchWhat;
  }

  /**
   * Typed as RelativeLayout rather than View, so callers can use layout-specific methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the
   * layout_ attributes on the root tag are ignored.
   */
  @NonNull
  public static FragmentSearchFromHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because the root is added
   * to it directly. Binding runs after the attach, so a missing child throws only once the root is
   * already inside parent.
   */
  @NonNull
  public static FragmentSearchFromHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching: with true the inflater would return parent instead
    // of the new root, and bind would then search and cast the wrong view. Passing parent still
    // lets the inflater build layout params that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_search_from_here, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in field order, and the first absent id ends the search. If both tv_label
   * and tv_title were missing, only tv_label is named in the exception. A root that is not a
   * RelativeLayout passes every lookup but fails with ClassCastException when the binding is
   * constructed.
   */
  @NonNull
  public static FragmentSearchFromHereBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container_llayout_hold;
      RelativeLayout containerLlayoutHold = ViewBindings.findChildViewById(rootView, id);
      if (containerLlayoutHold == null) {
        break missingId;
      }

      id = R.id.copyright_text6;
      TextView copyrightText6 = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText6 == null) {
        break missingId;
      }

      id = R.id.fixed_part;
      LinearLayout fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }

      id = R.id.fixed_view_in_scroll_layout;
      RelativeLayout fixedViewInScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedViewInScrollLayout == null) {
        break missingId;
      }

      id = R.id.iw_map_view6;
      IwMapView iwMapView6 = ViewBindings.findChildViewById(rootView, id);
      if (iwMapView6 == null) {
        break missingId;
      }

      id = R.id.label_divider;
      View labelDivider = ViewBindings.findChildViewById(rootView, id);
      if (labelDivider == null) {
        break missingId;
      }

      id = R.id.map_placeholder;
      RelativeLayout mapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceholder == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollViewWithFixedPart scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar_sfh;
      Toolbar toolbarSfh = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSfh == null) {
        break missingId;
      }

      id = R.id.topicsview_sfh;
      TopicsView topicsviewSfh = ViewBindings.findChildViewById(rootView, id);
      if (topicsviewSfh == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_search_what;
      DynamicAutoCompleteText viewSearchWhat = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchWhat == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so every constructor argument is
      // non-null.
      return new FragmentSearchFromHereBinding((RelativeLayout) rootView, btnSearch,
          containerLlayoutHold, copyrightText6, fixedPart, fixedViewInScrollLayout, iwMapView6,
          labelDivider, mapPlaceholder, scrollview, shadow, toolbarSfh, topicsviewSfh, tvLabel,
          tvTitle, viewSearchWhat);
    }
    // Converts the numeric id into its full resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
