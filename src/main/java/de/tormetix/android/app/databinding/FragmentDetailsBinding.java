/*
 * Exposes five views of the fragment_details layout, which has a ConstraintLayout root, as typed
 * fields. inflate creates the tree and passes it to bind. bind looks up each id in field order and
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout detailBannerArea;

  @NonNull
  public final LinearLayout llSvDetailsParent;

  @NonNull
  public final LinearLayout mapGraphicArea;

  @NonNull
  public final ScrollView svDetails;

  @NonNull
  public final LinearLayout variableElementsArea;

  public FragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout detailBannerArea, @NonNull LinearLayout llSvDetailsParent,
      @NonNull LinearLayout mapGraphicArea, @NonNull ScrollView svDetails,
      @NonNull LinearLayout variableElementsArea) {
    this.rootView = rootView;
    this.detailBannerArea = detailBannerArea;
    this.llSvDetailsParent = llSvDetailsParent;
    this.mapGraphicArea = mapGraphicArea;
    this.svDetails = svDetails;
    this.variableElementsArea = variableElementsArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root. The addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the exception below can name it after a break.
    int id;
    missingId: {
      id = R.id.detail_banner_area;
      // Searches beneath rootView. Because the result type is inferred from the variable, a view
      // with this id but of a different class fails here with ClassCastException instead.
      RelativeLayout detailBannerArea = ViewBindings.findChildViewById(rootView, id);
      if (detailBannerArea == null) {
        break missingId;
      }

      id = R.id.ll_sv_details_parent;
      LinearLayout llSvDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (llSvDetailsParent == null) {
        break missingId;
      }

      id = R.id.map_graphic_area;
      LinearLayout mapGraphicArea = ViewBindings.findChildViewById(rootView, id);
      if (mapGraphicArea == null) {
        break missingId;
      }

      id = R.id.sv_details;
      ScrollView svDetails = ViewBindings.findChildViewById(rootView, id);
      if (svDetails == null) {
        break missingId;
      }

      id = R.id.variable_elements_area;
      LinearLayout variableElementsArea = ViewBindings.findChildViewById(rootView, id);
      if (variableElementsArea == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails if the inflated root is not a
      // ConstraintLayout.
      return new FragmentDetailsBinding((ConstraintLayout) rootView, detailBannerArea,
          llSvDetailsParent, mapGraphicArea, svDetails, variableElementsArea);
    }
    // Example: with sv_details absent, detail_banner_area, ll_sv_details_parent and
    // map_graphic_area are found, id is R.id.sv_details, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
