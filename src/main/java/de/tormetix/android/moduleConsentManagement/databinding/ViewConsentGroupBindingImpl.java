/*
 * Concrete binding for the consent group layout: the constructor maps the ConstraintLayout root
 * and nine id'd views into a ten-slot array and hands them to the parent's fields. No variables or
 * observable fields exist, so the binding cycle only sets and clears a dirty flag under a lock on
 * this object.
 */
package de.tormetix.android.moduleConsentManagement.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.tormetix.android.moduleConsentManagement.R;

public class ViewConsentGroupBindingImpl extends ViewConsentGroupBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers are array indices; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sep01, 1);
    sViewsWithIds.put(R.id.sw_group_selected, 2);
    sViewsWithIds.put(R.id.tv_consent_group_title, 3);
    sViewsWithIds.put(R.id.tv_consent_group_description, 4);
    sViewsWithIds.put(R.id.sep02, 5);
    sViewsWithIds.put(R.id.tv_more_info_title, 6);
    sViewsWithIds.put(R.id.iv_more_info_open, 7);
    sViewsWithIds.put(R.id.sep03, 8);
    sViewsWithIds.put(R.id.ll_consent_items, 9);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewConsentGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ViewConsentGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example of the reordering: ivMoreInfoOpen comes from slot 7 and llConsentItems from slot 9,
    // because arguments follow the parent's alphabetic parameter order.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[9]
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[5]
      , (android.view.View) bindings[8]
      , (androidx.appcompat.widget.SwitchCompat) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      );
    // A root of any other type fails this cast with ClassCastException.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields registered, a change never requires a rebind, so this always
    // answers false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
