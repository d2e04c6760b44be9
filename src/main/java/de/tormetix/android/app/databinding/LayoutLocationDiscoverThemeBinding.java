/*
 * Base data binding class for the location discover theme layout; it exposes the divider and
 * sortTheme views, and both bind overloads delegate to ViewDataBinding.bind with
 * R.layout.layout_location_discover_theme.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;

public abstract class LayoutLocationDiscoverThemeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView sortTheme;

  public LayoutLocationDiscoverThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView sortTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.sortTheme = sortTheme;
  }

  @NonNull
  public static LayoutLocationDiscoverThemeBinding bind(@NonNull View view) {
    // Passes the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLocationDiscoverThemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the mapper returns this type for the layout id.
    return (LayoutLocationDiscoverThemeBinding) bind(component, view, R.layout.layout_location_discover_theme);
  }
}
