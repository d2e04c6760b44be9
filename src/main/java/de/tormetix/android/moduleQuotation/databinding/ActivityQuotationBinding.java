/*
 * Holds direct references to the views of the activity_quotation layout: a toolbar with a title, a
 * service and privacy info area, a separator and a ViewFlipper container. The constructor fills
 * the final fields once from views that the subclass has located. The static inflate methods
 * inflate the layout with no parent and cast the result. That cast relies on the mapper choosing
 * ActivityQuotationBindingImpl for the root's tag.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.R;

public abstract class ActivityQuotationBinding extends ViewDataBinding {
    @NonNull
    public final View bottomSep;
    @NonNull
    public final ConstraintLayout clServicePrivacy;
    @NonNull
    public final Toolbar quotationToolbar;
    @NonNull
    public final ImageView serviceLabelLogo;
    @NonNull
    public final TextView serviceLabelText;
    @NonNull
    public final TextView serviceMoreInfo;
    @NonNull
    public final TextView servicePrivacy;
    @NonNull
    public final TextView serviceTou;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ViewFlipper vfQuotationContainer;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the concrete
     * subclass passes 0.
     */
    public ActivityQuotationBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomSep, ConstraintLayout clServicePrivacy, Toolbar quotationToolbar, ImageView serviceLabelLogo, TextView serviceLabelText, TextView serviceMoreInfo, TextView servicePrivacy, TextView serviceTou, TextView toolbarTitle, ViewFlipper vfQuotationContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSep = bottomSep;
        this.clServicePrivacy = clServicePrivacy;
        this.quotationToolbar = quotationToolbar;
        this.serviceLabelLogo = serviceLabelLogo;
        this.serviceLabelText = serviceLabelText;
        this.serviceMoreInfo = serviceMoreInfo;
        this.servicePrivacy = servicePrivacy;
        this.serviceTou = serviceTou;
        this.toolbarTitle = toolbarTitle;
        this.vfQuotationContainer = vfQuotationContainer;
    }

    @NonNull
    public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered through DataBindingUtil, which may be
        // null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached to any
        // ViewGroup and the caller must attach it.
        return (ActivityQuotationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_quotation, null, false, bindingComponent);
    }
}
