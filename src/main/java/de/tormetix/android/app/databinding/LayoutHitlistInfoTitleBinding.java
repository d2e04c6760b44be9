/*
 * Wraps the hitlist info title layout and gives direct access to its two text views and its root.
 * There is no inflate method, so the caller must pass an already created root to bind.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class LayoutHitlistInfoTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentHitlistHeaderCount;

  @NonNull
  public final TextView fragmentHitlistSearchTerm;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout hitlistInfoTitle;

  public LayoutHitlistInfoTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentHitlistHeaderCount, @NonNull TextView fragmentHitlistSearchTerm,
      @NonNull RelativeLayout hitlistInfoTitle) {
    this.rootView = rootView;
    this.fragmentHitlistHeaderCount = fragmentHitlistHeaderCount;
    this.fragmentHitlistSearchTerm = fragmentHitlistSearchTerm;
    this.hitlistInfoTitle = hitlistInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHitlistInfoTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The two text views are checked in order, so a missing header count is reported before the
    // search term is even looked up.
    missingId: {
      id = R.id.fragment_hitlist_header_count;
      TextView fragmentHitlistHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistHeaderCount == null) {
        break missingId;
      }

      id = R.id.fragment_hitlist_search_term;
      TextView fragmentHitlistSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHitlistSearchTerm == null) {
        break missingId;
      }

      // The root is its own named view, so it needs no lookup and no missing-id check; the cast
      // fails if the root is not a RelativeLayout.
      RelativeLayout hitlistInfoTitle = (RelativeLayout) rootView;

      return new LayoutHitlistInfoTitleBinding((RelativeLayout) rootView,
          fragmentHitlistHeaderCount, fragmentHitlistSearchTerm, hitlistInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
