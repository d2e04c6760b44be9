/*
 * Binds the fragment_gs_search_params layout: a toolbar, a tab container, two ToggleButton tabs
 * and two included sub-layouts, each of the latter wrapped in its own binding. inflate creates the
 * view tree and bind fills the fields, with the root exposed twice, as rootView and as
 * fragmentSearchLayout. A missing child makes bind throw a NullPointerException that names the
 * first absent ID.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentGsSearchParamsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the very same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout fragmentSearchLayout;

  @NonNull
  public final LinearLayout fragmentSearchTab;

  @NonNull
  public final ToggleButton reverseSearchTab;

  /**
   * A nested binding; the views of the reverse search sub-layout are reached through it.
   */
  @NonNull
  public final LayoutReverseSearchBinding reverseSearchView;

  @NonNull
  public final ToggleButton standardSearchTab;

  @NonNull
  public final LayoutStandardSearchBinding standardSearchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references without checks; bind supplies the non-null guarantee.
   */
  public FragmentGsSearchParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentSearchLayout, @NonNull LinearLayout fragmentSearchTab,
      @NonNull ToggleButton reverseSearchTab,
      @NonNull LayoutReverseSearchBinding reverseSearchView,
      @NonNull ToggleButton standardSearchTab,
      @NonNull LayoutStandardSearchBinding standardSearchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentSearchLayout = fragmentSearchLayout;
    this.fragmentSearchTab = fragmentSearchTab;
    this.reverseSearchTab = reverseSearchTab;
    this.reverseSearchView = reverseSearchView;
    this.standardSearchTab = standardSearchTab;
    this.standardSearchView = standardSearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Attachment is done by hand after inflating against parent; attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentGsSearchParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gs_search_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGsSearchParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself with no lookup, so this cast runs before any ID is checked and
      // a root of another type fails with a ClassCastException first.
      RelativeLayout fragmentSearchLayout = (RelativeLayout) rootView;

      id = R.id.fragment_search_tab;
      LinearLayout fragmentSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchTab == null) {
        break missingId;
      }

      id = R.id.reverse_search_tab;
      ToggleButton reverseSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (reverseSearchTab == null) {
        break missingId;
      }

      id = R.id.reverse_search_view;
      View reverseSearchView = ViewBindings.findChildViewById(rootView, id);
      if (reverseSearchView == null) {
        break missingId;
      }
      // The nested bind validates the reverse search sub-layout's own children and may throw its
      // own missing-ID exception.
      LayoutReverseSearchBinding binding_reverseSearchView = LayoutReverseSearchBinding.bind(reverseSearchView);

      id = R.id.standard_search_tab;
      ToggleButton standardSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (standardSearchTab == null) {
        break missingId;
      }

      id = R.id.standard_search_view;
      View standardSearchView = ViewBindings.findChildViewById(rootView, id);
      if (standardSearchView == null) {
        break missingId;
      }
      // Bound only after reverseSearchView and standardSearchTab were found, so a fault in both
      // sub-layouts reports the reverse one first.
      LayoutStandardSearchBinding binding_standardSearchView = LayoutStandardSearchBinding.bind(standardSearchView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGsSearchParamsBinding((RelativeLayout) rootView, fragmentSearchLayout,
          fragmentSearchTab, reverseSearchTab, binding_reverseSearchView, standardSearchTab,
          binding_standardSearchView, toolbar);
    }
    // Reached only by a break; the message names the resource that was absent, e.g. ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
