/*
 * Binds a quotation contact form to a QuotationStepModel held in the inherited mWrapper field: six
 * text inputs with clear buttons, three gender radio buttons, a submit button, a cancel link and a
 * disclaimer text. Model changes come in through setWrapper, invalidateAll and onFieldChange.
 * These only set bits in mDirtyFlags under a lock and request a rebind; executeBindings later
 * takes and clears the bits and pushes just the affected values into the views. User input flows
 * back through inverse listeners, which copy typed text or radio state into the model, and through
 * small listener classes that forward clicks and text edits to model methods. Bit 14 marks a new
 * model and bit 15 the first bind, and every value-based update mask includes both, so either bit
 * refreshes all views.
 */
package de.tormetix.android.moduleQuotation.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.tormetix.android.moduleQuotation.BR;
import de.tormetix.android.moduleQuotation.QuotationStepModel;
import de.tormetix.android.moduleQuotation.R;

/**
 * After construction, every read or write of mDirtyFlags happens inside synchronized(this), so
 * callbacks from the model and the binding pass never interleave on the flag word. The view fields
 * themselves are declared in the superclass and filled by the constructor from the bindings array.
 */
public class ViewQuotationLastStepBindingImpl extends ViewQuotationLastStepBinding  {

    /**
     * With no included sub-layouts, mapBindings creates no child bindings, so hasPendingBindings
     * only has this binding's own flags to check.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array for views that mapBindings finds by id
     * rather than by a binding tag; these views carry no bound expression but still need to be
     * reachable as fields.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 19 to 22 continue after slots 0 to 18, which are used by the tagged views, giving
        // the total of 23 that the first constructor passes to mapBindings.
        sViewsWithIds.put(R.id.parent_quotation_last_step_input, 19);
        sViewsWithIds.put(R.id.tv_contact_data, 20);
        sViewsWithIds.put(R.id.rg_gender, 21);
        sViewsWithIds.put(R.id.tv_mandatory, 22);
    }
    // views
    public final android.widget.ScrollView mboundView0;
    // variables
    public OnClickListenerImpl mWrapperOnSendClickAndroidViewViewOnClickListener;
    /**
     * Each cached click adapter is created the first time executeBindings sees a non-null model
     * and is reused afterwards, with setValue pointing it at the current model. The same instance
     * is reinstalled on each rebind instead of a new object being allocated per pass.
     */
    public OnClickListenerImpl5 mWrapperOnCancelClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mWrapperClearFirstnameInputAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mWrapperClearPhoneInputAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mWrapperClearEmailInputAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mWrapperClearCityInputAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mWrapperClearSurnameInputAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mWrapperClearZipInputAndroidViewViewOnClickListener;
    /**
     * The text-change adapters are cached the same way as the click adapters above, one per
     * EditText, and are handed to setTextWatcher together with the matching inverse listener.
     */
    public OnTextChangedImpl mWrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    public OnTextChangedImpl4 mWrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    public OnTextChangedImpl3 mWrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    public OnTextChangedImpl1 mWrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    public OnTextChangedImpl5 mWrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    public OnTextChangedImpl2 mWrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etQuotationCityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on etQuotationCity, after each
        // edit, and copies the field's current text into the model's contactCity so the model
        // follows the input.
        @Override
        public void onChange() {
            // Inverse of wrapper.contactCity.get()
            //         is wrapper.contactCity.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationCity);
            // localize variables for thread safety
            // wrapper.contactCity
            androidx.databinding.ObservableField<java.lang.String> wrapperContactCity = null;
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;
            // wrapper.contactCity != null
            boolean wrapperContactCityJavaLangObjectNull = false;

            // mWrapper is read at call time rather than captured, so this listener needs no
            // rebinding when a new model is set. With no model, or a model whose contactCity field
            // is null, the typed text is not stored anywhere.
            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapperContactCity = wrapper.getContactCity();

                wrapperContactCityJavaLangObjectNull = (wrapperContactCity) != (null);
                if (wrapperContactCityJavaLangObjectNull) {

                    // Setting the field notifies slot 10, which marks 0x400 dirty and schedules
                    // setText back onto the same EditText. TextViewBindingAdapter.setText skips
                    // text equal to what the view already shows, so this round trip ends there
                    // instead of firing the watcher again.
                    wrapperContactCity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse of the email binding: after each edit in etQuotationEmail it writes the text into
     * contactEmail, which is observed under slot 2 (bit 0x4). That notification then leads to a
     * setText that finds the same text already in the view.
     */
    public androidx.databinding.InverseBindingListener etQuotationEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactEmail.get()
            //         is wrapper.contactEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationEmail);
            // localize variables for thread safety
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper.contactEmail != null
            boolean wrapperContactEmailJavaLangObjectNull = false;
            // wrapper.contactEmail
            androidx.databinding.ObservableField<java.lang.String> wrapperContactEmail = null;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            // Both null checks must pass before anything is written; otherwise the edit stays only
            // in the EditText and the model keeps its old value.
            if (wrapperJavaLangObjectNull) {

                wrapperContactEmail = wrapper.getContactEmail();

                wrapperContactEmailJavaLangObjectNull = (wrapperContactEmail) != (null);
                if (wrapperContactEmailJavaLangObjectNull) {

                    wrapperContactEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse of the first-name binding: copies etQuotationFirstName's text into contactFirstname,
     * which is observed under slot 8 (bit 0x100). It follows the same null rules as the city
     * listener.
     */
    public androidx.databinding.InverseBindingListener etQuotationFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactFirstname.get()
            //         is wrapper.contactFirstname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationFirstName);
            // localize variables for thread safety
            // wrapper.contactFirstname != null
            boolean wrapperContactFirstnameJavaLangObjectNull = false;
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper.contactFirstname
            androidx.databinding.ObservableField<java.lang.String> wrapperContactFirstname = null;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapperContactFirstname = wrapper.getContactFirstname();

                wrapperContactFirstnameJavaLangObjectNull = (wrapperContactFirstname) != (null);
                if (wrapperContactFirstnameJavaLangObjectNull) {

                    wrapperContactFirstname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse of the phone binding: copies etQuotationPhone's text into contactPhone, which is
     * observed under slot 9 (bit 0x200). The text is stored as a plain String, with no filtering
     * or checking here.
     */
    public androidx.databinding.InverseBindingListener etQuotationPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactPhone.get()
            //         is wrapper.contactPhone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationPhone);
            // localize variables for thread safety
            // wrapper.contactPhone != null
            boolean wrapperContactPhoneJavaLangObjectNull = false;
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper.contactPhone
            androidx.databinding.ObservableField<java.lang.String> wrapperContactPhone = null;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapperContactPhone = wrapper.getContactPhone();

                wrapperContactPhoneJavaLangObjectNull = (wrapperContactPhone) != (null);
                if (wrapperContactPhoneJavaLangObjectNull) {

                    wrapperContactPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse of the surname binding: copies etQuotationSurname's text into contactSurname, which
     * is observed under slot 4 (bit 0x10). It is invoked by the watcher installed in
     * executeBindings.
     */
    public androidx.databinding.InverseBindingListener etQuotationSurnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactSurname.get()
            //         is wrapper.contactSurname.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationSurname);
            // localize variables for thread safety
            // wrapper.contactSurname
            androidx.databinding.ObservableField<java.lang.String> wrapperContactSurname = null;
            // wrapper.contactSurname != null
            boolean wrapperContactSurnameJavaLangObjectNull = false;
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapperContactSurname = wrapper.getContactSurname();

                wrapperContactSurnameJavaLangObjectNull = (wrapperContactSurname) != (null);
                if (wrapperContactSurnameJavaLangObjectNull) {

                    wrapperContactSurname.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse of the zip binding: copies etQuotationZip's text into contactZIP, which is observed
     * under slot 13. Its dirty mask in executeBindings is 0xe000, which is bit 13 plus bits 14 and
     * 15.
     */
    public androidx.databinding.InverseBindingListener etQuotationZipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactZIP.get()
            //         is wrapper.contactZIP.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuotationZip);
            // localize variables for thread safety
            // wrapper.contactZIP
            androidx.databinding.ObservableField<java.lang.String> wrapperContactZIP = null;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;
            // wrapper.contactZIP != null
            boolean wrapperContactZIPJavaLangObjectNull = false;
            // wrapper
            QuotationStepModel wrapper = mWrapper;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapperContactZIP = wrapper.getContactZIP();

                wrapperContactZIPJavaLangObjectNull = (wrapperContactZIP) != (null);
                if (wrapperContactZIPJavaLangObjectNull) {

                    wrapperContactZIP.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Called when rbDivers changes checked state and passes the new state to setContactDivers.
     * This is a plain setter, not an observable field, so no dirty bit is set; the model's value
     * reaches the button again only when bit 14 or 15 triggers the 0xc000 block.
     */
    public androidx.databinding.InverseBindingListener rbDiversandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactDivers
            //         is wrapper.setContactDivers((boolean) callbackArg_0)
            boolean callbackArg_0 = rbDivers.isChecked();
            // localize variables for thread safety
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            // Without a model the new checked state is dropped, and the RadioButton keeps its own
            // state.
            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapper.setContactDivers(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for rbMr and setContactMale. Each radio button reports its own state, so a
     * selection switching from rbMrs to rbMr fires both this listener with true and the rbMrs
     * listener with false.
     */
    public androidx.databinding.InverseBindingListener rbMrandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactMale
            //         is wrapper.setContactMale((boolean) callbackArg_0)
            boolean callbackArg_0 = rbMr.isChecked();
            // localize variables for thread safety
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapper.setContactMale(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for rbMrs and setContactFemale. The model receives one setter call per button
     * whose state changed, in the order the RadioGroup updates them.
     */
    public androidx.databinding.InverseBindingListener rbMrsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of wrapper.contactFemale
            //         is wrapper.setContactFemale((boolean) callbackArg_0)
            boolean callbackArg_0 = rbMrs.isChecked();
            // localize variables for thread safety
            // wrapper
            QuotationStepModel wrapper = mWrapper;
            // wrapper != null
            boolean wrapperJavaLangObjectNull = false;

            wrapperJavaLangObjectNull = (wrapper) != (null);
            if (wrapperJavaLangObjectNull) {

                wrapper.setContactFemale(((boolean) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 23-slot array, using binding tags for
     * slots 0 to 18 and sViewsWithIds for slots 19 to 22. The array is then handed to the second
     * constructor.
     */
    public ViewQuotationLastStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ViewQuotationLastStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots this binding can register, matching local field
        // ids 0 to 13 handled in onFieldChange. The casts fix which array slot becomes which
        // superclass view field, so the slot order must stay in step with the layout's tags.
        super(bindingComponent, root, 14
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the binding tags each bound view carried in the layout now that mapBindings has
        // located it. After this the views' tag property is free for other uses.
        this.btnSubmitQuotation.setTag(null);
        this.deleteCity.setTag(null);
        this.deleteEmail.setTag(null);
        this.deleteFirstName.setTag(null);
        this.deletePhone.setTag(null);
        this.deleteSurname.setTag(null);
        this.deleteZip.setTag(null);
        this.etQuotationCity.setTag(null);
        this.etQuotationEmail.setTag(null);
        this.etQuotationFirstName.setTag(null);
        this.etQuotationPhone.setTag(null);
        this.etQuotationSurname.setTag(null);
        this.etQuotationZip.setTag(null);
        // Slot 0 is the root ScrollView. This class keeps it as its own field rather than passing
        // it to the superclass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rbDivers.setTag(null);
        this.rbMr.setTag(null);
        this.rbMrs.setTag(null);
        this.tvCancel.setTag(null);
        this.tvImpressumAgbs.setTag(null);
        // Attaches this binding to the root view so the binding can be fetched from the view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings with only bit 15 set. Until that pass runs, the
        // views show their layout defaults and no listeners are attached.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: any pending bits are replaced by bit 15 alone. That loses nothing,
     * because every mask tested in executeBindings contains 0x8000, so a full refresh follows; the
     * field's initial all-ones value is also overwritten here by the constructor's call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings has work left. There are no child bindings to ask, so
     * this is the whole answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.wrapper is accepted. Any other id returns false, telling the caller the layout has
     * no such variable. A value of the wrong type makes the cast throw ClassCastException, while
     * null is passed through to setWrapper.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.wrapper == variableId) {
            setWrapper((QuotationStepModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The model reference is stored before the lock, then bit 14 is set, observers of this
     * binding's wrapper property are notified, and a rebind is requested. A null model is allowed:
     * the next pass unregisters all 14 observable slots, removes the click listeners, clears the
     * texts, hides every clear button and disables submit.
     */
    @Override
    public void setWrapper(QuotationStepModel Wrapper) {
        this.mWrapper = Wrapper;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.wrapper);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, and each
     * case turns it into dirty bit 1 shifted left by the slot. For example, a change in
     * contactZipHasValue arrives as slot 6 and sets 0x40. Unknown slots return false and mark
     * nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWrapperContactFirstNameHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWrapperContactPhoneHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeWrapperContactEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWrapperIsSubmitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeWrapperContactSurname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeWrapperContactSurnameHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeWrapperContactZipHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeWrapperContactCityHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeWrapperContactFirstname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeWrapperContactPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeWrapperContactCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeWrapperContactEmailHasValue((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeWrapperSubmitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeWrapperContactZIP((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR._all marks the bit; that is the id ObservableField reports when set replaces
     * its value. Returning true tells the framework a rebind is needed, while any other fieldId is
     * ignored and returns false.
     */
    public final boolean onChangeWrapperContactFirstNameHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactPhoneHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactEmail(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 watches isSubmitEnabled for the submit button's text color only. Slot 12 below reads
     * isSubmitEnabled again for setEnabled, so the two properties are refreshed by separate bits.
     */
    public final boolean onChangeWrapperIsSubmitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactSurname(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactSurnameHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactZipHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactCityHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactFirstname(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactPhone(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactCity(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactEmailHasValue(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12's bit 0x1000 feeds the 0xd000 mask that drives btnSubmitQuotation.setEnabled. The
     * color update uses bit 0x8 instead.
     */
    public final boolean onChangeWrapperSubmitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWrapperContactZIP(androidx.databinding.ObservableField<java.lang.String> Wrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A model change arriving while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a concurrent setWrapper cannot switch models
        // halfway through a pass. The new model's bit 14 brings a further pass.
        QuotationStepModel wrapper = mWrapper;
        // Every local starts as null, false or 0. When the model or one of its fields is null, the
        // matching view therefore receives null text, GONE visibility, an unchecked state or a
        // disabled button.
        java.lang.CharSequence wrapperDisclaimer = null;
        boolean wrapperContactMale = false;
        boolean wrapperContactFemale = false;
        boolean wrapperContactDivers = false;
        OnTextChangedImpl wrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl1 wrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl2 wrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl3 wrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl4 wrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnTextChangedImpl5 wrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        android.view.View.OnClickListener wrapperSendClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperCancelClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearCityInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearZipInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearSurnameInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearPhoneInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearFirstnameInputAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener wrapperClearEmailInputAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactFirstNameHasValue = null;
        java.lang.Boolean wrapperContactFirstNameHasValueGet = null;
        boolean safeUnboxWrapperContactFirstNameHasValueGet = false;
        int wrapperContactFirstNameHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactPhoneHasValue = null;
        java.lang.Boolean wrapperContactPhoneHasValueGet = null;
        boolean safeUnboxWrapperContactPhoneHasValueGet = false;
        int wrapperContactPhoneHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactSurnameHasValue = null;
        java.lang.Boolean wrapperContactSurnameHasValueGet = null;
        boolean safeUnboxWrapperContactSurnameHasValueGet = false;
        int wrapperContactSurnameHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactZipHasValue = null;
        java.lang.Boolean wrapperContactZipHasValueGet = null;
        boolean safeUnboxWrapperContactZipHasValueGet = false;
        int wrapperContactZipHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactCityHasValue = null;
        java.lang.Boolean wrapperContactCityHasValueGet = null;
        boolean safeUnboxWrapperContactCityHasValueGet = false;
        int wrapperContactCityHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperContactEmailHasValue = null;
        java.lang.Boolean wrapperContactEmailHasValueGet = null;
        boolean safeUnboxWrapperContactEmailHasValueGet = false;
        int wrapperContactEmailHasValueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperSubmitEnabled1 = null;
        java.lang.Boolean wrapperSubmitEnabledGet = null;
        boolean safeUnboxWrapperSubmitEnabledGet = false;
        int colorSubmitButtonTextColorEnabledSubmitButtonTextColorDisabled = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> wrapperSubmitEnabled = null;
        java.lang.Boolean wrapperSubmitEnabledGet1 = null;
        boolean wrapperAndroidDatabindingObservableFieldsBooleanGet = false;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactEmail = null;
        java.lang.String wrapperContactEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactSurname = null;
        java.lang.String wrapperContactSurnameGet = null;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactFirstname = null;
        java.lang.String wrapperContactFirstnameGet = null;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactPhone = null;
        java.lang.String wrapperContactPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactCity = null;
        java.lang.String wrapperContactCityGet = null;
        androidx.databinding.ObservableField<java.lang.String> wrapperContactZIP = null;
        java.lang.String wrapperContactZIPGet = null;

        // 0xffff covers bits 0 to 15. Only those bits are ever set in mDirtyFlags, so a zero here
        // means nothing needs reading.
        if ((dirtyFlags & 0xffffL) != 0) {

            // 0xc001 is bit 0 for contactFirstNameHasValue plus bits 14 and 15. The field is
            // re-read when it notifies, when the model changes, or on the first bind.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactFirstNameHasValue
                        wrapperContactFirstNameHasValue = wrapper.getContactFirstNameHasValue();
                    }
                // Moves slot 0's observer onto the current model's field and drops the one on the
                // previous object. This is needed after setWrapper, since a new model brings new
                // field objects; passing null just unregisters the slot.
                updateRegistration(0, wrapperContactFirstNameHasValue);


                // safeUnbox turns a null Boolean into false. A field holding true gives VISIBLE
                // for deleteFirstName, while false, null or a missing field gives GONE.
                if (wrapperContactFirstNameHasValue != null) {
                    // read wrapper.contactFirstNameHasValue.get()
                    wrapperContactFirstNameHasValueGet = wrapperContactFirstNameHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactFirstNameHasValue.get())
                safeUnboxWrapperContactFirstNameHasValueGet = ViewDataBinding.safeUnbox(wrapperContactFirstNameHasValueGet);
                if((dirtyFlags & 0xc001L) != 0) {
                    if(safeUnboxWrapperContactFirstNameHasValueGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactFirstNameHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactFirstNameHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactFirstNameHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same visibility pattern for deletePhone, driven by contactPhoneHasValue under slot 1
            // (bit 0x2).
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactPhoneHasValue
                        wrapperContactPhoneHasValue = wrapper.getContactPhoneHasValue();
                    }
                updateRegistration(1, wrapperContactPhoneHasValue);


                if (wrapperContactPhoneHasValue != null) {
                    // read wrapper.contactPhoneHasValue.get()
                    wrapperContactPhoneHasValueGet = wrapperContactPhoneHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactPhoneHasValue.get())
                safeUnboxWrapperContactPhoneHasValueGet = ViewDataBinding.safeUnbox(wrapperContactPhoneHasValueGet);
                if((dirtyFlags & 0xc002L) != 0) {
                    if(safeUnboxWrapperContactPhoneHasValueGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactPhoneHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactPhoneHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactPhoneHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With mask 0xc000, this block runs only on a new model or a full invalidation. The
            // disclaimer, the three gender flags and every method-reference listener are read only
            // here. If the model changes contactMale without a new setWrapper call, rbMr keeps its
            // old state.
            if ((dirtyFlags & 0xc000L) != 0) {

                    // When the model is null none of these locals is assigned. The views then get
                    // null click listeners and a null OnTextChanged, which removes the forwarding
                    // to the old model.
                    if (wrapper != null) {
                        // read wrapper::onSurnameTextChanged
                        wrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mWrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                        // read wrapper::onSendClick
                        wrapperSendClickAndroidViewViewOnClickListener = (((mWrapperOnSendClickAndroidViewViewOnClickListener == null) ? (mWrapperOnSendClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mWrapperOnSendClickAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::clearEmailInput
                        wrapperClearEmailInputAndroidViewViewOnClickListener = (((mWrapperClearEmailInputAndroidViewViewOnClickListener == null) ? (mWrapperClearEmailInputAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mWrapperClearEmailInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::onFirstNameTextChanged
                        wrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mWrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                        // read wrapper.disclaimer()
                        wrapperDisclaimer = wrapper.disclaimer();
                        // read wrapper::clearCityInput
                        wrapperClearCityInputAndroidViewViewOnClickListener = (((mWrapperClearCityInputAndroidViewViewOnClickListener == null) ? (mWrapperClearCityInputAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mWrapperClearCityInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::clearPhoneInput
                        wrapperClearPhoneInputAndroidViewViewOnClickListener = (((mWrapperClearPhoneInputAndroidViewViewOnClickListener == null) ? (mWrapperClearPhoneInputAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mWrapperClearPhoneInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::clearZipInput
                        wrapperClearZipInputAndroidViewViewOnClickListener = (((mWrapperClearZipInputAndroidViewViewOnClickListener == null) ? (mWrapperClearZipInputAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mWrapperClearZipInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper.contactDivers
                        wrapperContactDivers = wrapper.getContactDivers();
                        // read wrapper::onEmailTextChanged
                        wrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mWrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                        // read wrapper.contactFemale
                        wrapperContactFemale = wrapper.getContactFemale();
                        // read wrapper::onCancelClick
                        wrapperCancelClickAndroidViewViewOnClickListener = (((mWrapperOnCancelClickAndroidViewViewOnClickListener == null) ? (mWrapperOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mWrapperOnCancelClickAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::clearSurnameInput
                        wrapperClearSurnameInputAndroidViewViewOnClickListener = (((mWrapperClearSurnameInputAndroidViewViewOnClickListener == null) ? (mWrapperClearSurnameInputAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mWrapperClearSurnameInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper::onPhoneTextChanged
                        wrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl3()) : mWrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                        // read wrapper::onZipTextChanged
                        wrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl4()) : mWrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                        // read wrapper::clearFirstnameInput
                        wrapperClearFirstnameInputAndroidViewViewOnClickListener = (((mWrapperClearFirstnameInputAndroidViewViewOnClickListener == null) ? (mWrapperClearFirstnameInputAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mWrapperClearFirstnameInputAndroidViewViewOnClickListener).setValue(wrapper));
                        // read wrapper.contactMale
                        wrapperContactMale = wrapper.getContactMale();
                        // read wrapper::onCityTextChanged
                        wrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mWrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mWrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl5()) : mWrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(wrapper));
                    }
            }
            // 0xc004 covers bit 2, so the email text is re-read whenever contactEmail is set,
            // including by the email inverse listener.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactEmail
                        wrapperContactEmail = wrapper.getContactEmail();
                    }
                updateRegistration(2, wrapperContactEmail);


                if (wrapperContactEmail != null) {
                    // read wrapper.contactEmail.get()
                    wrapperContactEmailGet = wrapperContactEmail.get();
                }
            }
            // Slot 3 drives the submit text color. For example, if isSubmitEnabled holds true,
            // submit_button_text_color_enabled is looked up; if it holds false or null, the
            // disabled color is used.
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.isSubmitEnabled
                        wrapperSubmitEnabled1 = wrapper.isSubmitEnabled();
                    }
                updateRegistration(3, wrapperSubmitEnabled1);


                if (wrapperSubmitEnabled1 != null) {
                    // read wrapper.isSubmitEnabled.get()
                    wrapperSubmitEnabledGet = wrapperSubmitEnabled1.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.isSubmitEnabled.get())
                safeUnboxWrapperSubmitEnabledGet = ViewDataBinding.safeUnbox(wrapperSubmitEnabledGet);
                if((dirtyFlags & 0xc008L) != 0) {
                    if(safeUnboxWrapperSubmitEnabledGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.isSubmitEnabled.get()) ? @color/submit_button_text_color_enabled : @color/submit_button_text_color_disabled
                colorSubmitButtonTextColorEnabledSubmitButtonTextColorDisabled = ((safeUnboxWrapperSubmitEnabledGet) ? (ViewDataBinding.getColorFromResource(this.btnSubmitQuotation, R.color.submit_button_text_color_enabled)) : (ViewDataBinding.getColorFromResource(this.btnSubmitQuotation, R.color.submit_button_text_color_disabled)));
            }
            // Surname text under slot 4 (bit 0x10). The value read here is applied to
            // etQuotationSurname in the second phase below.
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactSurname
                        wrapperContactSurname = wrapper.getContactSurname();
                    }
                updateRegistration(4, wrapperContactSurname);


                if (wrapperContactSurname != null) {
                    // read wrapper.contactSurname.get()
                    wrapperContactSurnameGet = wrapperContactSurname.get();
                }
            }
            // deleteSurname visibility under slot 5 (bit 0x20), with the same null-to-GONE rule as
            // the other clear buttons.
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactSurnameHasValue
                        wrapperContactSurnameHasValue = wrapper.getContactSurnameHasValue();
                    }
                updateRegistration(5, wrapperContactSurnameHasValue);


                if (wrapperContactSurnameHasValue != null) {
                    // read wrapper.contactSurnameHasValue.get()
                    wrapperContactSurnameHasValueGet = wrapperContactSurnameHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactSurnameHasValue.get())
                safeUnboxWrapperContactSurnameHasValueGet = ViewDataBinding.safeUnbox(wrapperContactSurnameHasValueGet);
                if((dirtyFlags & 0xc020L) != 0) {
                    if(safeUnboxWrapperContactSurnameHasValueGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactSurnameHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactSurnameHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactSurnameHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // deleteZip visibility under slot 6 (bit 0x40).
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactZipHasValue
                        wrapperContactZipHasValue = wrapper.getContactZipHasValue();
                    }
                updateRegistration(6, wrapperContactZipHasValue);


                if (wrapperContactZipHasValue != null) {
                    // read wrapper.contactZipHasValue.get()
                    wrapperContactZipHasValueGet = wrapperContactZipHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactZipHasValue.get())
                safeUnboxWrapperContactZipHasValueGet = ViewDataBinding.safeUnbox(wrapperContactZipHasValueGet);
                if((dirtyFlags & 0xc040L) != 0) {
                    if(safeUnboxWrapperContactZipHasValueGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactZipHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactZipHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactZipHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // deleteCity visibility under slot 7 (bit 0x80).
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactCityHasValue
                        wrapperContactCityHasValue = wrapper.getContactCityHasValue();
                    }
                updateRegistration(7, wrapperContactCityHasValue);


                if (wrapperContactCityHasValue != null) {
                    // read wrapper.contactCityHasValue.get()
                    wrapperContactCityHasValueGet = wrapperContactCityHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactCityHasValue.get())
                safeUnboxWrapperContactCityHasValueGet = ViewDataBinding.safeUnbox(wrapperContactCityHasValueGet);
                if((dirtyFlags & 0xc080L) != 0) {
                    if(safeUnboxWrapperContactCityHasValueGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactCityHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactCityHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactCityHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // First-name text under slot 8 (bit 0x100).
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactFirstname
                        wrapperContactFirstname = wrapper.getContactFirstname();
                    }
                updateRegistration(8, wrapperContactFirstname);


                if (wrapperContactFirstname != null) {
                    // read wrapper.contactFirstname.get()
                    wrapperContactFirstnameGet = wrapperContactFirstname.get();
                }
            }
            // Phone text under slot 9 (bit 0x200).
            if ((dirtyFlags & 0xc200L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactPhone
                        wrapperContactPhone = wrapper.getContactPhone();
                    }
                updateRegistration(9, wrapperContactPhone);


                if (wrapperContactPhone != null) {
                    // read wrapper.contactPhone.get()
                    wrapperContactPhoneGet = wrapperContactPhone.get();
                }
            }
            // City text under slot 10 (bit 0x400).
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactCity
                        wrapperContactCity = wrapper.getContactCity();
                    }
                updateRegistration(10, wrapperContactCity);


                if (wrapperContactCity != null) {
                    // read wrapper.contactCity.get()
                    wrapperContactCityGet = wrapperContactCity.get();
                }
            }
            // deleteEmail visibility under slot 11 (bit 0x800).
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactEmailHasValue
                        wrapperContactEmailHasValue = wrapper.getContactEmailHasValue();
                    }
                updateRegistration(11, wrapperContactEmailHasValue);


                if (wrapperContactEmailHasValue != null) {
                    // read wrapper.contactEmailHasValue.get()
                    wrapperContactEmailHasValueGet = wrapperContactEmailHasValue.get();
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactEmailHasValue.get())
                safeUnboxWrapperContactEmailHasValueGet = ViewDataBinding.safeUnbox(wrapperContactEmailHasValueGet);
                if((dirtyFlags & 0xc800L) != 0) {
                    if(safeUnboxWrapperContactEmailHasValueGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read ViewDataBinding.safeUnbox(wrapper.contactEmailHasValue.get()) ? View.VISIBLE : View.GONE
                wrapperContactEmailHasValueViewVISIBLEViewGONE = ((safeUnboxWrapperContactEmailHasValueGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd000 is bit 12 plus bits 14 and 15. It re-reads isSubmitEnabled under its own
            // slot, and a null value unboxes to false, so the button is disabled.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.isSubmitEnabled
                        wrapperSubmitEnabled = wrapper.isSubmitEnabled();
                    }
                updateRegistration(12, wrapperSubmitEnabled);


                if (wrapperSubmitEnabled != null) {
                    // read wrapper.isSubmitEnabled.get()
                    wrapperSubmitEnabledGet1 = wrapperSubmitEnabled.get();
                }

                // read ViewDataBinding.safeUnbox(wrapper.isSubmitEnabled.get())
                wrapperAndroidDatabindingObservableFieldsBooleanGet = ViewDataBinding.safeUnbox(wrapperSubmitEnabledGet1);
            }
            // 0xe000 is bit 13 plus bits 14 and 15, used for the zip text. Zip is the only text
            // field whose bit lies in the second hex digit from the top.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (wrapper != null) {
                        // read wrapper.contactZIP
                        wrapperContactZIP = wrapper.getContactZIP();
                    }
                updateRegistration(13, wrapperContactZIP);


                if (wrapperContactZIP != null) {
                    // read wrapper.contactZIP.get()
                    wrapperContactZIPGet = wrapperContactZIP.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc001L) != 0) {

            // All reads are done by this point, and the views are updated from the locals. Each
            // guard repeats its read block's mask, so a view is touched only when its inputs may
            // have changed.
            this.deleteFirstName.setVisibility(wrapperContactFirstNameHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.deletePhone.setVisibility(wrapperContactPhoneHasValueViewVISIBLEViewGONE);
        }
        // Listener wiring and the non-observable values are applied only with bit 14 or 15,
        // matching the read block that filled these locals.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.btnSubmitQuotation.setOnClickListener(wrapperSendClickAndroidViewViewOnClickListener);
            this.deleteCity.setOnClickListener(wrapperClearCityInputAndroidViewViewOnClickListener);
            this.deleteEmail.setOnClickListener(wrapperClearEmailInputAndroidViewViewOnClickListener);
            this.deleteFirstName.setOnClickListener(wrapperClearFirstnameInputAndroidViewViewOnClickListener);
            this.deletePhone.setOnClickListener(wrapperClearPhoneInputAndroidViewViewOnClickListener);
            this.deleteSurname.setOnClickListener(wrapperClearSurnameInputAndroidViewViewOnClickListener);
            this.deleteZip.setOnClickListener(wrapperClearZipInputAndroidViewViewOnClickListener);
            // Each watcher passes the edit first to the model's text-changed method, through the
            // cached adapter, and then to the inverse listener that stores the text. Rebinding
            // replaces the watcher this adapter added before, rather than stacking another one.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnCityTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationCityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnFirstNameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnPhoneTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationSurname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnSurnameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationSurnameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuotationZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, wrapperOnZipTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuotationZipandroidTextAttrChanged);
            // Checked states come from plain model getters read in the 0xc000 block, so they are
            // pushed only on the first bind or after a new model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbDivers, wrapperContactDivers);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMr, wrapperContactMale);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMrs, wrapperContactFemale);
            this.tvCancel.setOnClickListener(wrapperCancelClickAndroidViewViewOnClickListener);
            // The disclaimer is read as a CharSequence from wrapper.disclaimer() and set once per
            // model. A null model leaves it null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvImpressumAgbs, wrapperDisclaimer);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.deleteCity.setVisibility(wrapperContactCityHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // Runs after the city inverse listener stores text. The adapter compares it with the
            // view's current text and leaves the field alone when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationCity, wrapperContactCityGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.deleteEmail.setVisibility(wrapperContactEmailHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationEmail, wrapperContactEmailGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationFirstName, wrapperContactFirstnameGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationPhone, wrapperContactPhoneGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationSurname, wrapperContactSurnameGet);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuotationZip, wrapperContactZIPGet);
        }
        // Enabled state and text color are updated under different bits, 0x1000 and 0x8, but both
        // come from isSubmitEnabled.
        if ((dirtyFlags & 0xd000L) != 0) {

            this.btnSubmitQuotation.setEnabled(wrapperAndroidDatabindingObservableFieldsBooleanGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.btnSubmitQuotation.setTextColor(colorSubmitButtonTextColorEnabledSubmitButtonTextColorDisabled);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.deleteZip.setVisibility(wrapperContactZipHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            this.deleteSurname.setVisibility(wrapperContactSurnameHasValueViewVISIBLEViewGONE);
        }
        // These inverse listeners read mWrapper at event time rather than capturing a model, so
        // they are attached once on the first bind and never again.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbDivers, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbDiversandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbMr, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbMrandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbMrs, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbMrsandroidCheckedAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each rebind that has a
         * non-null model.
         */
        public QuotationStepModel value;
        /**
         * Returns null for a null model, so the caller installs no listener instead of one that
         * would dereference null. The old value is still stored in this object.
         */
        public OnClickListenerImpl setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards submit-button clicks to onSendClick, with no null check of its own. It
            // relies on executeBindings installing this instance only after setValue received a
            // non-null model.
            this.value.onSendClick(arg0);
        }
    }
    /**
     * Forwards tvCancel clicks to onCancelClick on the current model.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl5 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Forwards deleteFirstName clicks to clearFirstnameInput.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl7 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearFirstnameInput(arg0);
        }
    }
    /**
     * Forwards deletePhone clicks to clearPhoneInput.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl3 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearPhoneInput(arg0);
        }
    }
    /**
     * Forwards deleteEmail clicks to clearEmailInput.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl1 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearEmailInput(arg0);
        }
    }
    /**
     * Forwards deleteCity clicks to clearCityInput.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl2 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearCityInput(arg0);
        }
    }
    /**
     * Forwards deleteSurname clicks to clearSurnameInput.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl6 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearSurnameInput(arg0);
        }
    }
    /**
     * Forwards deleteZip clicks to clearZipInput.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public QuotationStepModel value;
        public OnClickListenerImpl4 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearZipInput(arg0);
        }
    }
    /**
     * Forwards each edit in etQuotationCity to onCityTextChanged. The arguments are the
     * TextWatcher onTextChanged values: the new text, the start index, the length replaced and the
     * length inserted.
     */
    public static class OnTextChangedImpl5 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl5 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Runs before the inverse listener in the same watcher call. When the model method
            // reads contactCity at this point, it may still see the previous text.
            this.value.onCityTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Forwards edits in etQuotationPhone to onPhoneTextChanged with the same four arguments.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl3 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPhoneTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Forwards edits in etQuotationFirstName to onFirstNameTextChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl1 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onFirstNameTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Forwards edits in etQuotationSurname to onSurnameTextChanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onSurnameTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Forwards edits in etQuotationEmail to onEmailTextChanged.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl2 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onEmailTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Forwards edits in etQuotationZip to onZipTextChanged. Like the other adapters, it is reached
     * only through the watcher set in the 0xc000 apply block.
     */
    public static class OnTextChangedImpl4 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        public QuotationStepModel value;
        public OnTextChangedImpl4 setValue( QuotationStepModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onZipTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wrapper.contactFirstNameHasValue
        flag 1 (0x2L): wrapper.contactPhoneHasValue
        flag 2 (0x4L): wrapper.contactEmail
        flag 3 (0x8L): wrapper.isSubmitEnabled
        flag 4 (0x10L): wrapper.contactSurname
        flag 5 (0x20L): wrapper.contactSurnameHasValue
        flag 6 (0x40L): wrapper.contactZipHasValue
        flag 7 (0x80L): wrapper.contactCityHasValue
        flag 8 (0x100L): wrapper.contactFirstname
        flag 9 (0x200L): wrapper.contactPhone
        flag 10 (0x400L): wrapper.contactCity
        flag 11 (0x800L): wrapper.contactEmailHasValue
        flag 12 (0x1000L): wrapper.isSubmitEnabled
        flag 13 (0x2000L): wrapper.contactZIP
        flag 14 (0x4000L): wrapper
        flag 15 (0x8000L): initial binding
        flag 16 (0x10000L): wrapper.contactSurnameHasValue.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): wrapper.contactSurnameHasValue.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): wrapper.contactFirstNameHasValue.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): wrapper.contactFirstNameHasValue.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): wrapper.contactPhoneHasValue.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): wrapper.contactPhoneHasValue.get() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): wrapper.isSubmitEnabled.get() ? enabled color : disabled color
        flag 23 (0x800000L): wrapper.isSubmitEnabled.get() ? enabled color : disabled color
        flag 24 (0x1000000L): wrapper.contactCityHasValue.get() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): wrapper.contactCityHasValue.get() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): wrapper.contactZipHasValue.get() ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): wrapper.contactZipHasValue.get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): wrapper.contactEmailHasValue.get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): wrapper.contactEmailHasValue.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
