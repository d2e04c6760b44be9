/*
 * Binds an image screen rooted in a RelativeLayout: a GlideImageView for the picture and a caption
 * layout with three text views. inflate creates the tree and hands it to bind, which looks up the
 * five children by id. A binding comes back only when all five are present; otherwise bind throws
 * with the resource name of the first missing id.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.GlideImageView;

public final class FragmentImageBigBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GlideImageView ivImageBig;

  @NonNull
  public final LinearLayout llCaptions;

  @NonNull
  public final TextView tvCustomText;

  @NonNull
  public final TextView tvPhotoDateName;

  @NonNull
  public final TextView tvPhotoUserName;

  public FragmentImageBigBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView ivImageBig, @NonNull LinearLayout llCaptions,
      @NonNull TextView tvCustomText, @NonNull TextView tvPhotoDateName,
      @NonNull TextView tvPhotoUserName) {
    this.rootView = rootView;
    this.ivImageBig = ivImageBig;
    this.llCaptions = llCaptions;
    this.tvCustomText = tvCustomText;
    this.tvPhotoDateName = tvPhotoDateName;
    this.tvPhotoUserName = tvPhotoUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by addView before
    // bind runs, so a failing bind leaves the view already inside parent.
    View root = inflater.inflate(R.layout.fragment_image_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated; rootView must be a RelativeLayout with the five ids below
   * among its descendants, or bind throws.
   */
  @NonNull
  public static FragmentImageBigBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_image_big, ll_captions, then the three text views; the first null breaks
    // out with id naming that lookup.
    missingId: {
      id = R.id.iv_image_big;
      GlideImageView ivImageBig = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBig == null) {
        break missingId;
      }

      id = R.id.ll_captions;
      LinearLayout llCaptions = ViewBindings.findChildViewById(rootView, id);
      if (llCaptions == null) {
        break missingId;
      }

      id = R.id.tv_custom_text;
      TextView tvCustomText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomText == null) {
        break missingId;
      }

      id = R.id.tv_photo_date_name;
      TextView tvPhotoDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDateName == null) {
        break missingId;
      }

      id = R.id.tv_photo_user_name;
      TextView tvPhotoUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoUserName == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded; the fields keep the exact view
      // instances that were found.
      return new FragmentImageBigBinding((RelativeLayout) rootView, ivImageBig, llCaptions,
          tvCustomText, tvPhotoDateName, tvPhotoUserName);
    }
    // Turns the failed numeric id into its resource name, so a missing tv_photo_user_name gives a
    // message ending in id/tv_photo_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
