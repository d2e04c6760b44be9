/*
 * Binds the standard search form under a LinearLayout root: two autocomplete inputs, a radius
 * switch and a seek bar with their containers, a separator and a find button. There is no inflate
 * method, so callers pass an already inflated root to bind. bind resolves the nine child ids in a
 * fixed order, and the constructor stores the results in final fields that never change
 * afterwards.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.GSSwitch;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;

public final class LayoutStandardSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout radiusLayout;

  @NonNull
  public final RelativeLayout seekbarLayout;

  /**
   * The name follows the layout id seperator_inputs; the field is typed only as View, so widget
   * methods need a cast.
   */
  @NonNull
  public final View seperatorInputs;

  @NonNull
  public final Button viewStandardSearchFind;

  @NonNull
  public final RelativeLayout viewStandardSearchInputArea;

  @NonNull
  public final GSSwitch viewStandardSearchRadiusCheckbox;

  @NonNull
  public final SeekBar viewStandardSearchRadiusSeekbar;

  @NonNull
  public final DynamicAutoCompleteText viewStandardSearchWhat;

  @NonNull
  public final DynamicAutoCompleteText viewStandardSearchWhere;

  /**
   * bind checks each view for null before calling this; callers who use the constructor directly
   * get no such check.
   */
  public LayoutStandardSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout radiusLayout, @NonNull RelativeLayout seekbarLayout,
      @NonNull View seperatorInputs, @NonNull Button viewStandardSearchFind,
      @NonNull RelativeLayout viewStandardSearchInputArea,
      @NonNull GSSwitch viewStandardSearchRadiusCheckbox,
      @NonNull SeekBar viewStandardSearchRadiusSeekbar,
      @NonNull DynamicAutoCompleteText viewStandardSearchWhat,
      @NonNull DynamicAutoCompleteText viewStandardSearchWhere) {
    this.rootView = rootView;
    this.radiusLayout = radiusLayout;
    this.seekbarLayout = seekbarLayout;
    this.seperatorInputs = seperatorInputs;
    this.viewStandardSearchFind = viewStandardSearchFind;
    this.viewStandardSearchInputArea = viewStandardSearchInputArea;
    this.viewStandardSearchRadiusCheckbox = viewStandardSearchRadiusCheckbox;
    this.viewStandardSearchRadiusSeekbar = viewStandardSearchRadiusSeekbar;
    this.viewStandardSearchWhat = viewStandardSearchWhat;
    this.viewStandardSearchWhere = viewStandardSearchWhere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the LinearLayout root of this layout and must already contain all nine child
   * ids.
   */
  @NonNull
  public static LayoutStandardSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run from radius_layout to view_standard_search_where. For example, if only
    // view_standard_search_what is absent, the first seven lookups succeed, id is left holding
    // R.id.view_standard_search_what, and the break jumps past the return to throw with that name.
    missingId: {
      id = R.id.radius_layout;
      RelativeLayout radiusLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusLayout == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      RelativeLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.seperator_inputs;
      View seperatorInputs = ViewBindings.findChildViewById(rootView, id);
      if (seperatorInputs == null) {
        break missingId;
      }

      id = R.id.view_standard_search_find;
      Button viewStandardSearchFind = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchFind == null) {
        break missingId;
      }

      id = R.id.view_standard_search_input_area;
      RelativeLayout viewStandardSearchInputArea = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchInputArea == null) {
        break missingId;
      }

      id = R.id.view_standard_search_radius_checkbox;
      GSSwitch viewStandardSearchRadiusCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchRadiusCheckbox == null) {
        break missingId;
      }

      id = R.id.view_standard_search_radius_seekbar;
      SeekBar viewStandardSearchRadiusSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchRadiusSeekbar == null) {
        break missingId;
      }

      id = R.id.view_standard_search_what;
      // The two autocomplete views share a type and are told apart only by id, so swapping the
      // what and where ids in the layout would swap these fields without any error.
      DynamicAutoCompleteText viewStandardSearchWhat = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchWhat == null) {
        break missingId;
      }

      id = R.id.view_standard_search_where;
      DynamicAutoCompleteText viewStandardSearchWhere = ViewBindings.findChildViewById(rootView, id);
      if (viewStandardSearchWhere == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; because both autocomplete inputs share
      // a type, the compiler would not catch them being swapped.
      return new LayoutStandardSearchBinding((LinearLayout) rootView, radiusLayout, seekbarLayout,
          seperatorInputs, viewStandardSearchFind, viewStandardSearchInputArea,
          viewStandardSearchRadiusCheckbox, viewStandardSearchRadiusSeekbar, viewStandardSearchWhat,
          viewStandardSearchWhere);
    }
    // This line is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
