/*
 * Concrete binding for activity_quotation that locates its views and tracks whether a rebind is
 * pending. The constructor scans the view tree once with mapBindings, which places each view with
 * a listed id at a fixed slot of an 11-element array. It then hands those slots to the parent
 * constructor. The layout has no bindable variables, so setVariable rejects every id and
 * executeBindings only clears mDirtyFlags.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.R;

public class ActivityQuotationBindingImpl extends ActivityQuotationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are indices into the bindings array. Slot 0 is the root, so ids take 1 to 10 and
        // the array passed to mapBindings has 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quotation_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.cl_service_privacy, 3);
        sViewsWithIds.put(R.id.service_label_text, 4);
        sViewsWithIds.put(R.id.service_label_logo, 5);
        sViewsWithIds.put(R.id.service_more_info, 6);
        sViewsWithIds.put(R.id.service_privacy, 7);
        sViewsWithIds.put(R.id.service_tou, 8);
        sViewsWithIds.put(R.id.bottom_sep, 9);
        sViewsWithIds.put(R.id.vf_quotation_container, 10);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityQuotationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityQuotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot registered above, e.g. bindings[9] is the view with id
        // bottom_sep and bindings[10] the ViewFlipper.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ViewFlipper) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has already been used by the mapper. setRootTag then stores this
        // binding on the root view so it can be found from the view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; with no variables there is nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are accepted, so this always returns false, signalling that the id does
        // not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
     * clears it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
