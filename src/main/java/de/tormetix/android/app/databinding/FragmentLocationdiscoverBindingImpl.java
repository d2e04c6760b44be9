/*
 * Concrete binding for the fragment_locationdiscover layout. A static table maps each child view
 * id to a slot index. mapBindings walks the root view and fills a 17-element array at those
 * indices, with slot 0 holding the root RelativeLayout, and the second constructor hands the slots
 * to the superclass fields. No variables or observed fields exist, so binding is only dirty-flag
 * bookkeeping: invalidateAll sets a flag and requests a rebind, executeBindings clears it, and no
 * view content is ever written here.
 */
package de.tormetix.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;

public class FragmentLocationdiscoverBindingImpl extends FragmentLocationdiscoverBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices run from 1 to 16 because slot 0 is the root. Sixteen ids plus the root give the
        // array size of 17 used in the first constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_map_with_overlay, 1);
        sViewsWithIds.put(R.id.iw_map_view8, 2);
        sViewsWithIds.put(R.id.iv_center, 3);
        sViewsWithIds.put(R.id.iv_current_loc, 4);
        sViewsWithIds.put(R.id.ll_alternative_suggestion, 5);
        sViewsWithIds.put(R.id.tv_alt_suggestion_header_1, 6);
        sViewsWithIds.put(R.id.tv_alt_suggestion_header_2, 7);
        sViewsWithIds.put(R.id.sep1, 8);
        sViewsWithIds.put(R.id.tv_alt_suggestion_fuel_type, 9);
        sViewsWithIds.put(R.id.ll_item_details, 10);
        sViewsWithIds.put(R.id.btn_alt_suggestions_as_hitlist, 11);
        sViewsWithIds.put(R.id.copyright_text8, 12);
        sViewsWithIds.put(R.id.favorite_preview_container, 13);
        sViewsWithIds.put(R.id.ll_address_fields, 14);
        sViewsWithIds.put(R.id.address_text, 15);
        sViewsWithIds.put(R.id.enter_address, 16);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentLocationdiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array indexed as in sViewsWithIds. The second constructor
        // depends on that exact index assignment for its casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentLocationdiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast takes the slot
        // registered for its id and passes it in the superclass parameter order. For example,
        // address_text is slot 15, so bindings[15] is passed first as addressText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (de.velravik.android.api.IwMapView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is a single dirty bit, 0x1. The lock keeps this write
                // consistent with the reads in hasPendingBindings and the clear in
                // executeBindings.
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
        // No variable ids exist in this layout. Every call reports success and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole binding pass. After it, hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
