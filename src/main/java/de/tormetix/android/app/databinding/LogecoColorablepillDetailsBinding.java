/*
 * Abstract data binding for the pill details layout, which holds one bound pill value. The static
 * inflate methods build the layout unattached through the data binding runtime and return it typed
 * as this class.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.R;
import de.tormetix.android.data.hitlists.LogecoHitList;

public abstract class LogecoColorablepillDetailsBinding extends ViewDataBinding {
    @Bindable
    public LogecoHitList.ColorablePill mIt;

    public LogecoColorablepillDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIt(@Nullable LogecoHitList.ColorablePill it);

    @NonNull
    public static LogecoColorablepillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, if one was set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogecoColorablepillDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent and no attach. The cast relies on the runtime
        // mapping this layout to a subclass of this type.
        return (LogecoColorablepillDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.logeco_colorablepill_details, null, false, component);
    }
}
