/*
 * Exposes the views of the final quotation step. These are six contact EditTexts (first name,
 * surname, email, phone, zip and city), each paired with a delete ImageView, plus a gender
 * RadioGroup with three buttons, cancel and submit controls, and several labels. It also carries a
 * QuotationStepModel as the bindable property wrapper. setWrapper is left abstract for the
 * subclass, while getWrapper reads mWrapper directly. inflate builds the layout without a parent.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.QuotationStepModel;
import de.tormetix.android.moduleQuotation.R;

public abstract class ViewQuotationLastStepBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmitQuotation;
    @NonNull
    public final ImageView deleteCity;
    @NonNull
    public final ImageView deleteEmail;
    @NonNull
    public final ImageView deleteFirstName;
    @NonNull
    public final ImageView deletePhone;
    @NonNull
    public final ImageView deleteSurname;
    @NonNull
    public final ImageView deleteZip;
    @NonNull
    public final EditText etQuotationCity;
    @NonNull
    public final EditText etQuotationEmail;
    @NonNull
    public final EditText etQuotationFirstName;
    @NonNull
    public final EditText etQuotationPhone;
    @NonNull
    public final EditText etQuotationSurname;
    @NonNull
    public final EditText etQuotationZip;
    @NonNull
    public final ConstraintLayout parentQuotationLastStepInput;
    @NonNull
    public final RadioButton rbDivers;
    @NonNull
    public final RadioButton rbMr;
    @NonNull
    public final RadioButton rbMrs;
    @NonNull
    public final RadioGroup rgGender;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContactData;
    @NonNull
    public final TextView tvImpressumAgbs;
    @NonNull
    public final TextView tvMandatory;
    @Bindable
    public QuotationStepModel mWrapper;

    /**
     * Views arrive in alphabetical order of field name rather than layout order, so any caller
     * must pass them in exactly this positional order.
     */
    public ViewQuotationLastStepBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmitQuotation, ImageView deleteCity, ImageView deleteEmail, ImageView deleteFirstName, ImageView deletePhone, ImageView deleteSurname, ImageView deleteZip, EditText etQuotationCity, EditText etQuotationEmail, EditText etQuotationFirstName, EditText etQuotationPhone, EditText etQuotationSurname, EditText etQuotationZip, ConstraintLayout parentQuotationLastStepInput, RadioButton rbDivers, RadioButton rbMr, RadioButton rbMrs, RadioGroup rgGender, TextView tvCancel, TextView tvContactData, TextView tvImpressumAgbs, TextView tvMandatory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmitQuotation = btnSubmitQuotation;
        this.deleteCity = deleteCity;
        this.deleteEmail = deleteEmail;
        this.deleteFirstName = deleteFirstName;
        this.deletePhone = deletePhone;
        this.deleteSurname = deleteSurname;
        this.deleteZip = deleteZip;
        this.etQuotationCity = etQuotationCity;
        this.etQuotationEmail = etQuotationEmail;
        this.etQuotationFirstName = etQuotationFirstName;
        this.etQuotationPhone = etQuotationPhone;
        this.etQuotationSurname = etQuotationSurname;
        this.etQuotationZip = etQuotationZip;
        this.parentQuotationLastStepInput = parentQuotationLastStepInput;
        this.rbDivers = rbDivers;
        this.rbMr = rbMr;
        this.rbMrs = rbMrs;
        this.rgGender = rgGender;
        this.tvCancel = tvCancel;
        this.tvContactData = tvContactData;
        this.tvImpressumAgbs = tvImpressumAgbs;
        this.tvMandatory = tvMandatory;
    }

    /**
     * Receives the model the layout binds to; the annotation allows null.
     */
    public abstract void setWrapper(@Nullable QuotationStepModel Model);

    @Nullable
    public QuotationStepModel getWrapper() {
        // Returns the field as it stands, so this is null while no model is held.
        return mWrapper;
    }

    @NonNull
    public static ViewQuotationLastStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered through DataBindingUtil, which may be
        // null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewQuotationLastStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root where the step
        // is shown.
        return (ViewQuotationLastStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_quotation_last_step, null, false, bindingComponent);
    }
}
