package de.tormetix.android.moduleQuotation

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.view.View
import android.widget.AdapterView
import androidx.core.util.Pair
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import de.cyrilin.localtops.client.model.Choice
import de.cyrilin.localtops.client.model.PrivacyLinks
import de.cyrilin.localtops.client.model.Question
import de.cyrilin.localtops.client.model.QuotationStep
import de.cyrilin.localtops.client.model.QuotationTemplate
import de.cyrilin.localtops.client.model.ServiceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Model that holds the data of one quotation step.
 *
 * A quotation step uses different views. In any view, the user has some input possibilities or
 * reading options. The model informs the step fragment about change of these input possibilities or
 * the fragment.
 *
 */
class QuotationStepModel(
    context: Context,
    private val colorScheme: ActivityQuotation.EColorScheme,
    private val listenerQuotationStep: IQuotationStepModelListener,
    val qs: QuotationStep? = null,
    val qt: List<QuotationTemplate>? = null
) : AdapterView.OnItemClickListener {

    /**
     * The context must be an ActivityQuotation; any other context throws ClassCastException when
     * the model is built.
     */
    private val fragmentManager: FragmentManager = (context as ActivityQuotation).supportFragmentManager

    /**
     * Null when only a template list is given.
     */
    val requestForQuotationID: String? = qs?.requestForQuotationID

    /**
     * Order matters: onItemClick maps list positions to these entries by index and falls back to
     * index 0, so EXACT must stay first. For DYNAMICDATECOLLECTION the selection list and adapter
     * are sized from this list.
     */
    private val listChoicesForDynamicDates: List<Choice> = listOf( // Possible selectable dates
        Choice.Modifiable()
            .value("EXACT")
            .label(context.getString(R.string.exact_date)),
        Choice.Modifiable()
            .value("FLEXIBLE")
            .label(context.getString(R.string.flexible_dates)),
        Choice.Modifiable()
            .value("STORAGE")
            .label(context.getString(R.string.storage_dates))
    )

    /** Choice selected for dynamic date control. */
    private var selectedChoiceForDynamicDates: Choice? = null
    /**
     * Dates are empty until a picker is confirmed, then hold a four-digit year, two-digit month
     * and day joined by hyphens.
     */
    private var fromDate: String = ""
    private var toDate: String = ""

    /** Selected list entries */
    val selectionList: MutableList<Boolean> = MutableList<Boolean>(
        if (qt != null) // Init with all entries unselected, size depends on used list type
            qt.size
        else if (qs != null) {
            if (qs.question?.questionType == Question.QuestionTypeEnum.RADIO)
                qs.question?.choices?.size ?: 0
            else if (qs.question?.questionType == Question.QuestionTypeEnum.CHECKBOX)
                qs.question?.choices?.size ?: 0
            else if (qs.question?.questionType == Question.QuestionTypeEnum.DYNAMICDATECOLLECTION)
                listChoicesForDynamicDates.size
            else
                0
        } else
            0
    ) { false }

    /** The adapter which holds the single choice or multiple choice entries. */
    val choiceAdapter: ListSelectionAdapter? =
        when { // Select the right adapter depending on control type
            // The template list is checked first, so a template list always gets a single-choice
            // adapter over its names, even if qs is also given. Missing names or labels show as
            // empty strings.
            qt != null -> {
                ListSelectionAdapter(context, true, qt.map { it.name ?: "" }, selectionList)
            }
            qs?.question?.questionType == Question.QuestionTypeEnum.RADIO -> {
                ListSelectionAdapter(
                    context,
                    true,
                    qs.question?.choices?.map { it.label ?: "" } ?: emptyList<String>(),
                    selectionList
                )
            }
            qs?.question?.questionType == Question.QuestionTypeEnum.CHECKBOX -> {
                ListSelectionAdapter(
                    context,
                    false,
                    qs.question?.choices?.map { it.label ?: "" } ?: emptyList<String>(),
                    selectionList
                )
            }
            // Date collection offers the three fixed date modes as a single-choice list.
            qs?.question?.questionType == Question.QuestionTypeEnum.DYNAMICDATECOLLECTION -> {
                ListSelectionAdapter(
                    context,
                    true,
                    listChoicesForDynamicDates.map { it.label ?: "" },
                    selectionList
                )
            }
            else -> null
        }

    /**
     * Enum type used together with boolean binding of step UI control value to provide visibility
     * information for UI control (e.g. edit text, list view) and behaviour.
     */
    enum class ControlType {
        SingleLine,
        MultiLine,
        SingleChoice,
        MultipleChoice,
        SingleDate,
        DateRange,
        Unknown
    }

    /**
     * Binding observable which holds the type of user input that is allowed for current step (e.g.
     * text single line, list single choice etc.).
     * Each type corresponds with a boolean binding on UI that holds the visibility, these are
     * [isTextSingleLineVisible], [isTextMultiLineVisible], [isListViewVisible].
     * Depending on question type of [Question], control type is set:
     * One of [Question.QuestionTypeEnum.TEXT], [Question.QuestionTypeEnum.TEXTAREA],
     * [Question.QuestionTypeEnum.RADIO], [Question.QuestionTypeEnum.CHECKBOX],
     * [Question.QuestionTypeEnum.DYNAMICDATECOLLECTION],
     * or for [QuotationTemplate]: list single choice.
     * There is an observer attached [onStepUIControlChanged] which adjusts displayed views.
     */
    val stepUIControl: ObservableField<ControlType> = ObservableField<ControlType>(
        if (qt != null) {
            ControlType.SingleChoice
        } else {
            if (qs != null) {
                when (qs.question?.questionType) {
                    Question.QuestionTypeEnum.TEXT -> ControlType.SingleLine
                    Question.QuestionTypeEnum.TEXTAREA -> ControlType.MultiLine
                    Question.QuestionTypeEnum.RADIO -> ControlType.SingleChoice
                    Question.QuestionTypeEnum.CHECKBOX -> ControlType.MultipleChoice
                    // Date collection uses the list; SingleDate and DateRange are never set here.
                    Question.QuestionTypeEnum.DYNAMICDATECOLLECTION -> ControlType.SingleChoice
                    else -> ControlType.Unknown
                }
            } else {
                ControlType.Unknown
            }
        }
    )

    /** Observable that holds the visibility of the single line text input. */
    val isTextSingleLineVisible: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /** Observable that holds the visibility of the multi line text input. */
    val isTextMultiLineVisible: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /** Observable that holds the visibility of the list of choices. */
    val isListViewVisible: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /** Storage of the text input of this step. */
    var textInput: String = ""

    /** Hint text for user input, this comes from the placeholder of the [Question] */
    val textHint = qs?.question?.questionPlaceHolder ?: ""

    /**
     * Set if user selected female, male or diverse as gender option in contact step.
     * Note: boolean must be set manually.
     */
    var contactFemale: Boolean = true

    var contactMale: Boolean = false

    var contactDivers: Boolean = false

    /**
     * These fields (observables) are bound to views in the contact form and hold the user input
     * and whether each input has a value.
     */
    var contactSurname: ObservableField<String> = ObservableField<String>("")
        /**
         * The field object stays fixed; only its content changes through set.
         */
        private set
    val contactSurnameHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    var contactFirstname: ObservableField<String> = ObservableField<String>("")
        private set
    val contactFirstNameHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    var contactEmail: ObservableField<String> = ObservableField<String>("")
        private set
    val contactEmailHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    var contactZIP: ObservableField<String> = ObservableField<String>("")
        private set
    val contactZipHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    var contactCity: ObservableField<String> = ObservableField<String>("")
        private set
    val contactCityHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    var contactPhone: ObservableField<String> = ObservableField<String>("")
        private set
    val contactPhoneHasValue: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /* Observable if all required input has a value, for submit button. */
    val isSubmitEnabled: ObservableField<Boolean> = ObservableField<Boolean>(false)

    /***
     * isContinueAutomatic returns true if viewpager should automatically switch to next page when
     * user selected one item in list.
     * It is used only for single choice.
     */
    val isContinueAutomatic: Boolean =
        stepUIControl.get() == ControlType.SingleChoice

    /***
     * isUserInputNeeded returns false only for single choice with exactly one choice.
     */
    val isUserInputNeeded: Boolean =
        if (stepUIControl.get() == ControlType.SingleChoice) qs?.question?.choices?.size != 1 else true

    /**
     * This listener is called for each modifying of the observable properties of contact data and
     * updates submit button.
     */
    private val contactInputListener: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(p0: Observable?, p1: Int) {
                onContactInputChanged()
            }
        }

    /**
     * Property initializers and init blocks run in source order, so contactInputListener must stay
     * declared above this block or it would still be null when registered. The first call syncs
     * the visibility flags with the initial control type, because the callback fires only on later
     * changes.
     */
    init {
        // Init listener for UI change ( of stepUIControl)
        onStepUIControlChanged()

        stepUIControl.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(observable: Observable?, i: Int) {
                    onStepUIControlChanged()
                }
            }
        )

        // Only the has-value flags are observed, not the text fields, so submit state follows the
        // text-change callbacks.
        contactSurnameHasValue.addOnPropertyChangedCallback(contactInputListener)
        contactFirstNameHasValue.addOnPropertyChangedCallback(contactInputListener)
        contactEmailHasValue.addOnPropertyChangedCallback(contactInputListener)
        contactZipHasValue.addOnPropertyChangedCallback(contactInputListener)
        contactCityHasValue.addOnPropertyChangedCallback(contactInputListener)
        contactPhoneHasValue.addOnPropertyChangedCallback(contactInputListener)
    }

    fun showDatePicker() {
        // The picker is posted to the main looper so it is shown on the UI thread even when called
        // from elsewhere.
        val handler = Handler(Looper.getMainLooper())
        handler.post {

            val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder
                .datePicker()
                .setTheme(colorScheme.getDatePickerScheme())
            builder.setTitleText(R.string.select_date)
            val picker: MaterialDatePicker<Long> = builder.build()
            picker.addOnPositiveButtonClickListener(
                MaterialPickerOnPositiveButtonClickListener { selection: Long ->
                    fromDate = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(selection)) ?: ""
                    listenerQuotationStep.dataInputReady()
                }
            )
            // The picker's own string form serves as a per-instance fragment tag.
            picker.show(fragmentManager, picker.toString())
        }
    }

    fun showDateRangePicker() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {

            val builder: MaterialDatePicker.Builder<Pair<Long, Long>> = MaterialDatePicker.Builder
                .dateRangePicker()
                .setTheme(colorScheme.getDatePickerScheme())
            builder.setTitleText(R.string.select_date_range)
            val picker: MaterialDatePicker<Pair<Long, Long>> = builder.build()
            picker.addOnPositiveButtonClickListener(
                MaterialPickerOnPositiveButtonClickListener { selection: Pair<Long, Long> ->
                    fromDate = selection.first?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                    } ?: ""
                    toDate = selection.second?.let {
                        SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                    } ?: ""
                    listenerQuotationStep.dataInputReady()
                }
            )
            picker.show(fragmentManager, picker.toString())
        }
    }

    /*** Listener for user clicks at the buttons on the Contact step. */

    fun onSendClick(view: View) {
        listenerQuotationStep.shouldFinishQuotation()
    }

    fun onCancelClick(view: View) {
        listenerQuotationStep.shouldCancelQuotation()
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onSurnameTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null or empty text counts as no value.
        contactSurnameHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onFirstNameTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contactFirstNameHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onEmailTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contactEmailHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onZipTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contactZipHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onCityTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contactCityHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Called each time a text is changed, updates whether the receiving field has a value.
     */
    fun onPhoneTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        contactPhoneHasValue.set(s?.isNotEmpty() ?: false)
    }

    /**
     * Updates submit button depending on whether all contact fields have a value.
     */
    fun onContactInputChanged() {
        // Every contact field must be non-empty; the content is not validated beyond that.
        isSubmitEnabled.set(
            contactSurnameHasValue.get() == true &&
                contactFirstNameHasValue.get() == true &&
                contactEmailHasValue.get() == true &&
                contactZipHasValue.get() == true &&
                contactCityHasValue.get() == true &&
                contactPhoneHasValue.get() == true
        )
    }

    fun clearSurnameInput(view: View) {
        // Only the text is cleared; contactSurnameHasValue changes only through
        // onSurnameTextChanged.
        contactSurname.set("")
    }

    fun clearFirstnameInput(view: View) {
        contactFirstname.set("")
    }

    fun clearEmailInput(view: View) {
        contactEmail.set("")
    }

    fun clearZipInput(view: View) {
        contactZIP.set("")
    }

    fun clearCityInput(view: View) {
        contactCity.set("")
    }

    fun clearPhoneInput(view: View) {
        contactPhone.set("")
    }

    /*** Callback for UI change (of stepUIControl) */
    fun onStepUIControlChanged() {
        // SingleDate, DateRange and Unknown hide all three controls.
        isTextSingleLineVisible.set(stepUIControl.get() == ControlType.SingleLine)
        isTextMultiLineVisible.set(stepUIControl.get() == ControlType.MultiLine)
        isListViewVisible.set(
            stepUIControl.get() == ControlType.SingleChoice ||
                stepUIControl.get() == ControlType.MultipleChoice
        )
    }

    fun afterTextChanged(s: Editable) {
        listenerQuotationStep.dataInputChanged()
    }

    /**
     * Answers given in this step, depending on the question type.
     * For the last step these are the contact data.
     */
    fun getAnswers(): List<String> {
        // A template list or a missing step has no answers.
        if (qt != null || qs == null) {
            return emptyList()
        }
        if (isStepLast()) {
            // Fixed order: salutation, surname, first name, email, ZIP, city, phone. If several
            // gender flags are true, female wins over male; if none is true, "Divers" is sent.
            return arrayOf(
                if (contactFemale) "Frau" else if (contactMale) "Herr" else "Divers",
                contactSurname.get() ?: "",
                contactFirstname.get() ?: "",
                contactEmail.get() ?: "",
                contactZIP.get() ?: "",
                contactCity.get() ?: "",
                contactPhone.get() ?: ""
            ).toList()
        } else {
            when (qs.question?.questionType) {
                Question.QuestionTypeEnum.RADIO -> {
                    // A radio question with exactly one choice answers with that choice without
                    // any selection, matching isUserInputNeeded being false. With no selection or
                    // an index past the choices, the empty list at the end is returned.
                    if (qs.question?.choices != null && qs.question?.choices?.size == 1) {
                        return listOf(qs.question?.choices?.getOrNull(0)?.value ?: "")
                    } else {
                        var choiceIndex = selectionList.indexOfFirst {
                            it
                        }
                        if (choiceIndex != -1 && choiceIndex < (qs.question?.choices?.size ?: 0)) {
                            return listOf(qs.question?.choices?.getOrNull(choiceIndex)?.value ?: "")
                        }
                    }
                }
                Question.QuestionTypeEnum.CHECKBOX -> {
                    // Only selected indices that exist in choices contribute, in choice order; a
                    // selection list longer than choices is ignored past its end.
                    return selectionList.mapIndexed() { i, b ->
                        if (b && i < (qs.question?.choices?.size ?: 0))
                            qs.question?.choices?.getOrNull(i)?.value ?: ""
                        else
                            null
                    }.filterNotNull()
                }
                Question.QuestionTypeEnum.DYNAMICDATECOLLECTION -> {
                    // EXACT yields two entries, type and start date; any other value yields three,
                    // where an unset choice gives an empty type and unset dates stay empty
                    // strings. A stale toDate from an earlier range pick is not sent for EXACT.
                    if (selectedChoiceForDynamicDates?.value ?: "" == "EXACT") {
                        return listOf("EXACT", fromDate)
                    } else {
                        return arrayOf(
                            selectedChoiceForDynamicDates?.value ?: "",
                            fromDate,
                            toDate
                        ).toList()
                    }
                }
                Question.QuestionTypeEnum.TEXT,
                Question.QuestionTypeEnum.TEXTAREA -> {
                    return listOf(textInput)
                }
                else -> {
                }
            }
        }
        return emptyList()
    }

    /**
     * @return PrivacyLinks object of the [QuotationStep] that holds various links for privacy.
     */
    val privacyLinks: PrivacyLinks?
        get() = qs?.links

    /**
     * @return ServiceInfo object of the [QuotationStep].
     */
    val serviceInfo: ServiceInfo?
        get() = qs?.serviceInfo

    /**
     * Called for disclaimer.
     * @return The formatted legal text from [QuotationStep].
     */
    fun disclaimer(): CharSequence {
        // No legal text yields an empty string.
        return qs?.legalText?.let {
            Html.fromHtml(it)
        } ?: ""
    }

    /**
     * Headline: question text if [qs] is set, generic headline if [qt] is set.
     * @param res: Resources that gives access to localized String resources for generic text.
     * @return question text or generic headline
     */
    fun getQuestionText(res: Resources): String {
        return when {
            qs != null -> qs.question?.questionText ?: ""
            qt != null -> res.getString(R.string.quotation_general_headline)
            else -> ""
        }
    }

    /**
     * Subline text, only set if [qt] is set.
     * @param res: Resources that gives access to localized String resources for generic text.
     * @return generic summary if [qt] is set.
     */
    fun getSubline(res: Resources): String {
        return when {
            qt != null -> res.getString(R.string.quotation_general_summary)
            else -> ""
        }
    }

    /**
     * @return true if [QuotationTemplate] list is set.
     */
    fun isSublineVisible(): Boolean {
        return qt != null
    }

    /**
     * isStepLast() returns true if this step is the last.
     * Never the last for a [QuotationTemplate] list; for a [QuotationStep] it is the last if there
     * is no next step or no [Question].
     */
    fun isStepLast(): Boolean {
        // A step without a question also counts as last, so getAnswers then returns contact data.
        return when {
            qt != null -> false
            else -> qs?.nextStep == null || qs?.question == null
        }
    }

    /**
     * isStepMandatory():
     * Always true for a [QuotationTemplate] list, otherwise taken from the [Question] (default true).
     */
    fun isStepMandatory(): Boolean {
        return when {
            // A template list must always be answered; without a question the default is
            // mandatory.
            qt != null -> true
            else -> qs?.question?.isMandatory() ?: true
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        /**
         * Listener for user selection in the list: multiple choice toggles the entry,
         * single choice selects only the clicked entry.
         */
        when (stepUIControl.get()) {
            ControlType.MultipleChoice -> {
                // Multiple choice only reports a change, never ready, so it does not advance the
                // step by itself.
                selectionList[position] = !selectionList[position]
                choiceAdapter?.notifyDataSetChanged()
                listenerQuotationStep.dataInputChanged()
            }
            ControlType.SingleChoice -> {
                for (i in 0 until selectionList.size) {
                    selectionList[i] = false
                }
                // All entries were just cleared, so the toggle always leaves the clicked entry
                // selected; tapping a selected entry again does not deselect it.
                selectionList[position] = !selectionList[position]
                // For date collection, dataInputReady is deferred until a picker is confirmed;
                // dismissing the picker leaves the step waiting.
                if (qs?.question?.questionType == Question.QuestionTypeEnum.DYNAMICDATECOLLECTION) {
                    // If no entry is selected, the first choice (EXACT) is used.
                    selectedChoiceForDynamicDates = selectionList.mapIndexed { index, b ->
                        if (b) listChoicesForDynamicDates[index] else null
                    }.filterNotNull().firstOrNull() ?: listChoicesForDynamicDates[0]
                    selectedChoiceForDynamicDates?.let {
                        if ("EXACT" == it?.value) {
                            showDatePicker()
                        } else {
                            showDateRangePicker()
                        }
                    }
                } else {
                    listenerQuotationStep.dataInputReady()
                }
            }
            else -> {
            }
        }
    }
}
