/*
 * Gives non-null, typed access to the views of the fragment_reviewdetail layout: the root, which
 * is exposed under two fields, plus five child views looked up by id. inflate builds the tree and
 * hands it to bind. bind either returns a complete binding or throws naming the first missing id.
 * Callers fill in the views; nothing here sets their content.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentReviewdetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailsReview;

  @NonNull
  public final ScrollView detailsreviewScrollview;

  @NonNull
  public final View reviewDetailFirstSpline;

  @NonNull
  public final TextView reviewDetailSubtitle;

  @NonNull
  public final View stubRatingitemcell;

  @NonNull
  public final Toolbar toolbarSr;

  /**
   * Stores references only. bind is the path that makes the non-null annotations hold.
   */
  public FragmentReviewdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailsReview, @NonNull ScrollView detailsreviewScrollview,
      @NonNull View reviewDetailFirstSpline, @NonNull TextView reviewDetailSubtitle,
      @NonNull View stubRatingitemcell, @NonNull Toolbar toolbarSr) {
    this.rootView = rootView;
    this.detailsReview = detailsReview;
    this.detailsreviewScrollview = detailsreviewScrollview;
    this.reviewDetailFirstSpline = reviewDetailFirstSpline;
    this.reviewDetailSubtitle = reviewDetailSubtitle;
    this.stubRatingitemcell = stubRatingitemcell;
    this.toolbarSr = toolbarSr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. addView is done only on
    // request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reviewdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through bind's lookups, so a layout that lacks a required id fails
    // right here.
    return bind(root);
  }

  @NonNull
  public static FragmentReviewdetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after a break names the missing view.
    int id;
    missingId: {
      // detailsReview is the root view itself, so no lookup or null check is needed. It and
      // rootView refer to the same object. A root that is not a RelativeLayout throws
      // ClassCastException here, before any lookup.
      RelativeLayout detailsReview = (RelativeLayout) rootView;

      id = R.id.detailsreview_scrollview;
      ScrollView detailsreviewScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailsreviewScrollview == null) {
        break missingId;
      }

      id = R.id.review_detail_first_spline;
      View reviewDetailFirstSpline = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailFirstSpline == null) {
        break missingId;
      }

      id = R.id.review_detail_subtitle;
      TextView reviewDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.stub_ratingitemcell;
      // Typed as plain View, so any view class carrying this id is accepted.
      View stubRatingitemcell = ViewBindings.findChildViewById(rootView, id);
      if (stubRatingitemcell == null) {
        break missingId;
      }

      id = R.id.toolbar_sr;
      Toolbar toolbarSr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSr == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root object.
      return new FragmentReviewdetailBinding((RelativeLayout) rootView, detailsReview,
          detailsreviewScrollview, reviewDetailFirstSpline, reviewDetailSubtitle,
          stubRatingitemcell, toolbarSr);
    }
    // Converts the failing numeric id to its resource name. For example, a missing toolbar_sr
    // gives a message ending in id/toolbar_sr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
