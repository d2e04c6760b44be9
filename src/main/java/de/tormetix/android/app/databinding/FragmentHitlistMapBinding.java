package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.velravik.android.api.IwMapView;

public final class FragmentHitlistMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView copyrightTextCommon;

  @NonNull
  public final RelativeLayout fragmentHitlistMapDetailLayout;

  @NonNull
  public final FrameLayout fragmentHitlistMapDetailLayoutContainer;

  /**
   * Typed as plain View, so bind checks only that this id exists, not its widget class.
   */
  @NonNull
  public final View fuelSearchMapBottomShadow;

  /**
   * Map view type from another package; the binding only holds the reference and does no setup on
   * it.
   */
  @NonNull
  public final IwMapView iwMapViewCommon;

  @NonNull
  public final Toolbar toolbarHl;

  public FragmentHitlistMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyrightTextCommon,
      @NonNull RelativeLayout fragmentHitlistMapDetailLayout,
      @NonNull FrameLayout fragmentHitlistMapDetailLayoutContainer,
      @NonNull View fuelSearchMapBottomShadow, @NonNull IwMapView iwMapViewCommon,
      @NonNull Toolbar toolbarHl) {
    this.rootView = rootView;
    this.copyrightTextCommon = copyrightTextCommon;
    this.fragmentHitlistMapDetailLayout = fragmentHitlistMapDetailLayout;
    this.fragmentHitlistMapDetailLayoutContainer = fragmentHitlistMapDetailLayoutContainer;
    this.fuelSearchMapBottomShadow = fuelSearchMapBottomShadow;
    this.iwMapViewCommon = iwMapViewCommon;
    this.toolbarHl = toolbarHl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitlistMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false and attaches afterwards by addView, so with
    // attachToParent true a null parent throws before bind runs.
    View root = inflater.inflate(R.layout.fragment_hitlist_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitlistMapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw after the block reports exactly the lookup that
    // failed; leaving out an assignment would report the previous view, which was found.
    missingId: {
      id = R.id.copyright_text_common;
      TextView copyrightTextCommon = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTextCommon == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_map_detail_layout;
      RelativeLayout fragmentHitlistMapDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistMapDetailLayout == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_map_detail_layout_container;
      FrameLayout fragmentHitlistMapDetailLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistMapDetailLayoutContainer == null) {
        break missingId;
      }

      id = R.id.fuel_search_map_bottom_shadow;
      View fuelSearchMapBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (fuelSearchMapBottomShadow == null) {
        break missingId;
      }

      id = R.id.iw_map_view_common;
      IwMapView iwMapViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (iwMapViewCommon == null) {
        break missingId;
      }

      id = R.id.toolbar_hl;
      Toolbar toolbarHl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHl == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only type check on the root itself; a root of another
      // class throws ClassCastException here, after all six children were found.
      return new FragmentHitlistMapBinding((RelativeLayout) rootView, copyrightTextCommon,
          fragmentHitlistMapDetailLayout, fragmentHitlistMapDetailLayoutContainer,
          fuelSearchMapBottomShadow, iwMapViewCommon, toolbarHl);
    }
    // Example: if toolbar_hl is absent while the five earlier lookups succeed, id equals
    // R.id.toolbar_hl and the message ends with id/toolbar_hl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
