/*
 * Holds the toolbar and the sortable list of the sortable topic list layout, both found once under
 * a RelativeLayout root. inflate creates the root, optionally attaches it, and then delegates to
 * bind. bind looks up both children and throws, naming the missing id's resource, if either is
 * absent. Only the three-argument inflate exists here, so callers without a parent pass null and
 * false.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.SortableListView;

public final class FragmentTopiclistSortableBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SortableListView topiclistDragndroplist;

  public FragmentTopiclistSortableBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SortableListView topiclistDragndroplist) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topiclistDragndroplist = topiclistDragndroplist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * An attachToParent of true needs a non-null parent. The inflater itself is never asked to
   * attach, so it returns the new root that bind expects.
   */
  @NonNull
  public static FragmentTopiclistSortableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topiclist_sortable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopiclistSortableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The toolbar is checked before the list, so when both are missing the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topiclist_dragndroplist;
      SortableListView topiclistDragndroplist = ViewBindings.findChildViewById(rootView, id);
      if (topiclistDragndroplist == null) {
        break missingId;
      }

      return new FragmentTopiclistSortableBinding((RelativeLayout) rootView, toolbar,
          topiclistDragndroplist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
