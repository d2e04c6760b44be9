/*
 * Gives typed access to eleven views of the fragment_grid_gallery layout, whose root is a
 * RelativeLayout, including a ViewFlipper with two page containers and a ViewPager. inflate
 * creates the tree and passes it to bind. bind checks the eleven ids in a fixed order and either
 * builds the binding or throws a NullPointerException with the first missing id's resource name.
 * The binding only holds references, and nothing here chooses which flipper page is shown.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.tormetix.android.R;
import de.tormetix.android.ui.views.GridGallery;

public final class FragmentGridGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridGallery gridGallery;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final ImageView ibNext;

  @NonNull
  public final ImageView ibPrev;

  @NonNull
  public final Toolbar toolbarGg;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vSeparator1;

  @NonNull
  public final View vSeparator2;

  /**
   * The two page fields are looked up independently of this flipper. bind only checks that each id
   * exists under the root, not that the pages are this flipper's children.
   */
  @NonNull
  public final ViewFlipper vfGridGallery;

  @NonNull
  public final RelativeLayout vfPageBigPhoto;

  @NonNull
  public final ScrollView vfPageGridGallery;

  @NonNull
  public final ViewPager vpBigPhotos;

  /**
   * Takes views that are already found; bind is where each is checked for presence.
   */
  public FragmentGridGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull GridGallery gridGallery, @NonNull TextView gridTitle, @NonNull ImageView ibNext,
      @NonNull ImageView ibPrev, @NonNull Toolbar toolbarGg, @NonNull View vSeparator1,
      @NonNull View vSeparator2, @NonNull ViewFlipper vfGridGallery,
      @NonNull RelativeLayout vfPageBigPhoto, @NonNull ScrollView vfPageGridGallery,
      @NonNull ViewPager vpBigPhotos) {
    this.rootView = rootView;
    this.gridGallery = gridGallery;
    this.gridTitle = gridTitle;
    this.ibNext = ibNext;
    this.ibPrev = ibPrev;
    this.toolbarGg = toolbarGg;
    this.vSeparator1 = vSeparator1;
    this.vSeparator2 = vSeparator2;
    this.vfGridGallery = vfGridGallery;
    this.vfPageBigPhoto = vfPageBigPhoto;
    this.vfPageGridGallery = vfPageGridGallery;
    this.vpBigPhotos = vpBigPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the call return the new root for bind, while the parent
    // still shapes the root's layout params. The addView below needs the parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grid_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridGalleryBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it holds the unresolved id when a break leaves the block.
    int id;
    missingId: {
      id = R.id.grid_gallery;
      // The generic lookup casts to GridGallery at this assignment. A view with this id but of
      // another class throws ClassCastException rather than reaching the missing-id path.
      GridGallery gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      id = R.id.grid_title;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      id = R.id.ib_next;
      ImageView ibNext = ViewBindings.findChildViewById(rootView, id);
      if (ibNext == null) {
        break missingId;
      }

      id = R.id.ib_prev;
      ImageView ibPrev = ViewBindings.findChildViewById(rootView, id);
      if (ibPrev == null) {
        break missingId;
      }

      id = R.id.toolbar_gg;
      Toolbar toolbarGg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGg == null) {
        break missingId;
      }

      id = R.id.v_separator1;
      View vSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator1 == null) {
        break missingId;
      }

      id = R.id.v_separator2;
      View vSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator2 == null) {
        break missingId;
      }

      id = R.id.vf_grid_gallery;
      ViewFlipper vfGridGallery = ViewBindings.findChildViewById(rootView, id);
      if (vfGridGallery == null) {
        break missingId;
      }

      id = R.id.vf_page_big_photo;
      RelativeLayout vfPageBigPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vfPageBigPhoto == null) {
        break missingId;
      }

      id = R.id.vf_page_grid_gallery;
      ScrollView vfPageGridGallery = ViewBindings.findChildViewById(rootView, id);
      if (vfPageGridGallery == null) {
        break missingId;
      }

      id = R.id.vp_big_photos;
      ViewPager vpBigPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpBigPhotos == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; the cast of rootView fails if the
      // layout root is not a RelativeLayout.
      return new FragmentGridGalleryBinding((RelativeLayout) rootView, gridGallery, gridTitle,
          ibNext, ibPrev, toolbarGg, vSeparator1, vSeparator2, vfGridGallery, vfPageBigPhoto,
          vfPageGridGallery, vpBigPhotos);
    }
    // Example: if vp_big_photos is the missing id, the ten before it are found, id stays
    // R.id.vp_big_photos, and its resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
