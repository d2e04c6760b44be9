/*
 * Renders a list item row. setIt stores the item, marks it dirty and requests a rebind.
 * executeBindings reads the name, address and distance from the item and the description from its
 * raw entry's header, then sets the four texts. The row also includes a colorable pill layout. Its
 * nested binding is invalidated, checked for pending work and run together with this one.
 */
package de.tormetix.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import de.tormetix.android.R;
import de.tormetix.android.data.hititems.LogecoItem;

public class LogecoListitemBindingImpl extends LogecoListitemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;

    static {
        // Eight binding slots. The view in slot 5, the primary FrameLayout, includes
        // logeco_colorablepill, and that nested binding goes into slot 6.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(5, new String[] {
                        "logeco_colorablepill"},
                new int[] {
                        6},
                new int[] {
                        R.layout.logeco_colorablepill});
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The divider has an ID but no binding expression, so this table maps it to slot 7 so
        // mapBindings can still collect it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 7);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final LogecoColorablepillBinding mboundView5;

    // bit 0 (0x1L): it changed, bit 1 (0x2L): everything invalidated
    public long mDirtyFlags = -1L;

    public LogecoListitemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LogecoListitemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order: 2 address, 3 description, 4 distance, 7 divider, 1 name, 5 primary. Slots 0
        // and 6 are the root and the nested pill binding, assigned below.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[7],
                (android.widget.TextView) bindings[1],
                (android.widget.FrameLayout) bindings[5]);
        this.address.setTag(null);
        this.description.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included pill binding so it follows this binding's lifecycle.
        this.mboundView5 = (de.tormetix.android.app.databinding.LogecoColorablepillBinding) bindings[6];
        setContainedBinding(this.mboundView5);
        this.name.setTag(null);
        this.primary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included pill is invalidated too, so a full refresh of the row also redraws the
        // pill.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (de.tormetix.android.BR.it == variableId) {
            setIt((LogecoItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included pill also counts as pending for the row.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setIt(@Nullable LogecoItem It) {
        this.mIt = It;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setIt that arrives meanwhile
            // schedules a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItDistance = null;
        java.lang.String javaLangStringRawHeader = null;
        de.tormetix.android.data.hititems.LogecoItem it = mIt;
        java.lang.String javaLangStringItAddress = null;
        java.lang.String javaLangStringItName = null;
        de.cyrilin.localtops.client.model.GenericEntry raw = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (it != null) {
                // read it.distance(getRoot().getContext())
                javaLangStringItDistance = it.distance(getRoot().getContext());
                // read it.address
                javaLangStringItAddress = it.getAddress();
                // read it.name()
                javaLangStringItName = it.name();
                // read it.raw
                raw = (de.cyrilin.localtops.client.model.GenericEntry) it.getRaw();
            }


            // The description stays null when either the item or its raw entry is null, so the
            // description view is then cleared.
            if (raw != null) {
                // read it.raw.header
                javaLangStringRawHeader = raw.getHeader();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, javaLangStringItAddress);
            // The description text comes from the raw entry's header, not from a getter on the
            // item itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, javaLangStringRawHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, javaLangStringItDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, javaLangStringItName);
        }
        // The included pill's pass runs on every pass of this binding, so its queued changes are
        // flushed here.
        executeBindingsOn(mboundView5);
    }
}
