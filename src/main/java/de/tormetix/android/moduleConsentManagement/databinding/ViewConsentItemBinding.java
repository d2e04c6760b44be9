/*
 * Holds the title and description texts and a separator view of the consent item layout, and
 * inflates that layout with no parent and attachToRoot false, so the caller attaches the returned
 * root itself.
 */
package de.tormetix.android.moduleConsentManagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleConsentManagement.R;

public abstract class ViewConsentItemBinding extends ViewDataBinding {
  @NonNull
  public final View sep001;

  @NonNull
  public final TextView tvConsentItemDescription;

  @NonNull
  public final TextView tvConsentItemTitle;

  public ViewConsentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View sep001, TextView tvConsentItemDescription,
      TextView tvConsentItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sep001 = sep001;
    this.tvConsentItemDescription = tvConsentItemDescription;
    this.tvConsentItemTitle = tvConsentItemTitle;
  }

  @NonNull
  public static ViewConsentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConsentItemBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast depends on DataBinderMapperImpl building a ViewConsentItemBindingImpl for this
    // layout id, which needs the root's tag to match.
    return ((ViewConsentItemBinding)inflateInternal(inflater, R.layout.view_consent_item, null, false, bindingComponent));
  }
}
