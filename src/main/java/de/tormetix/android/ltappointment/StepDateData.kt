/*
 * Loads bookable appointment slots for a date step month by month and merges each loaded range
 * into lists that the date and time views read. loadData installs a loader that captures the
 * selections from the other steps and starts the first request. extend and extendBy ask the same
 * loader for more months. Each response is parsed into days, time slots and disabled days, then
 * prepended or appended so that boundaryLow and boundaryHigh always enclose everything loaded.
 * addDisabled fills the calendar gaps between days that have slots.
 */
package de.tormetix.android.ltappointment

import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.EarlyDetection
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.api.LtApiAsync
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.Day
import de.cyrilin.localtops.client.model.ProxyAppointmentGetSlots
import de.cyrilin.localtops.client.model.Resource
import de.cyrilin.localtops.client.model.Service
import de.cyrilin.localtops.client.model.Staff
import de.cyrilin.localtops.client.model.Step
import de.cyrilin.localtops.tools.LtCall
import org.apache.commons.lang3.time.FastDateFormat
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the date step's state: the loaded days, the parsed time slots kept in timeData, and the
 * half-open interval [boundaryLow, boundaryHigh) that has already been requested.
 */
class StepDateData(
    transaction: LtAppointmentData,
    step: Step
) : AbsStepData(transaction, step) {
    var selected //currently selected date as user choice/interaction
            : Calendar? = null
    /**
     * Created only by loadData, so extend returns null until loadData has run and again after
     * clear.
     */
    private var loader: ConfiguredLoader? = null
    /**
     * Days with at least one parsed slot, in loading order; ranges loaded earlier are inserted at
     * the front and later ones at the back.
     */
    var knownAvailable //days the user may select from
            : MutableList<Calendar>? = null
    /**
     * Days inside a loaded range that have no usable slot, as filled in by addDisabled.
     */
    var knownDisabled //disabled days
            : MutableList<Calendar>? = null
    val timeData //associated and sub-data+sub-views
            : StepDateTimeData
    /**
     * The first day covered by a load, inclusive; loadData initialises it before the first
     * request.
     */
    lateinit var boundaryLow: Calendar // first day, for which we have (loaded) data
    /**
     * The end of the loaded range, exclusive; while it equals boundaryLow, nothing counts as
     * loaded.
     */
    lateinit var boundaryHigh: Calendar // set to first day of a following month
    /**
     * Resets the step to its unloaded state; a later loadData is needed to build a new loader.
     */
    override fun clear() {
        super.clear()
        selected = null
        loader = null
        knownAvailable = null
        knownDisabled = null
        timeData.loadedData = null
        // Setting high equal to low empties the loaded interval, so the next request is not
        // mistaken for already loaded data.
        boundaryHigh = boundaryLow
    }

    override fun createViewer(viewCreationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks): StepDateViewer {
        return StepDateViewer(viewCreationCallbacks, this)
    }

    /**
     * Hands the day to the current loader, which loads only if the day lies outside [boundaryLow,
     * boundaryHigh); returns null when nothing is requested.
     */
    fun extend(
        toMoreConsignedDay: Calendar?,
        notifyTarget: WithRenderableSlots?
    ): IdentityAwareCall? {
        return if (loader != null) {
            loader!!.loadSlots(toMoreConsignedDay, notifyTarget)
        } else null
    }

    /**
     * Targets the first day of the month addAmountMonths after boundaryHigh; with boundaryHigh 1
     * July and 1, the request is for 1 August, so July and August are loaded.
     */
    fun extendBy(addAmountMonths: Int, notifyTarget: WithRenderableSlots?): IdentityAwareCall? {
        return extend(
            CalUtils.calDayCopy(
                boundaryHigh
            ) { param: Calendar ->
                param[Calendar.DAY_OF_MONTH] = 1
                param.add(Calendar.MONTH, addAmountMonths)
            }, notifyTarget
        )
    }

    /**
     * Builds the loader, resets both boundaries to the same day and requests through the end of
     * the following month; the progress callback only refreshes the view.
     */
    override fun loadData(view: LtAppointmentData.OnShowTransaction?): IdentityAwareCall? {
        // The staff, service, resource and options are looked up on every call, so each new range
        // uses the selections current at request time.
        loader = object : ConfiguredLoader {
            override fun loadSlots(requestedDate: Calendar?, whoWantsProgress: WithRenderableSlots?
            ): IdentityAwareCall? {
                val staff = transaction.findSelected(StepStaffData::class.java) as Staff?
                val service = transaction.findSelected(StepServiceData::class.java) as Service?
                val resource = transaction.findSelected(StepResourceData::class.java) as Resource?
                val options = transaction.findData(StepOptionsData::class.java) as StepOptionsData?
                val from: Calendar
                val to: Calendar
                // A day before the loaded range loads from the first of its month up to
                // boundaryLow; e.g. 10 April with low 15 May gives 1 April to 15 May.
                if (requestedDate!!.timeInMillis < boundaryLow.timeInMillis) {
                    from = CalUtils.calDayCopy(requestedDate
                    ) { param: Calendar ->
                        param[Calendar.DAY_OF_MONTH] = 1
                    }
                    // The end is exclusive, like boundaryHigh; one day is subtracted below before
                    // it is sent.
                    to = boundaryLow
                } else if (requestedDate.timeInMillis < boundaryHigh.timeInMillis) {
                    // between low and (exclusive) high. still loaded => ignore
                    return null
                } else {
                    // Appends from boundaryHigh to the first of the month after the requested day;
                    // e.g. high 15 May and a request for 1 June give 15 May to 1 July, so the
                    // query covers 15 May to 30 June.
                    from = boundaryHigh
                    to = CalUtils.calDayCopy(requestedDate
                    ) { param: Calendar ->
                        param[Calendar.DAY_OF_MONTH] = 1
                        param.add(Calendar.MONTH, 1)
                    }
                }
                // Without an options step, quantity and repeats are sent as null.
                val anzahl: Int? = if (options != null) options.quantity else null
                val wiederholungen: Int? = if (options != null) options.repeats else null
                // The request is wrapped in an IdentityAwareCall together with the view; the
                // lambda issues the actual async call with the captured range.
                return IdentityAwareCall(view, Function { callback: LtCall<*> ->
                    val api = LtApiAsync()
                    return@Function api.proxyAppointmentProviderCompaniesPublisherCompanySlotsGetAsync(
                        transaction.provider,
                        transaction.publisher,
                        transaction.companyId,
                        if (staff != null) staff.id else null,
                        if (service != null) service.id else null,
                        if (resource != null) resource.id else null,
                        anzahl,
                        wiederholungen,
                        CalUtils.formatDay(from),
                        CalUtils.formatDay(
                            CalUtils.calDayCopy(to
                            ) { param: Calendar -> param.add(Calendar.DATE, -1) }),
                        LtCall.withAllArgs(callback as LtCall<ProxyAppointmentGetSlots>)
                    )
                }, LtCall.inAnyCaseNullable { result: LtCall.Outcome.Any<ProxyAppointmentGetSlots>? ->
                    if (result!!.isFailure) {
                        // Failed requests leave the boundaries and lists unchanged, so the same
                        // range can be requested again.
                        Log.debug(
                            StepResourceData::class.java.simpleName,
                            "failed loading ", result.exception!!.responseBody
                        )
                        // A missing host sets only errorMessage and leaves requireFallback as it
                        // was.
                        if (isUnknownHostException(result)) {
                            transaction.errorMessage =
                                view!!.getString(R.string.msg_no_internet_title)
                        } else {
                            // Any other failure is parsed; a status other than "Fallback"
                            // (case-insensitive) sets a user abort message, using the server text
                            // when present, and is reported to EarlyDetection.
                            val pe = LtParsedApiException(result.exception)
                            if (!"Fallback".equals(pe.status, ignoreCase = true)) {
                                if (Nullsafe.hasText(pe.getDisplaymessage())) {
                                    transaction.abortMessage = pe.getDisplaymessage()
                                } else {
                                    transaction.abortMessage =
                                        view!!.getString(R.string.ltappointment_remote_error)
                                }
                                EarlyDetection.log(
                                    result.exception, result.httpStatus,
                                    Conspicuity.LevelEnum.WARNING, Conspicuity.ContextEnum.ALLGEMEIN,
                                    Conspicuity.CategoryEnum.INTERFACE,
                                    LtAppointmentData.fromAppointmentCall(result),
                                    null, "non-fallback failure of ltappointment CompanySlots",
                                    transaction.company)
                            }
                            // Every non-host failure, Fallback or not, marks the transaction for
                            // fallback handling.
                            transaction.requireFallback = true
                        }
                        // The view is refreshed so the message or fallback is shown; the rest of
                        // the callback runs only on success.
                        view!!.updateView()
                        return@inAnyCaseNullable
                    }
                    // A success clears earlier error and fallback flags before the response is
                    // merged.
                    transaction.errorMessage = null
                    transaction.requireFallback = false
                    val model = result.model
                    var lastConsignedDay: Calendar? = null
                    val days: MutableList<Day> = ArrayList()
                    val consignedDays = ArrayList<Calendar>()
                    val slots = ArrayList<StepDateTimeData.RenderableTime?>()
                    val disabledDays = ArrayList<Calendar>()
                    // Slot strings carry no zone, so SimpleDateFormat reads them in the device's
                    // default time zone.
                    val sdf: DateFormat =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN)
                    if (model != null && model.data != null) {
                        val modifSlots: MutableList<StepDateTimeData.RenderableTime?> = ArrayList()
                        for (d in model.data) {
                            if (d.day != null && d.slots != null) {
                                val buttonText = transaction.buttonText
                                val slotsCustomRanged: List<String?>
                                // A button text starting with "limit" keeps at most the first
                                // three slots of each day.
                                slotsCustomRanged = if (buttonText != null && buttonText.startsWith("limit") && d.slots.size > 3) {
                                        d.slots.subList(0, 3)
                                } else {
                                    d.slots
                                }
                                modifSlots.clear()
                                val currentConsignedDay =
                                    CalUtils.parseDayToCalendar(d.day)!!
                                // The first and last flags refer to positions in the capped list,
                                // not to the slots that parse.
                                for (i in 0..slotsCustomRanged.size - 1) {
                                    val asptime = slotsCustomRanged[i]
                                    try {
                                        modifSlots.add(
                                            StepDateTimeData.RenderableTime(
                                                d,
                                                sdf.parse(asptime),
                                                i == 0,
                                                i == slotsCustomRanged.size - 1,
                                                service,
                                                staff,
                                                resource,
                                                options
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        // Unparsable slot strings are skipped, so a day can end up
                                        // with no slots.
                                        e.printStackTrace()
                                    }
                                }
                                // Only days with at least one parsed slot are kept; the others
                                // fall into the disabled gaps.
                                if (modifSlots.isNotEmpty()) {
                                    slots.addAll(modifSlots)
                                    days.add(d)
                                    consignedDays.add(currentConsignedDay)
                                    // Disables each day between the previous kept day, or from,
                                    // and this one.
                                    addDisabled(
                                        disabledDays, from,
                                        lastConsignedDay, currentConsignedDay
                                    )
                                    lastConsignedDay = currentConsignedDay
                                }
                            }
                        }
                    }
                    // Closes the range: days after the last kept day up to the exclusive end are
                    // disabled.
                    addDisabled(disabledDays, from, lastConsignedDay, to)
                    // The first response replaces everything and sets both boundaries to the
                    // loaded range.
                    if (loadedData == null) {
                        loadedData = ProxyAppointmentGetSlots.Modifiable(
                            result.model
                        )
                        timeData.loadedData = slots
                        knownAvailable = consignedDays
                        knownDisabled = disabledDays
                        boundaryLow = from
                        boundaryHigh = to
                        whoWantsProgress?.listsGotExtended(
                            0, days.size,
                            0, if (timeData.loadedData == null) 0 else (timeData.loadedData as List<StepDateTimeData.RenderableTime?>).size
                        )
                    } else if (from.timeInMillis < boundaryLow.timeInMillis) {
                        // The new days precede the loaded ones, so they are inserted at ascending
                        // indices from zero to keep day order.
                        for ((i, d) in days.withIndex()) {
                            (loadedData as? ProxyAppointmentGetSlots.Modifiable)?.let { m ->
                                if (m.data == null) m.addDataItem(d) else m.data.add(i, d)
                            }
                        }
                        // Slots, available days and disabled days are prepended the same way, so
                        // the lists stay in calendar order.
                        if (timeData.loadedData != null) {
                            (timeData.loadedData as MutableList<StepDateTimeData.RenderableTime?>).addAll(
                                0,
                                slots
                            )
                        }
                        // Prepending moves only the lower boundary.
                        knownAvailable!!.addAll(0, consignedDays)
                        knownDisabled!!.addAll(0, disabledDays)
                        boundaryLow = from
                        whoWantsProgress?.listsGotExtended(
                            0,
                            days.size,
                            0,
                            if (timeData.loadedData == null) 0 else (timeData.loadedData as List<StepDateTimeData.RenderableTime?>).size
                        )
                    } else if (to.timeInMillis > boundaryHigh.timeInMillis) {
                        // The day count before appending leaves out days whose slot list is
                        // present but empty; it is passed to listeners as the old count.
                        val beforeNumberDays =
                            (loadedData as ProxyAppointmentGetSlots?)?.data
                                ?.count { dataItem: Day -> !(dataItem.slots != null && dataItem.slots.size == 0) } ?: 0
                        // Taken before appending so that listeners can locate the new slots at the
                        // tail.
                        val beforeNumberSlots =
                            if (timeData.loadedData == null) 0 else (timeData.loadedData as List<StepDateTimeData.RenderableTime?>).size
                        for (d in days) {
                            (loadedData as? ProxyAppointmentGetSlots.Modifiable)?.addDataItem(d)
                        }
                        if (timeData.loadedData != null) {
                            (timeData.loadedData as MutableList<StepDateTimeData.RenderableTime?>).addAll(
                                slots
                            )
                        }
                        if (knownAvailable != null) {
                            knownAvailable!!.addAll(consignedDays)
                        }
                        if (knownDisabled != null) {
                            knownDisabled!!.addAll(disabledDays)
                        }
                        // Appending moves only the upper boundary; a range falling inside the
                        // loaded one changes nothing.
                        boundaryHigh = to
                        whoWantsProgress?.listsGotExtended(
                            beforeNumberDays, days.size, beforeNumberSlots,
                            if (timeData.loadedData == null) 0 else (timeData.loadedData as List<StepDateTimeData.RenderableTime?>).size
                        )
                    }
                })
            }
        }
        // Both boundaries start on the same day, so the first loadSlots call takes the append
        // branch with from at that day.
        boundaryLow = CalUtils.calDayCopy(null, null)
        boundaryHigh = boundaryLow
        // Requests the first of next month; e.g. from 15 May it asks for 1 June, loading 15 May
        // through 30 June.
        return loader?.loadSlots(CalUtils.calDayCopy(
            boundaryLow
        ) { param: Calendar ->
            param[Calendar.DAY_OF_MONTH] = 1
            param.add(Calendar.MONTH, 1)
        }, object : WithRenderableSlots {
            override fun listsGotExtended(oldDaysCount: Int, currentDaysCount: Int,
                                            oldSlotsCount: Int, currentSlotsCount: Int) {
                view?.updateView()
            }
        })
    }

    /**
     * Lets callers iterate the date step and its time step together, in that order.
     */
    fun withTimeData(): Iterable<AbsStepData?> {
        return ImmutableList.of(this, timeData)
    }

    /**
     * Implemented only inside loadData, where it captures that call's view.
     */
    interface ConfiguredLoader {
        fun loadSlots(
            toShowMonthOf: Calendar?,
            alsoRegisterAsParam: WithRenderableSlots?
        ): IdentityAwareCall?
    }

    /**
     * Receives list sizes after each merge; on a first load or a prepend the old counts passed are
     * zero.
     */
    fun interface WithRenderableSlots {
        fun listsGotExtended(oldDaysCount: Int, currentDaysCount: Int,
                               oldSlotsCount: Int, currentSlotsCount: Int)
    }

    companion object {
        /**
         * FastDateFormat is thread-safe, so one shared instance can format days anywhere.
         */
        @JvmField
        val dateFormat: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd", Locale.GERMAN)
        /**
         * Appends every day strictly between the later of the last disabled day and preceeding,
         * and currentConsignedDay; with neither, it starts at from.
         */
        fun addDisabled(
            disabled: MutableList<Calendar>, from: Calendar,
            preceeding: Calendar?, currentConsignedDay: Calendar
        ) {
            // Days on or before the range start are never disabled.
            if (!currentConsignedDay.after(from)) {
                // nothing to get disabled here..
                return
            }
            // preceeding interesting?
            val lastConsignedDay: Calendar? =
                (if (disabled.isEmpty()) null else disabled[disabled.size - 1])
            // Picks the later day; e.g. last disabled 2 March and preceeding 3 March start the
            // loop at 4 March, so current 6 March adds 4 and 5 March.
            val previousDayConsignForward =
                if (lastConsignedDay == null || (preceeding != null && lastConsignedDay.before(
                        preceeding
                    ))
                ) preceeding else lastConsignedDay

            // step forward
            val tmp = Calendar.getInstance()
            // The instance is cleared before the millis are set, so no fields from the current
            // time remain.
            tmp.clear()
            if (previousDayConsignForward != null) {
                tmp.timeInMillis = previousDayConsignForward.timeInMillis
                tmp.add(Calendar.DATE, 1)
            } else {
                tmp.timeInMillis = from.timeInMillis
            }
            // The current day stays exclusive; each added day is a separate Calendar, because tmp
            // keeps changing.
            while (tmp.before(currentConsignedDay)) {
                val add = Calendar.getInstance()
                add.timeInMillis = tmp.timeInMillis
                disabled.add(add)
                tmp.add(Calendar.DATE, 1)
            }
        }
    }

    /**
     * The time step is given this date step so that it can read the selection and the loaded data.
     */
    init {
        timeData = StepDateTimeData(transaction, step, this)
    }
}
