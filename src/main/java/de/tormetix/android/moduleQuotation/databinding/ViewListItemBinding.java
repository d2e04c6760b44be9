/*
 * Holds references to a list row's label text and its two images, an arrow and a selection mark.
 * Unlike the other bindings here, inflate takes a parent and an attach flag. A row can therefore
 * be inflated against its list with attachToRoot false.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.R;

public abstract class ViewListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView tvItemLabel;

    /**
     * The subclass passes the views it found by id; each is assigned once to a final field.
     */
    public ViewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, ImageView ivSelected, TextView tvItemLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivSelected = ivSelected;
        this.tvItemLabel = tvItemLabel;
    }

    @NonNull
    public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered through DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the caller's parent and attach flag straight through to the inflation.
        return (ViewListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_list_item, root, attachToRoot, bindingComponent);
    }


}
