/*
 * Holds typed references to the views of the panorama gallery detail layout, so callers need no
 * findViewById calls of their own. inflate creates R.layout.layout_gs_detail_gallery_panorama,
 * attaches it if asked, and hands the root to bind. bind looks up each of the ten child views by
 * id and passes them, with the root, to the constructor. After that the object only keeps the
 * references in final fields, and getRoot returns the same RelativeLayout that bind received.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.GSButton;
import de.tormetix.android.ui.views.GlideImageView;
import de.tormetix.android.ui.views.GridGallery;

public final class LayoutGsDetailGalleryPanoramaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GSButton detailsPanorama;

  @NonNull
  public final GridGallery gridGalleryOwner;

  @NonNull
  public final TextView headerLeftOwner;

  @NonNull
  public final TextView headerRightOwner;

  @NonNull
  public final ImageView ibPhotoOwnerOverlay;

  @NonNull
  public final GlideImageView ivPhotoOwner1;

  @NonNull
  public final GlideImageView ivPhotoOwner2;

  @NonNull
  public final RelativeLayout rlPhotoOwner;

  @NonNull
  public final View vSeparator;

  @NonNull
  public final ViewSwitcher vsPhotoOwner;

  public LayoutGsDetailGalleryPanoramaBinding(@NonNull RelativeLayout rootView,
      @NonNull GSButton detailsPanorama, @NonNull GridGallery gridGalleryOwner,
      @NonNull TextView headerLeftOwner, @NonNull TextView headerRightOwner,
      @NonNull ImageView ibPhotoOwnerOverlay, @NonNull GlideImageView ivPhotoOwner1,
      @NonNull GlideImageView ivPhotoOwner2, @NonNull RelativeLayout rlPhotoOwner,
      @NonNull View vSeparator, @NonNull ViewSwitcher vsPhotoOwner) {
    this.rootView = rootView;
    this.detailsPanorama = detailsPanorama;
    this.gridGalleryOwner = gridGalleryOwner;
    this.headerLeftOwner = headerLeftOwner;
    this.headerRightOwner = headerRightOwner;
    this.ibPhotoOwnerOverlay = ibPhotoOwnerOverlay;
    this.ivPhotoOwner1 = ivPhotoOwner1;
    this.ivPhotoOwner2 = ivPhotoOwner2;
    this.rlPhotoOwner = rlPhotoOwner;
    this.vSeparator = vSeparator;
    this.vsPhotoOwner = vsPhotoOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGsDetailGalleryPanoramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters; the attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_gs_detail_gallery_panorama, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id is reported by bind's exception while the
    // view may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGsDetailGalleryPanoramaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets every failed lookup jump to the error path below, with id still
    // holding the id that failed; the return is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.details_panorama;
      GSButton detailsPanorama = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanorama == null) {
        break missingId;
      }

      id = R.id.grid_gallery_owner;
      GridGallery gridGalleryOwner = ViewBindings.findChildViewById(rootView, id);
      if (gridGalleryOwner == null) {
        break missingId;
      }

      id = R.id.header_left_owner;
      TextView headerLeftOwner = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftOwner == null) {
        break missingId;
      }

      id = R.id.header_right_owner;
      TextView headerRightOwner = ViewBindings.findChildViewById(rootView, id);
      if (headerRightOwner == null) {
        break missingId;
      }

      id = R.id.ib_photo_owner_overlay;
      ImageView ibPhotoOwnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPhotoOwnerOverlay == null) {
        break missingId;
      }

      id = R.id.iv_photo_owner_1;
      GlideImageView ivPhotoOwner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoOwner1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_owner_2;
      GlideImageView ivPhotoOwner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoOwner2 == null) {
        break missingId;
      }

      id = R.id.rl_photo_owner;
      RelativeLayout rlPhotoOwner = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoOwner == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vs_photo_owner;
      ViewSwitcher vsPhotoOwner = ViewBindings.findChildViewById(rootView, id);
      if (vsPhotoOwner == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; every argument is
      // non-null here because each null case has already left the block.
      return new LayoutGsDetailGalleryPanoramaBinding((RelativeLayout) rootView, detailsPanorama,
          gridGalleryOwner, headerLeftOwner, headerRightOwner, ibPhotoOwnerOverlay, ivPhotoOwner1,
          ivPhotoOwner2, rlPhotoOwner, vSeparator, vsPhotoOwner);
    }
    // Turns the numeric id into its resource name for the message, so a missing v_separator is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
