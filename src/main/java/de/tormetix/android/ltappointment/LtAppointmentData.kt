package de.tormetix.android.ltappointment

import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterables
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.CompanyInfo
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.ProxyAppointmentGetCompany
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall
import java.io.Serializable

class LtAppointmentData : Serializable {
    val companyId: String?
    val provider: String?
    val publisher: String?
    val url: String?
    val buttonText: String?
    val drawableId: Int
    /**
     * Set when there is no company id, when the schedule yields no steps, or when the call fails
     * or returns no data, except for an unknown-host error.
     */
    var requireFallback = false
    @get:JvmName("isFinished")
    var finished = false

    /**
     * Set only when a failure's parsed status is not "Fallback" (ignoring case); it holds the
     * server's display message or the generic remote-error text.
     */
    @get:JvmName("abortMessage")
    var abortMessage: String? = null
    /**
     * Set only on an unknown-host failure, to the no-internet title; requireFallback is not set in
     * that case.
     */
    @get:JvmName("errorMessage")
    var errorMessage: String?
    var dataSteps: List<AbsStepData?>? = null
    var company: CompanyInfo? = null

    constructor(
        companyId: String?,
        provider: String?,
        publisher: String?,
        url: String?,
        buttonText: String?,
        drawableId: Int
    ) {
        errorMessage = null
        this.companyId = companyId
        this.provider = provider
        this.publisher = publisher
        this.url = url
        this.buttonText = buttonText
        this.drawableId = drawableId
        // Without a company id the fallback is flagged before any call is made.
        if (companyId == null) requireFallback = true
    }

    fun isRequireFallback(): Boolean {
        return requireFallback
    }

    interface OnShowTransaction {
        fun setBusy(msgId: Int, cancellable: AppointmentCancellable?)
        fun updateView()
        fun getString(id: Int, vararg args: Any?): String
    }

    interface ExtractFromSelected {
        fun extrac(`object`: Any): String
    }

    /**
     * The getCompany request starts as soon as the returned object is created. Its cancel stops
     * both the request and any processing of a late response.
     */
    fun loadBaseData(view: OnShowTransaction): AppointmentCancellable {
        return object : AppointmentCancellable {
            var cancelled = false
            val getCompanyCall = LtApiAsync().proxyAppointmentProviderCompaniesPublisherCompanyGetAsync(provider, publisher, companyId, LtCall.inAnyCaseNullable { any: LtCall.Outcome.Any<ProxyAppointmentGetCompany>? ->
                if (cancelled) {
                    // A response arriving after cancel changes no state and triggers no view
                    // update.
                    return@inAnyCaseNullable
                }
                if (!any!!.isFailure && any.model!!.data != null) {
                    company = any.model!!.data
                    dataSteps = todosFromSchedule(company!!.schedule)
                    if (Nullsafe.isEmpty(dataSteps)) {
                        requireFallback = true
                    } else {
                        // Only the first step is loaded here. If it still needs loading, the view
                        // goes busy with that step's call as the cancellable, and updateView is
                        // skipped.
                        val dataStep = dataSteps!![0]!!
                        if (!dataStep.loadIfNecessary(view)) {
                            view.setBusy(R.string.loading_data, dataStep.identityAwareCall)
                            return@inAnyCaseNullable
                        }
                    }
                } else if (AbsStepData.isUnknownHostException(any)) {
                    errorMessage = view.getString(R.string.msg_no_internet_title)
                } else {
                    // For example, a failure whose body has status "fallback" only sets
                    // requireFallback. Any other status also sets abortMessage and logs a warning.
                    val parsed = LtParsedApiException(any.exception)
                    if (!"Fallback".equals(parsed.status, ignoreCase = true)) {
                        abortMessage = if (Nullsafe.hasText(parsed.getDisplaymessage())) parsed
                            .getDisplaymessage() else view.getString(R.string.ltappointment_remote_error)
                        EarlyDetection.log(any.exception, any.httpStatus, Conspicuity.LevelEnum.WARNING, Conspicuity.ContextEnum.ALLGEMEIN, Conspicuity.CategoryEnum.INTERFACE, fromAppointmentCall(any), null, "non-fallback failure of ltappointment getCompany", company)
                    }
                    requireFallback = true
                }
                view.updateView()
            })

            override fun cancel() {
                cancelled = true
                getCompanyCall.cancel()
            }
        }
    }

    /**
     * Returns null when AllowedStepSequences rejects the schedule, which loadBaseData treats like
     * an empty list and so falls back. It needs company to be set. The capacity of size + 1 leaves
     * room for the intro. For example, a schedule of service, date and booking with a description
     * gives intro, service, the items from withTimeData, booking and outro.
     */
    fun todosFromSchedule(schedule: List<Step?>?): List<AbsStepData?>? {
        return if (!AllowedStepSequences.instance
                .isAllowed(schedule)
        ) null else ArrayList<AbsStepData?>(
            schedule!!.size + 1
        ).also { todos ->
            if (Nullsafe.hasText(company!!.description)) {
                // The intro step is prepended only when the company description has text.
                todos.add(StepIntroData(this, company))
            }
            Iterables.addAll(todos, Iterables.concat<AbsStepData?>(Iterables.transform<Step?, Iterable<AbsStepData?>?>(schedule) { step: Step? -> wrap(step) }))
        }
    }

    /**
     * Matches the step name exactly against the lowercase StepName values, so a differently cased
     * name matches nothing. Date and booking expand to several items; the other names give one
     * item; a missing or unknown name gives null.
     */
    fun wrap(input: Step?): Iterable<AbsStepData?>? {
        val name = input!!.step
        return if (name == null) null else if (AllowedStepSequences.StepName.SERVICE.lowercase == name) ImmutableList.of<AbsStepData?>(
            StepServiceData(this, input)
        ) else if (AllowedStepSequences.StepName.STAFF.lowercase == name) ImmutableList.of<AbsStepData?>(
            StepStaffData(this, input)
        ) else if (AllowedStepSequences.StepName.RESOURCE.lowercase == name) ImmutableList.of<AbsStepData?>(
            StepResourceData(this, input)
        ) else if (AllowedStepSequences.StepName.OPTIONS.lowercase == name) ImmutableList.of<AbsStepData?>(
            StepOptionsData(this, input)
        ) else if (AllowedStepSequences.StepName.DATE.lowercase == name) StepDateData(
            this, input
        ).withTimeData()
        else if (AllowedStepSequences.StepName.BOOKING.lowercase == name) StepBookingData(
            this,
            input
        )
            .withOutro() else null
    }

    /**
     * Returns the first non-null step that is an instance of the class, subclasses included, or
     * null if there is none. It throws while dataSteps is null, which is also the state after a
     * failed load.
     */
    fun findData(dataForStepClass: Class<out AbsStepData>): AbsStepData? {
        val steps = dataSteps
            ?: throw NullPointerException("cannot call findData before transaction setup is complete")
        for (data in Iterables.filter(steps, dataForStepClass)) {
            if (data != null) {
                return data
            }
        }
        return null
    }

    fun findSelected(dataForStepClass: Class<out AbsStepData>): Any? {
        val selected = findData(dataForStepClass)
        // The class passed must be a selector step, because a found step is cast to
        // AbsStepSelectorData.
        return if (selected != null) (selected as AbsStepSelectorData?)!!.selected else null
    }

    /**
     * Gives null when nothing is selected; otherwise the extractor turns the selection into text.
     */
    fun findSelected(dataForStepClass: Class<out AbsStepData>, extractor: ExtractFromSelected): String? {
        val selected = findSelected(dataForStepClass)
        return if (selected != null) extractor.extrac(selected) else null
    }

    companion object {
        /**
         * Tags the outcome's url as a LOCAL_TOPS data source for EarlyDetection logging; the
         * outcome must not be null.
         */
        fun fromAppointmentCall(outcome: LtCall.Outcome<*>?): EDDatasource {
            return EDDatasource.of(outcome!!.url, Conspicuity.InterfaceEnum.LOCAL_TOPS)
        }
    }
}
