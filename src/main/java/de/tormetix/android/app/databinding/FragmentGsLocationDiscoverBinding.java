/*
 * Binds the views of the fragment_gs_location_discover layout, including a map view, an address
 * entry field, a toolbar and several text and layout views, to typed final fields. inflate creates
 * the view tree and passes its root to bind, which finds each required child by ID in a fixed
 * sequence and then calls the constructor with the results. Unlike the home layout, this one has
 * no nested sub-layout bindings; every field is a direct view reference. A missing child stops the
 * sequence and raises a NullPointerException naming that child's ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText;
import de.velravik.android.api.IwMapView;

public final class FragmentGsLocationDiscoverBinding implements ViewBinding {
  /**
   * The layout's top view, stored after bind casts it to RelativeLayout and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView btnAltSuggestionsAsHitlist;

  @NonNull
  public final TextView copyrightText3;

  /**
   * bind fetches this through a generic lookup, so if the view under R.id.enter_address is not a
   * DynamicAutoCompleteText the assignment fails with a ClassCastException rather than the
   * missing-ID exception.
   */
  @NonNull
  public final DynamicAutoCompleteText enterAddress;

  @NonNull
  public final FrameLayout favoritePreviewContainer;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCurrentLoc;

  @NonNull
  public final IwMapView iwMapView3;

  @NonNull
  public final LinearLayout llAddressFields;

  @NonNull
  public final LinearLayout llAlternativeSuggestion;

  @NonNull
  public final LinearLayout llItemDetails;

  @NonNull
  public final RelativeLayout rlMapWithOverlay;

  /**
   * Typed as a plain View, so any view class found under R.id.sep1 is accepted.
   */
  @NonNull
  public final View sep1;

  /**
   * This is the androidx Toolbar; a view of another Toolbar class under R.id.toolbar would fail
   * the cast on assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAltSuggestionFuelType;

  @NonNull
  public final TextView tvAltSuggestionHeader1;

  @NonNull
  public final TextView tvAltSuggestionHeader2;

  /**
   * Only copies references; it performs no checks, so the guarantee that none is null holds only
   * for instances made by bind.
   */
  public FragmentGsLocationDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressText, @NonNull TextView btnAltSuggestionsAsHitlist,
      @NonNull TextView copyrightText3, @NonNull DynamicAutoCompleteText enterAddress,
      @NonNull FrameLayout favoritePreviewContainer, @NonNull ImageView ivCenter,
      @NonNull ImageView ivCurrentLoc, @NonNull IwMapView iwMapView3,
      @NonNull LinearLayout llAddressFields, @NonNull LinearLayout llAlternativeSuggestion,
      @NonNull LinearLayout llItemDetails, @NonNull RelativeLayout rlMapWithOverlay,
      @NonNull View sep1, @NonNull Toolbar toolbar, @NonNull TextView tvAltSuggestionFuelType,
      @NonNull TextView tvAltSuggestionHeader1, @NonNull TextView tvAltSuggestionHeader2) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.btnAltSuggestionsAsHitlist = btnAltSuggestionsAsHitlist;
    this.copyrightText3 = copyrightText3;
    this.enterAddress = enterAddress;
    this.favoritePreviewContainer = favoritePreviewContainer;
    this.ivCenter = ivCenter;
    this.ivCurrentLoc = ivCurrentLoc;
    this.iwMapView3 = iwMapView3;
    this.llAddressFields = llAddressFields;
    this.llAlternativeSuggestion = llAlternativeSuggestion;
    this.llItemDetails = llItemDetails;
    this.rlMapWithOverlay = rlMapWithOverlay;
    this.sep1 = sep1;
    this.toolbar = toolbar;
    this.tvAltSuggestionFuelType = tvAltSuggestionFuelType;
    this.tvAltSuggestionHeader1 = tvAltSuggestionHeader1;
    this.tvAltSuggestionHeader2 = tvAltSuggestionHeader2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater but attaches manually, so layout parameters match parent while
   * attachment happens only when requested; attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentGsLocationDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gs_location_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may have been added to parent, so a failed lookup leaves it
    // attached.
    return bind(root);
  }

  /**
   * Looks up seventeen children in a fixed order; the first one that is absent ends the search,
   * and the IDs after it are not consulted.
   */
  @NonNull
  public static FragmentGsLocationDiscoverBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing ID after the break.
    int id;
    missingId: {
      // The ID is assigned before each lookup so that, on a break, id names exactly the view that
      // was not found.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.btn_alt_suggestions_as_hitlist;
      TextView btnAltSuggestionsAsHitlist = ViewBindings.findChildViewById(rootView, id);
      if (btnAltSuggestionsAsHitlist == null) {
        break missingId;
      }

      id = R.id.copyright_text3;
      TextView copyrightText3 = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText3 == null) {
        break missingId;
      }

      id = R.id.enter_address;
      DynamicAutoCompleteText enterAddress = ViewBindings.findChildViewById(rootView, id);
      if (enterAddress == null) {
        break missingId;
      }

      id = R.id.favorite_preview_container;
      FrameLayout favoritePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritePreviewContainer == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_current_loc;
      ImageView ivCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLoc == null) {
        break missingId;
      }

      id = R.id.iw_map_view3;
      IwMapView iwMapView3 = ViewBindings.findChildViewById(rootView, id);
      if (iwMapView3 == null) {
        break missingId;
      }

      id = R.id.ll_address_fields;
      LinearLayout llAddressFields = ViewBindings.findChildViewById(rootView, id);
      if (llAddressFields == null) {
        break missingId;
      }

      id = R.id.ll_alternative_suggestion;
      LinearLayout llAlternativeSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (llAlternativeSuggestion == null) {
        break missingId;
      }

      id = R.id.ll_item_details;
      LinearLayout llItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (llItemDetails == null) {
        break missingId;
      }

      id = R.id.rl_map_with_overlay;
      RelativeLayout rlMapWithOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlMapWithOverlay == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alt_suggestion_fuel_type;
      TextView tvAltSuggestionFuelType = ViewBindings.findChildViewById(rootView, id);
      if (tvAltSuggestionFuelType == null) {
        break missingId;
      }

      id = R.id.tv_alt_suggestion_header_1;
      TextView tvAltSuggestionHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAltSuggestionHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_alt_suggestion_header_2;
      TextView tvAltSuggestionHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAltSuggestionHeader2 == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a RelativeLayout or this cast throws a
      // ClassCastException.
      return new FragmentGsLocationDiscoverBinding((RelativeLayout) rootView, addressText,
          btnAltSuggestionsAsHitlist, copyrightText3, enterAddress, favoritePreviewContainer,
          ivCenter, ivCurrentLoc, iwMapView3, llAddressFields, llAlternativeSuggestion,
          llItemDetails, rlMapWithOverlay, sep1, toolbar, tvAltSuggestionFuelType,
          tvAltSuggestionHeader1, tvAltSuggestionHeader2);
    }
    // Only reached via a break; the resource name makes the message readable, e.g. a missing sep1
    // yields a message ending in id/sep1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
