/*
 * Binds a layout whose root is a ConstraintLayout holding a fragment container, a sliding pane, a
 * toolbar and an included hit-list layout, which is wrapped in a nested FragmentHitlistBinding.
 * inflate builds the view tree and hands it to bind, which looks up each required child by id and
 * throws with the name of the first one it cannot find.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentHitlistDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView detailContainer;

  /**
   * Nested binding whose views live under the hitlist_container view; FragmentHitlistBinding.bind
   * casts that view to RelativeLayout.
   */
  @NonNull
  public final FragmentHitlistBinding hitlistContainer;

  @NonNull
  public final ConstraintLayout llSearchResults;

  @NonNull
  public final SlidingPaneLayout slidingPaneLayout;

  @NonNull
  public final Toolbar toolbarSr;

  public FragmentHitlistDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView detailContainer,
      @NonNull FragmentHitlistBinding hitlistContainer,
      @NonNull ConstraintLayout llSearchResults,
      @NonNull SlidingPaneLayout slidingPaneLayout, @NonNull Toolbar toolbarSr) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.hitlistContainer = hitlistContainer;
    this.llSearchResults = llSearchResults;
    this.slidingPaneLayout = slidingPaneLayout;
    this.toolbarSr = toolbarSr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitlistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can derive layout params and never attaches there; when
    // attachToParent is true the root is added explicitly, so parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_hitlist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitlistDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_container;
      FragmentContainerView detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.hitlist_container;
      View hitlistContainer = ViewBindings.findChildViewById(rootView, id);
      if (hitlistContainer == null) {
        break missingId;
      }
      // Binding the included layout at this point means a view missing inside it raises the nested
      // method's exception, naming an inner id, and the lookups for sliding_pane_layout and
      // toolbar_sr never run.
      FragmentHitlistBinding binding_hitlistContainer = FragmentHitlistBinding.bind(hitlistContainer);

      // The root doubles as llSearchResults; the cast throws ClassCastException for a root that is
      // not a ConstraintLayout, before the remaining lookups.
      ConstraintLayout llSearchResults = (ConstraintLayout) rootView;

      id = R.id.sliding_pane_layout;
      SlidingPaneLayout slidingPaneLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingPaneLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_sr;
      Toolbar toolbarSr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSr == null) {
        break missingId;
      }

      return new FragmentHitlistDetailsBinding((ConstraintLayout) rootView, detailContainer,
          binding_hitlistContainer, llSearchResults, slidingPaneLayout, toolbarSr);
    }
    // Reached only by a break; id holds the last attempted lookup of this layout, so the message
    // names its first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
