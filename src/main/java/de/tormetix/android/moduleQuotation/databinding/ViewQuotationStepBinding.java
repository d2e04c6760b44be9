/*
 * Exposes the views of one quotation question step: the question and subline texts, a LinearLayout
 * around the input, and three alternative inputs, a single-line EditText, a multi-line EditText
 * and a ListView. Like the last step, it carries a bindable QuotationStepModel named wrapper. That
 * model is set through the abstract setWrapper and read back with getWrapper.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.QuotationStepModel;
import de.tormetix.android.moduleQuotation.R;

public abstract class ViewQuotationStepBinding extends ViewDataBinding {
    @NonNull
    public final EditText etQuotationInputMultiLine;
    @NonNull
    public final EditText etQuotationInputSingleLine;
    @NonNull
    public final ListView lvQuotationListInput;
    @NonNull
    public final LinearLayout parentQuotationInput;
    @NonNull
    public final TextView tvQuotationQuestion;
    @NonNull
    public final TextView tvQuotationQuestionSubline;
    @Bindable
    public QuotationStepModel mWrapper;

    /**
     * The subclass must pass the six views in this positional order, which is alphabetical by
     * field name.
     */
    public ViewQuotationStepBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etQuotationInputMultiLine, EditText etQuotationInputSingleLine, ListView lvQuotationListInput, LinearLayout parentQuotationInput, TextView tvQuotationQuestion, TextView tvQuotationQuestionSubline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuotationInputMultiLine = etQuotationInputMultiLine;
        this.etQuotationInputSingleLine = etQuotationInputSingleLine;
        this.lvQuotationListInput = lvQuotationListInput;
        this.parentQuotationInput = parentQuotationInput;
        this.tvQuotationQuestion = tvQuotationQuestion;
        this.tvQuotationQuestionSubline = tvQuotationQuestionSubline;
    }

    public abstract void setWrapper(@Nullable QuotationStepModel Model);

    @Nullable
    public QuotationStepModel getWrapper() {
        // Null while no model is held.
        return mWrapper;
    }

    @NonNull
    public static ViewQuotationStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewQuotationStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached; the caller must add the returned root to a
        // container.
        return (ViewQuotationStepBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_quotation_step, null, false, bindingComponent);
    }


}
