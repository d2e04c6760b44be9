/*
 * Binds the video layout: a RelativeLayout root with a single VideoView child, reached through
 * detailsVideoview. inflate builds the root, attaches it to parent on request and passes it to
 * bind. bind throws a NullPointerException naming details_videoview when that child is absent.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VideoView detailsVideoview;

  public FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView detailsVideoview) {
    this.rootView = rootView;
    this.detailsVideoview = detailsVideoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent. When
    // attachToParent is true, the separate addView call below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.details_videoview;
      VideoView detailsVideoview = ViewBindings.findChildViewById(rootView, id);
      if (detailsVideoview == null) {
        break missingId;
      }

      return new FragmentVideoBinding((RelativeLayout) rootView, detailsVideoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
