/*
 * Binds the fragment_details_map layout, whose root is a RelativeLayout, to typed fields, one of
 * them an IwMapView. inflate builds the tree for bind. bind requires three child ids and takes
 * detailMapLayout from the root itself, throwing a NullPointerException with the resource name of
 * the first missing id.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.velravik.android.api.IwMapView;

public final class FragmentDetailsMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView copyrightText4;

  /**
   * Same instance as rootView, taken from the root in bind.
   */
  @NonNull
  public final RelativeLayout detailMapLayout;

  @NonNull
  public final IwMapView iwMapView4;

  @NonNull
  public final Toolbar toolbarMap;

  public FragmentDetailsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyrightText4, @NonNull RelativeLayout detailMapLayout,
      @NonNull IwMapView iwMapView4, @NonNull Toolbar toolbarMap) {
    this.rootView = rootView;
    this.copyrightText4 = copyrightText4;
    this.detailMapLayout = detailMapLayout;
    this.iwMapView4 = iwMapView4;
    this.toolbarMap = toolbarMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that bind gets the root and not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_details_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyright_text4;
      TextView copyrightText4 = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText4 == null) {
        break missingId;
      }

      // No lookup is made: the root serves as this field, so it cannot be missing, and the cast
      // fails only if the root is not a RelativeLayout.
      RelativeLayout detailMapLayout = (RelativeLayout) rootView;

      id = R.id.iw_map_view4;
      IwMapView iwMapView4 = ViewBindings.findChildViewById(rootView, id);
      if (iwMapView4 == null) {
        break missingId;
      }

      id = R.id.toolbar_map;
      Toolbar toolbarMap = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMap == null) {
        break missingId;
      }

      return new FragmentDetailsMapBinding((RelativeLayout) rootView, copyrightText4,
          detailMapLayout, iwMapView4, toolbarMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
