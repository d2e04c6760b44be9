/*
 * Binds one QuotationStepModel to a quotation step layout made of a question and subline text
 * view, a single-line and a multi-line edit field, and a choice list. Setting the model, or a
 * whole-value change in one of its three observable visibility fields, sets bits in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * that depend on them. Text typed into either edit field flows back through the inverse listeners
 * into setTextInput, and each edit is also forwarded to the model's afterTextChanged. Both edit
 * fields show the same textInput and the same hint.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.tormetix.android.moduleQuotation.BR;
import de.tormetix.android.moduleQuotation.ListSelectionAdapter;
import de.tormetix.android.moduleQuotation.QuotationStepModel;

public class ViewQuotationStepBindingImpl extends ViewQuotationStepBinding {

    /**
     * Passed to mapBindings as null, meaning this layout declares no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so no extra views are looked up by id beyond the six bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    public AfterTextChangedImpl mWrapperAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // Inverse Binding Event Handlers
    public InverseBindingListener etQuotationInputMultiLineandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the multi-line field's current text and writes it into the model as textInput. If
        // no model is bound, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of Wrapper.textInput
            String textString = TextViewBindingAdapter.getTextString(etQuotationInputMultiLine);
            // The field is copied to a local so that the null check and the setter act on the same
            // model object.
            QuotationStepModel Wrapper = mWrapper;
            if (Wrapper != null) {
                Wrapper.setTextInput(textString);
            }
        }
    };
    /**
     * The single-line field writes into the same textInput property, so both edit fields drive one
     * model value.
     */
    public InverseBindingListener etQuotationInputSingleLineandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Wrapper.textInput
            String textString = TextViewBindingAdapter.getTextString(etQuotationInputSingleLine);
            QuotationStepModel Wrapper = mWrapper;
            if (Wrapper != null) {
                Wrapper.setTextInput(textString);
            }
        }
    };

    /**
     * mapBindings collects the six bound views of the inflated tree into an array, and the main
     * constructor below takes them from it.
     */
    public ViewQuotationStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Array slots are 0 root LinearLayout, 1 question, 2 subline, 3 single-line edit, 4 multi-line
     * edit and 5 list. The 3 passed to super is the number of observable slots this binding
     * watches, matching local ids 0 to 2 in onFieldChange.
     */
    public ViewQuotationStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (ListView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // The tags only served to locate the views in mapBindings, so they are cleared here.
        this.etQuotationInputMultiLine.setTag(null);
        this.etQuotationInputSingleLine.setTag(null);
        this.lvQuotationListInput.setTag(null);
        this.parentQuotationInput.setTag(null);
        this.tvQuotationQuestion.setTag(null);
        this.tvQuotationQuestionSubline.setTag(null);
        // Marks the root as belonging to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with flag 4 (0x10). 0x10
                // lies inside every mask executeBindings tests (0x1f, 0x19, 0x18, 0x1a, 0x1c), so
                // the next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set, whether from invalidation, a new model or an
        // observable change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.wrapper is accepted, and any other id returns false. A value that is not a
        // QuotationStepModel fails the cast with ClassCastException.
        if (BR.wrapper == variableId) {
            setWrapper((QuotationStepModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setWrapper(@Nullable QuotationStepModel Wrapper) {
        // The model is stored before flagging so the rebind reads the new object. Flag 3 (0x8) is
        // also inside every mask in executeBindings, so swapping the model refreshes all views.
        this.mWrapper = Wrapper;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.wrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // multi-line visibility, 1 for single-line visibility and 2 for list visibility. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeWrapperTextMultiLineVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWrapperTextSingleLineVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWrapperListViewVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeWrapperTextMultiLineVisible(androidx.databinding.ObservableField<java.lang.Boolean> WrapperTextMultiLineVisible, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set sends) sets flag 0 (0x1).
        // Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperTextSingleLineVisible(androidx.databinding.ObservableField<java.lang.Boolean> WrapperTextSingleLineVisible, int fieldId) {
        // Same rule as above for the single-line observable, setting flag 1 (0x2).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperListViewVisible(androidx.databinding.ObservableField<java.lang.Boolean> WrapperListViewVisible, int fieldId) {
        // Same rule for the list observable, setting flag 2 (0x4).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The dirty bits are snapshotted and cleared in one locked step. A change arriving during
        // the bind therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean WrapperTextMultiLineVisibleGet = false;
        int vIEWGONEVIEWVISIBLEWrapperTextMultiLineVisibleJavaLangObjectNull = 0;
        java.lang.Boolean WrapperTextMultiLineVisibleGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> WrapperTextMultiLineVisible = null;
        java.lang.String WrapperTextHint = null;
        ListSelectionAdapter WrapperChoiceAdapter = null;
        java.lang.String WrapperTextInput = null;
        AfterTextChangedImpl WrapperAfterTextChanged = null;
        boolean WrapperTextSingleLineVisibleGet = false;
        android.content.res.Resources viewGetContextGetResources = null;
        java.lang.String WrapperGetSubline = null;
        int vIEWGONEVIEWVISIBLEWrapperTextSingleLineVisibleJavaLangObjectNull = 0;
        java.lang.Boolean WrapperTextSingleLineVisibleGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> WrapperTextSingleLineVisible = null;
        boolean WrapperListViewVisibleGet = false;
        java.lang.String WrapperGetQuestionText = null;
        // The model is read once, and every later read uses this local. All locals start as null,
        // false or 0, so with no model the views get null text, no adapter and GONE visibility.
        QuotationStepModel Wrapper = mWrapper;
        int vIEWGONEVIEWVISIBLEWrapperListViewVisibleJavaLangObjectNull = 0;
        java.lang.Boolean WrapperListViewVisibleGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.Boolean> WrapperListViewVisible = null;
        boolean WrapperSublineVisible = false;
        int vIEWVISIBLEVIEWGONEWrapperSublineVisible = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means flag 0, 3 or 4 is set: the multi-line observable fired, the model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (Wrapper != null) {
                            // read Wrapper.textMultiLineVisible
                            WrapperTextMultiLineVisible = Wrapper.isTextMultiLineVisible();
                        }
                        // Registers the current observable in slot 0, or drops the registration
                        // when it is null, so later set calls on it reach onFieldChange case 0. A
                        // new model's field replaces the old one in that slot.
                        updateRegistration(0, WrapperTextMultiLineVisible);


                        // A null observable and a null stored value both end as false after
                        // safeUnbox, which hides the view with GONE.
                        if (WrapperTextMultiLineVisible != null) {
                            // read Wrapper.textMultiLineVisible.get()
                            WrapperTextMultiLineVisibleGetJavaLangObjectNull = WrapperTextMultiLineVisible.get();
                        }


                        // read safeUnbox(Wrapper.textMultiLineVisible.get())
                        WrapperTextMultiLineVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(WrapperTextMultiLineVisibleGetJavaLangObjectNull);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(WrapperTextMultiLineVisibleGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read Wrapper.textMultiLineVisible.get() ? View.VISIBLE : View.GONE
                        vIEWGONEVIEWVISIBLEWrapperTextMultiLineVisibleJavaLangObjectNull = ((WrapperTextMultiLineVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x18 means only flag 3 or 4. Hint, text, adapter and subline visibility are not
            // registered as observables, so changing them on the model without calling setWrapper
            // again leaves the views stale.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (Wrapper != null) {
                            // read Wrapper.textHint
                            WrapperTextHint = Wrapper.getTextHint();
                            // read Wrapper.textInput
                            WrapperTextInput = Wrapper.getTextInput();
                            // read Wrapper.choiceAdapter
                            WrapperChoiceAdapter = Wrapper.getChoiceAdapter();
                            // read Wrapper.sublineVisible
                            WrapperSublineVisible = Wrapper.isSublineVisible();
                        }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(WrapperSublineVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read Wrapper.sublineVisible ? View.VISIBLE : View.GONE
                        vIEWVISIBLEVIEWGONEWrapperSublineVisible = ((WrapperSublineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0x18L) != 0) {

                            // read Wrapper != null
                        if (Wrapper != null) {

                            // The listener object is created once and reused across rebinds;
                            // setValue points it at the current model.
                            if(mWrapperAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                                mWrapperAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                            }
                            WrapperAfterTextChanged = mWrapperAfterTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(Wrapper);
                        }
                }
                // Resources come from the root view's context so the model can resolve the
                // question and subline strings below.
                if ((dirtyFlags & 0x18L) != 0) {

                        // read getRoot().getContext().getResources()
                        viewGetContextGetResources = getRoot().getContext().getResources();
                }
            }
            // 0x1a covers flags 1, 3 and 4, following the same pattern as the multi-line block but
            // for slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (Wrapper != null) {
                            // read Wrapper.textSingleLineVisible
                            WrapperTextSingleLineVisible = Wrapper.isTextSingleLineVisible();
                        }
                        updateRegistration(1, WrapperTextSingleLineVisible);


                        if (WrapperTextSingleLineVisible != null) {
                            // read Wrapper.textSingleLineVisible.get()
                            WrapperTextSingleLineVisibleGetJavaLangObjectNull = WrapperTextSingleLineVisible.get();
                        }


                        // read safeUnbox(Wrapper.textSingleLineVisible.get())
                        WrapperTextSingleLineVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(WrapperTextSingleLineVisibleGetJavaLangObjectNull);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(WrapperTextSingleLineVisibleGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        // read Wrapper.textSingleLineVisible.get() ? View.VISIBLE : View.GONE
                        vIEWGONEVIEWVISIBLEWrapperTextSingleLineVisibleJavaLangObjectNull = ((WrapperTextSingleLineVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c covers flags 2, 3 and 4, registering the list visibility observable in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (Wrapper != null) {
                            // read Wrapper.listViewVisible
                            WrapperListViewVisible = Wrapper.isListViewVisible();
                        }
                        updateRegistration(2, WrapperListViewVisible);


                        if (WrapperListViewVisible != null) {
                            // read Wrapper.listViewVisible.get()
                            WrapperListViewVisibleGetJavaLangObjectNull = WrapperListViewVisible.get();
                        }


                        // read safeUnbox(Wrapper.listViewVisible.get())
                        WrapperListViewVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(WrapperListViewVisibleGetJavaLangObjectNull);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(WrapperListViewVisibleGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read Wrapper.listViewVisible.get() ? View.VISIBLE : View.GONE
                        vIEWGONEVIEWVISIBLEWrapperListViewVisibleJavaLangObjectNull = ((WrapperListViewVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

                // With no model, the question and subline stay null and are passed to setText as
                // null.
                if (Wrapper != null) {
                    // read Wrapper.getSubline(viewGetContextGetResources)
                    WrapperGetSubline = Wrapper.getSubline(viewGetContextGetResources);
                    // read Wrapper.getQuestionText(viewGetContextGetResources)
                    WrapperGetQuestionText = Wrapper.getQuestionText(viewGetContextGetResources);
                }
            // TextViewBindingAdapter.setText skips the update when the contents are unchanged, so
            // text the inverse listener has just written back does not reset the field while the
            // user types.
            TextViewBindingAdapter.setText(this.etQuotationInputMultiLine, WrapperTextInput);
            this.etQuotationInputMultiLine.setHint(WrapperTextHint);
            // The watcher sends afterTextChanged to the model and fires the inverse listener on
            // each change, which updates textInput. The two nulls mean no beforeTextChanged or
            // onTextChanged hook.
            TextViewBindingAdapter.setTextWatcher(this.etQuotationInputMultiLine, null, null, WrapperAfterTextChanged, etQuotationInputMultiLineandroidTextAttrChanged);
            // The single-line field receives the same text, hint and watcher setup, only with its
            // own inverse listener.
            TextViewBindingAdapter.setText(this.etQuotationInputSingleLine, WrapperTextInput);
            this.etQuotationInputSingleLine.setHint(WrapperTextHint);
            TextViewBindingAdapter.setTextWatcher(this.etQuotationInputSingleLine, null, null, WrapperAfterTextChanged, etQuotationInputSingleLineandroidTextAttrChanged);
            // The adapter is set again on every model or full rebind; a null adapter leaves the
            // list empty.
            this.lvQuotationListInput.setAdapter(WrapperChoiceAdapter);
            TextViewBindingAdapter.setText(this.tvQuotationQuestion, WrapperGetQuestionText);
            TextViewBindingAdapter.setText(this.tvQuotationQuestionSubline, WrapperGetSubline);

            this.tvQuotationQuestionSubline.setVisibility(vIEWVISIBLEVIEWGONEWrapperSublineVisible);
        }
        // Visibility is applied outside the 0x18 block so that one observable firing touches only
        // its own view. For example, if only 0x1 is set, 0x1 & 0x18 is 0, so text and adapter are
        // untouched, while 0x1 & 0x19 is nonzero, so only the multi-line field changes visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            this.etQuotationInputMultiLine.setVisibility(vIEWGONEVIEWVISIBLEWrapperTextMultiLineVisibleJavaLangObjectNull);
        }
        // Runs for flags 1, 3 or 4; a lone list change (0x4) does not reach this view.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.etQuotationInputSingleLine.setVisibility(vIEWGONEVIEWVISIBLEWrapperTextSingleLineVisibleJavaLangObjectNull);
        }
        // Runs for flags 2, 3 or 4, applying the list's VISIBLE or GONE state.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.lvQuotationListInput.setVisibility(vIEWGONEVIEWVISIBLEWrapperListViewVisibleJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        /**
         * The model that receives text edits, replaced on each rebind in which a model is present.
         */
        public QuotationStepModel value;
        @Override
        public void afterTextChanged(Editable editable) { 
            // Forwards every edit to the model. This listener is only handed out by setValue when
            // value is non-null.
            value.afterTextChanged(editable); 
        }
        /**
         * Returns null for a null model so that no after-text callback gets installed, and
         * otherwise returns itself so it can be assigned in one expression.
         */
        public AfterTextChangedImpl setValue(QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Wrapper.textMultiLineVisible
        flag 1 (0x2L): Wrapper.textSingleLineVisible
        flag 2 (0x4L): Wrapper.listViewVisible
        flag 3 (0x8L): Wrapper
        flag 4 (0x10L): null
        flag 5 (0x20L): Wrapper.sublineVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Wrapper.sublineVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Wrapper.textMultiLineVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): Wrapper.textMultiLineVisible.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): Wrapper.textSingleLineVisible.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): Wrapper.textSingleLineVisible.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): Wrapper.listViewVisible.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): Wrapper.listViewVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
