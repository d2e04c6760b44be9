/*
 * Declares the data-binding base for the location action bar layout, with typed fields for three
 * TextViews and a RelativeLayout. The constructor sets these fields once from views that a
 * concrete subclass supplies. The static bind methods check a view against this layout and return
 * the matching binding, using the default component when none is given.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;

public abstract class LayoutGsActionbarLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationDiscoverLabelEdit;

  @NonNull
  public final TextView locationDiscoverLabelLocation;

  @NonNull
  public final TextView locationDiscoverLabelTitle;

  @NonNull
  public final RelativeLayout rlActionbarLocation;

  public LayoutGsActionbarLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationDiscoverLabelEdit, TextView locationDiscoverLabelLocation,
      TextView locationDiscoverLabelTitle, RelativeLayout rlActionbarLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationDiscoverLabelEdit = locationDiscoverLabelEdit;
    this.locationDiscoverLabelLocation = locationDiscoverLabelLocation;
    this.locationDiscoverLabelTitle = locationDiscoverLabelTitle;
    this.rlActionbarLocation = rlActionbarLocation;
  }

  public static LayoutGsActionbarLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout's id, which selects the binding to
   * build. The cast assumes the result belongs to this layout.
   */
  public static LayoutGsActionbarLocationBinding bind(@NonNull View view, Object bindingComponent) {
    return (LayoutGsActionbarLocationBinding)bind(bindingComponent, view, R.layout.layout_gs_actionbar_location);
  }
}
