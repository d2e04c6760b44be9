/*
 * Declares the favorites section of the location discover layout as a data binding base class. It
 * exposes nine child views as final fields, which the subclass constructor fills. Its static bind
 * methods attach a binding to an already inflated view. Both bind overloads end in
 * ViewDataBinding.bind, which picks the concrete class for
 * R.layout.layout_location_discover_favorite through the data binding mapper.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;

public abstract class LayoutLocationDiscoverFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLocalMessages;

  @NonNull
  public final AppCompatImageView ivAa;

  @NonNull
  public final AppCompatImageView ivMyFav;

  @NonNull
  public final TextView localMessageCount;

  @NonNull
  public final RelativeLayout localMessages;

  @NonNull
  public final RelativeLayout myContents;

  @NonNull
  public final TextView myMessageCount;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrow2;

  /**
   * Only subclasses pass the views in; _localFieldCount tells the base class how many observable
   * fields it must track.
   */
  public LayoutLocationDiscoverFavoriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerLocalMessages, AppCompatImageView ivAa,
      AppCompatImageView ivMyFav, TextView localMessageCount, RelativeLayout localMessages,
      RelativeLayout myContents, TextView myMessageCount, ImageView rightArrow, ImageView rightArrow2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLocalMessages = dividerLocalMessages;
    this.ivAa = ivAa;
    this.ivMyFav = ivMyFav;
    this.localMessageCount = localMessageCount;
    this.localMessages = localMessages;
    this.myContents = myContents;
    this.myMessageCount = myMessageCount;
    this.rightArrow = rightArrow;
    this.rightArrow2 = rightArrow2;
  }

  @NonNull
  public static LayoutLocationDiscoverFavoriteBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLocationDiscoverFavoriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning the binding type that is registered for this layout
    // id.
    return (LayoutLocationDiscoverFavoriteBinding) bind(component, view, R.layout.layout_location_discover_favorite);
  }
}
