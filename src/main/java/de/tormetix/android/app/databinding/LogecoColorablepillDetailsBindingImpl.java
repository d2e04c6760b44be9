/*
 * Binds the pill details layout, whose FrameLayout root includes one colorable pill layout. setIt
 * stores the pill and marks the binding dirty. The binding pass then forwards the pill to the
 * nested pill binding and runs that binding at once. Invalidation and pending checks also reach
 * the nested binding, so the parent and child refresh together.
 */
package de.tormetix.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.tormetix.android.R;
import de.tormetix.android.data.hitlists.LogecoHitList;

public class LogecoColorablepillDetailsBindingImpl extends LogecoColorablepillDetailsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;

    static {
        // Two binding slots. The root at slot 0 includes logeco_colorablepill, and that nested
        // binding is stored in slot 1.
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {
                        "logeco_colorablepill"},
                new int[] {
                        1},
                new int[] {
                        R.layout.logeco_colorablepill});
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LogecoColorablepillBinding mboundView0;

    @NonNull
    public final FrameLayout mboundView01;

    // bit 0 (0x1L): it changed, bit 1 (0x2L): everything invalidated
    public long mDirtyFlags = -1L;

    public LogecoColorablepillDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LogecoColorablepillDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the nested binding created for the include. setContainedBinding ties it to
        // this binding's lifecycle.
        this.mboundView0 = (de.tormetix.android.app.databinding.LogecoColorablepillBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a forced refresh also redraws the pill even if
        // its own value has not changed.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (de.tormetix.android.BR.it == variableId) {
            setIt((LogecoHitList.ColorablePill) variable);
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
        // Pending work in the nested pill also counts, so callers flushing this binding also flush
        // the child.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setIt(@Nullable LogecoHitList.ColorablePill It) {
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
            mDirtyFlags = 0;
        }
        de.tormetix.android.data.hitlists.LogecoHitList.ColorablePill it = mIt;

        if ((dirtyFlags & 0x3L) != 0) {
            // Going through the child's setIt sets the child's own dirty bit, so the
            // executeBindingsOn call right after renders the new pill.
            this.mboundView0.setIt(it);
        }
        // Runs the child's pass in every pass, even when this binding's flags are clear, so child
        // changes queued on their own are flushed here too.
        executeBindingsOn(mboundView0);
    }
}
