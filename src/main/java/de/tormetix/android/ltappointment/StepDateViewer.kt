/*
 * Shows the date step as a month calendar that stays hidden until the step data has loaded.
 * displayLoaded then splits the known available days, expected in ascending order, into one list
 * per month from boundaryLow's month up to boundaryHigh and hands each list to the calendar. When
 * the calendar pages to a month it needs, pageChange asks the step data to extend its lists and
 * passes the new slice back. Tapping an active day stores it, finishes the step and refreshes the
 * fragment.
 */
package de.tormetix.android.ltappointment

import android.view.View

import com.google.common.collect.Collections2

import de.tormetix.android.R
import de.cyrilin.app.androidlog.Log

import java.util.Calendar
import java.util.Locale

import org.apache.commons.lang3.time.FastDateFormat

class StepDateViewer(
    creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    override val data: StepDateData

) : AbsStepViewer(creationCallbacks, data, R.layout.ltappointment_step_common_scrolling) {

    private val datePicker: AppointmentAvailabilityCalendar

    init {
        val content =
            creationCallbacks.inflater.inflate(
                R.layout.ltappointment_step_date,
                commonStepSpecificContainer,
                false
            )
        commonStepSpecificContainer.addView(content)
        datePicker = content.findViewById(R.id.ltapp_date_calendar)

        datePicker.visibility = View.GONE // will show up when loader is done
        // Only non-null days pass, and only if their copy moved one month ahead compares strictly
        // after boundaryLow; a copy equal to boundaryLow is rejected.
        datePicker.setAvailabilityCheck { aDate ->
            if (null == aDate) false else CalUtils.calDayCopy(
                aDate,
                object : CalUtils.EditCalendar {
                    override fun edit(cal: Calendar) {
                        cal.add(Calendar.MONTH, 1)
                    }
                }).compareTo(data.boundaryLow)
                    .let { rc -> rc > 0 }
            // ein Tag ist anklickbar, wenn er einen Monat später nach der unteren Grenze liegt
        }
        datePicker.setOnActiveSelected(object : AppointmentAvailabilityCalendar.OnActiveSelected {
            override fun selected(calendar: Calendar) {
                onDayClick(calendar)
            }
        })
        datePicker.setLoader(object : AppointmentAvailabilityCalendar.Loader {
            override fun load(calendar: Calendar?, inhalt: AppointmentAvailabilityCalendar.OnMonth) {
                pageChange(calendar, inhalt)
            }
        })
    }

    override fun clear() {
        super.clear()
        datePicker.clear()
    }

    override fun displayLoaded() {
        datePicker.visibility = View.VISIBLE
        val real_boundaryLow: Calendar = data.boundaryLow
        val real_boundaryHigh: Calendar = data.boundaryHigh
        // monthBegin starts at day 1 of boundaryLow's month and nextMonthBegin stays one month
        // ahead; both advance together at the end of each loop pass.
        val monthBegin: Calendar =
            CalUtils.calDayCopy(real_boundaryLow, object : CalUtils.EditCalendar {
                override fun edit(cal: Calendar) {
                    cal[Calendar.DAY_OF_MONTH] = 1
                }
            })
        val nextMonthBegin: Calendar =
            CalUtils.calDayCopy(monthBegin, object : CalUtils.EditCalendar {
                override fun edit(cal: Calendar) {
                    cal.add(Calendar.MONTH, 1)
                }
            })


        // Die Kalenderansicht zur Verfügung stellen und befüllen
        // Verfügbarkeiten vorbereiten und an Monat zuweisen:
        // die Terminvorschläge eines Monats in Liste "terminTage" sammeln,
        // nach Befüllung des Monats "terminTage" wieder leeren
        val verfb: MutableList<Calendar> =
            ArrayList(data.knownAvailable.orEmpty())
        var verfbCursor: Int = 0
        val terminTage = ArrayList<Calendar>()
        var monat: AppointmentAvailabilityCalendar.Month? =
            datePicker.displayedMonth

        // Verfügbarkeit setzen:
        while (monthBegin.compareTo(real_boundaryHigh) < 0) {
            // The cursor never moves back, which is why ascending order is needed; an entry before
            // the first month joins the first list, since only nextMonthBegin is checked.
            while (verfbCursor < verfb.size && verfb[verfbCursor].compareTo(nextMonthBegin) < 0) {
                terminTage.add(verfb[verfbCursor])
                verfbCursor++
            }
            val loaded = datePicker.addLoadedMonth(monthBegin, terminTage)
            // A month already on display is kept; only when none is shown does the first loaded
            // month become the target of switchTo.
            if (monat == null) {
                monat = loaded
            }
            // The one list is reused for every month, so it is emptied only after addLoadedMonth
            // has been given it.
            terminTage.clear()
            monthBegin.add(Calendar.MONTH, 1)
            nextMonthBegin.add(Calendar.MONTH, 1)
        }
        datePicker.switchTo(monat)
        datePicker.setVisibility(View.VISIBLE)
        Log.debug(
            TAG, "setting availability in display", Log.string { isoDay.format(data.boundaryLow) },
            Log.string { isoDay.format(data.boundaryHigh) },
            Log.string { "" + Collections2.transform(data.knownDisabled) { cal -> isoDay.format(cal) } }
        )
    }

    override fun displayMissing() {
        super.displayMissing()
        datePicker.visibility = View.GONE
    }

    fun onDayClick(d: Calendar) {
        data.selected = d
        data.done()
        fragment.updateView()
    }

    /**
     * Loader callback for month d: extend reports the index range of new available days, that part
     * of knownAvailable goes to m.either, and if extend leaves the data loading, the fragment
     * shows a busy state tied to identityAwareCall.
     */
    fun pageChange(d: Calendar?, m: AppointmentAvailabilityCalendar.OnMonth) {
        data.extend(d, object : StepDateData.WithRenderableSlots {
            override fun listsGotExtended(
                dateFrom: Int,
                dateTo: Int,
                disFrom: Int,
                disTo: Int
            ) {
                val terminanteil = data.knownAvailable?.subList(dateFrom, dateTo + dateFrom)
                m.either(d, terminanteil, null)
                fragment.setBusy(R.string.loading_data, null)
            }
        })
        if (data.isLoading) {
            fragment.setBusy(R.string.loading_data, @Suppress("UNCHECKED_CAST") data.identityAwareCall)
        }
    }

    companion object {
        private val TAG: String = StepDateViewer::class.java.simpleName

        /**
         * FastDateFormat is thread-safe, so one shared instance serves all calls.
         */
        val isoDay: FastDateFormat =
            FastDateFormat.getInstance("yyyy-MM-dd", Locale.GERMAN)
    }
}
