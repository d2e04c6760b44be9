/*
 * Abstract data binding for a list item row. It exposes the name, address, description and
 * distance text views, a divider and the primary FrameLayout, plus the bound item. The
 * implementation subclass supplies setIt and the code that copies item data into the views.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.data.hititems.LogecoItem;

public abstract class LogecoListitemBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView distance;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout primary;

    /**
     * Read by the implementation's binding pass. Setting it through setIt marks the binding dirty
     * and schedules a rebind.
     */
    @Bindable
    public LogecoItem mIt;

    public LogecoListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView address, TextView description, TextView distance, View divider, TextView name,
            FrameLayout primary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.description = description;
        this.distance = distance;
        this.divider = divider;
        this.name = name;
        this.primary = primary;
    }

    public abstract void setIt(@Nullable LogecoItem it);
}
