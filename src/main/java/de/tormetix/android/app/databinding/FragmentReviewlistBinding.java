/*
 * Gives non-null, typed access to the views of the fragment_reviewlist layout: the root, which is
 * exposed again as reviewlistParent, plus four child views found by id. inflate creates the tree
 * and hands it to bind. bind either builds the binding or throws naming the first id that is
 * absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentReviewlistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View reviewDetailFirstSpline;

  @NonNull
  public final TextView reviewMainSubtitle;

  @NonNull
  public final RelativeLayout reviewlistParent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain assignment with no checks. bind guarantees each argument is present before calling this
   * constructor.
   */
  public FragmentReviewlistBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View reviewDetailFirstSpline,
      @NonNull TextView reviewMainSubtitle, @NonNull RelativeLayout reviewlistParent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.reviewDetailFirstSpline = reviewDetailFirstSpline;
    this.reviewMainSubtitle = reviewMainSubtitle;
    this.reviewlistParent = reviewlistParent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. It is added to the parent only when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reviewlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewlistBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a break reports the right name.
    int id;
    missingId: {
      // Lookups run in this order, and the first null result stops the rest.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.review_detail_first_spline;
      View reviewDetailFirstSpline = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailFirstSpline == null) {
        break missingId;
      }

      id = R.id.review_main_subtitle;
      TextView reviewMainSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewMainSubtitle == null) {
        break missingId;
      }

      // The root itself, so no id lookup is needed. id still holds review_main_subtitle here, but
      // it is reassigned before the next possible break, so error messages stay correct.
      RelativeLayout reviewlistParent = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and reviewlistParent are the same object, passed as two separate arguments.
      return new FragmentReviewlistBinding((RelativeLayout) rootView, recyclerView,
          reviewDetailFirstSpline, reviewMainSubtitle, reviewlistParent, toolbar);
    }
    // Converts the failing id to its resource name for the exception message. For example, a
    // missing recycler_view yields a message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
