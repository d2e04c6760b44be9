/*
 * Holds typed references to the child views of the fragment_locationdiscover layout and inflates
 * that layout through the data-binding library. Each view sits in a final field that the
 * constructor sets once, and a subclass supplies the concrete views. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the same layout resource. The three-argument overload
 * passes the process-wide default binding component, and the four-argument overload passes the
 * caller's component.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;
import de.velravik.android.api.IwMapView;

public abstract class FragmentLocationdiscoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView btnAltSuggestionsAsHitlist;

  @NonNull
  public final TextView copyrightText8;

  @NonNull
  public final DynamicAutoCompleteText enterAddress;

  @NonNull
  public final FrameLayout favoritePreviewContainer;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCurrentLoc;

  @NonNull
  public final IwMapView iwMapView8;

  @NonNull
  public final LinearLayout llAddressFields;

  @NonNull
  public final LinearLayout llAlternativeSuggestion;

  @NonNull
  public final LinearLayout llItemDetails;

  @NonNull
  public final RelativeLayout rlMapWithOverlay;

  @NonNull
  public final View sep1;

  @NonNull
  public final TextView tvAltSuggestionFuelType;

  @NonNull
  public final TextView tvAltSuggestionHeader1;

  @NonNull
  public final TextView tvAltSuggestionHeader2;

  /**
   * The component, root and local field count go to ViewDataBinding first, then the views are
   * stored in the order received. Callers must keep exactly this parameter order. Several
   * parameters share a type, such as the five TextViews, so a swapped argument would still compile
   * but bind the wrong view to a field.
   */
  public FragmentLocationdiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView btnAltSuggestionsAsHitlist, TextView copyrightText8,
      DynamicAutoCompleteText enterAddress, FrameLayout favoritePreviewContainer, ImageView ivCenter,
      ImageView ivCurrentLoc, IwMapView iwMapView8, LinearLayout llAddressFields,
      LinearLayout llAlternativeSuggestion, LinearLayout llItemDetails, RelativeLayout rlMapWithOverlay,
      View sep1, TextView tvAltSuggestionFuelType, TextView tvAltSuggestionHeader1,
      TextView tvAltSuggestionHeader2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.btnAltSuggestionsAsHitlist = btnAltSuggestionsAsHitlist;
    this.copyrightText8 = copyrightText8;
    this.enterAddress = enterAddress;
    this.favoritePreviewContainer = favoritePreviewContainer;
    this.ivCenter = ivCenter;
    this.ivCurrentLoc = ivCurrentLoc;
    this.iwMapView8 = iwMapView8;
    this.llAddressFields = llAddressFields;
    this.llAlternativeSuggestion = llAlternativeSuggestion;
    this.llItemDetails = llItemDetails;
    this.rlMapWithOverlay = rlMapWithOverlay;
    this.sep1 = sep1;
    this.tvAltSuggestionFuelType = tvAltSuggestionFuelType;
    this.tvAltSuggestionHeader1 = tvAltSuggestionHeader1;
    this.tvAltSuggestionHeader2 = tvAltSuggestionHeader2;
  }

  @NonNull
  public static FragmentLocationdiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was registered as the
    // default, or null if none was, so this overload is the four-argument one called with that
    // value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static FragmentLocationdiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_locationdiscover and returns the binding object
    // the library creates for that layout, cast to this type. When attachToRoot is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentLocationdiscoverBinding>inflateInternal(inflater, R.layout.fragment_locationdiscover, root, attachToRoot, component);
  }
}
