/*
 * Keeps typed references to the nine id'd views of the consent group layout: a switch, title and
 * description texts, a more-info title and icon, three separator views and a LinearLayout
 * container. Fields are set once in the constructor. Unlike the other two layout bindings, both
 * inflate overloads take a parent ViewGroup and an attachToRoot flag, so the caller decides
 * whether the inflated layout is added to that parent.
 */
package de.tormetix.android.moduleConsentManagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleConsentManagement.R;

public abstract class ViewConsentGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoreInfoOpen;

  @NonNull
  public final LinearLayout llConsentItems;

  @NonNull
  public final View sep01;

  @NonNull
  public final View sep02;

  @NonNull
  public final View sep03;

  @NonNull
  public final SwitchCompat swGroupSelected;

  @NonNull
  public final TextView tvConsentGroupDescription;

  @NonNull
  public final TextView tvConsentGroupTitle;

  @NonNull
  public final TextView tvMoreInfoTitle;

  public ViewConsentGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMoreInfoOpen, LinearLayout llConsentItems, View sep01,
      View sep02, View sep03, SwitchCompat swGroupSelected, TextView tvConsentGroupDescription,
      TextView tvConsentGroupTitle, TextView tvMoreInfoTitle) {
    // Every field is annotated non-null, which holds only if the layout contains each of the nine
    // ids the subclass maps.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoreInfoOpen = ivMoreInfoOpen;
    this.llConsentItems = llConsentItems;
    this.sep01 = sep01;
    this.sep02 = sep02;
    this.sep03 = sep03;
    this.swGroupSelected = swGroupSelected;
    this.tvConsentGroupDescription = tvConsentGroupDescription;
    this.tvConsentGroupTitle = tvConsentGroupTitle;
    this.tvMoreInfoTitle = tvMoreInfoTitle;
  }

  @NonNull
  public static ViewConsentGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConsentGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on DataBinderMapperImpl returning a ViewConsentGroupBindingImpl, which
    // happens only when the root carries the expected tag.
    return ((ViewConsentGroupBinding)inflateInternal(inflater, R.layout.view_consent_group, root, attachToRoot, bindingComponent));
  }
}
