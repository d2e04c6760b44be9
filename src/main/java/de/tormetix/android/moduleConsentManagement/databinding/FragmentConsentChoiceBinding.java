/*
 * Holds typed references to the six views with ids in the consent choice layout and inflates that
 * layout. The fields are set once in the constructor and never change. Both inflate overloads pass
 * no parent and attachToRoot false, so the caller has to add the returned root view to a container
 * itself.
 */
package de.tormetix.android.moduleConsentManagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleConsentManagement.R;

public abstract class FragmentConsentChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llConsentGroups;

  @NonNull
  public final View sep1;

  @NonNull
  public final TextView tvAcceptAll;

  @NonNull
  public final TextView tvContinueWithSelection;

  @NonNull
  public final TextView tvIntro;

  public FragmentConsentChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader, LinearLayout llConsentGroups, View sep1,
      TextView tvAcceptAll, TextView tvContinueWithSelection, TextView tvIntro) {
    // The count passed up is the number of observable fields to track; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.llConsentGroups = llConsentGroups;
    this.sep1 = sep1;
    this.tvAcceptAll = tvAcceptAll;
    this.tvContinueWithSelection = tvContinueWithSelection;
    this.tvIntro = tvIntro;
  }

  @NonNull
  public static FragmentConsentChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConsentChoiceBinding inflate(LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on DataBinderMapperImpl building a FragmentConsentChoiceBindingImpl for this
    // layout id, which it does only when the root's tag matches.
    return ((FragmentConsentChoiceBinding)inflateInternal(inflater, R.layout.fragment_consent_choice, null, false, bindingComponent));
  }
}
