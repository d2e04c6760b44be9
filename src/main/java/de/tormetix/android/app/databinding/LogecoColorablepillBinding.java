/*
 * Abstract data binding for the colorable pill layout. It holds the left and right text views, the
 * LinearLayout root and the bound pill value. The implementation subclass supplies setIt and the
 * logic that pushes the pill into the views.
 */
package de.tormetix.android.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.data.hitlists.LogecoHitList;

public abstract class LogecoColorablepillBinding extends ViewDataBinding {
    @NonNull
    public final TextView pillLeftRegular;

    @NonNull
    public final TextView pillRightInverted;

    @NonNull
    public final LinearLayout pillRoot;

    /**
     * Read during the implementation's binding pass. Setting it through setIt, not directly, is
     * what marks the binding dirty and schedules a rebind.
     */
    @Bindable
    public LogecoHitList.ColorablePill mIt;

    public LogecoColorablepillBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView pillLeftRegular, TextView pillRightInverted, LinearLayout pillRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pillLeftRegular = pillLeftRegular;
        this.pillRightInverted = pillRightInverted;
        this.pillRoot = pillRoot;
    }

    public abstract void setIt(@Nullable LogecoHitList.ColorablePill it);
}
