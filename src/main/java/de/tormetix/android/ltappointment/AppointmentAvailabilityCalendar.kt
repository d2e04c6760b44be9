/*
 * Shows one month at a time as a grid of day cells and lets the user move between months and pick
 * days that are available. Each loaded month becomes a Month holding its allowed day numbers,
 * cached in knownMonths under a year-month key. Navigation goes through switchOrLoad: a cached
 * month is drawn at once by switchTo, otherwise the Loader is asked and its OnMonth callback
 * caches the result and draws it if it is still the latest request. switchTo colours the cells and
 * wires prev/next through setupNav, and a click reports a day only when its cell carries the
 * active colour.
 */
package de.tormetix.android.ltappointment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import com.google.common.collect.Iterables

import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.CompatTool
import de.tormetix.android.libraries.utilities.Nullsafe
import de.cyrilin.app.androidlog.Log

import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

import org.apache.commons.lang3.time.FastDateFormat

/**
 * Calendar view focused on what the user can actually select for appointments.
 * <br/>rather than displaying years, it is aimed at allowing the user to switch
 * between months to find days that are currently available.
 */
class AppointmentAvailabilityCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val colorWrongMonth: Int = CompatTool.getColor(context, R.color.gray)
    private val colorPassive: Int = CompatTool.getColor(context, R.color.gray_dark)
    /**
     * The active colour also marks a cell as selectable: the click handler compares a cell's text
     * colour against this value.
     */
    private val colorActive: Int = CompatTool.getColor(context, R.color.gs_yellow)

    private val calendarGroup: View
    private val prev: View?
    private val next: View?
    private val monthHeadline: TextView?
    private val weekLines: ImmutableList<LinearLayout>

    private var loader: Loader? = null
    /**
     * A null check counts as passing in setupNav, so null and the default alwaysTrue both enable
     * navigation to every month.
     */
    private var availabilityCheck: Predicate<Calendar>? = Predicates.alwaysTrue()
    private var onActiveSelected: OnActiveSelected? = null

    interface OnActiveSelected {
        fun selected(day: Calendar)
    }

    interface Loader {
        fun load(firstOfMonth: Calendar?, callback: OnMonth)
    }

    interface OnMonth {
        fun either(firstDay: Calendar?, allowedDays: Collection<Calendar>?, problem: Exception?)
    }

    class Month(firstDay: Calendar, allAllowedDates: Iterable<Calendar>) : Serializable {
        companion object {
            /** trivial projection */
            fun keyFor(cal: Calendar?): Int {
                val month = cal!!.get(Calendar.MONTH)
                val year = cal.get(Calendar.YEAR)
                // The month is zero-based, so year Y and month M give Y*100+M; a December key ends
                // in 11 and the following January key ends in 00 with Y+1. getFirstDay reverses
                // this with /100 and %100.
                return year * 100 + month
            }
        }

        /**
         * Used as the key in knownMonths and as the only month reference saved in instance state.
         */
        val yearMonthKey = keyFor(firstDay)

        /** day-of-month integers */
        val allowedDays: ImmutableSet<Int>

        init {
            val month = firstDay.get(Calendar.MONTH)
            val year = firstDay.get(Calendar.YEAR)

            // Keeps only non-null days in the same month and year as firstDay and stores their
            // day-of-month numbers, so duplicate days collapse and days from other months may be
            // passed in.
            allowedDays = ImmutableSet.copyOf(
                    Iterables.transform(
                            Iterables.filter<Calendar>(
                                    allAllowedDates,
                                    label@ { cal: Calendar? ->
                                        // filter out unfit appoints
                                        if (cal == null) {
                                            return@label false
                                        }
                                        if (month != cal.get(Calendar.MONTH)) {
                                            return@label false
                                        }
                                        if (year != cal.get(Calendar.YEAR)) {
                                            return@label false
                                        }
                                        true
                                    })
                    ) label@ { input ->
                        // take day-of-month as a primitive
                        if (input != null) input.get(Calendar.DAY_OF_MONTH) else -1
                    }
            )
        }

        /**
         * Obtain a calendar anchored to the beginning of the month.
         */
        fun getFirstDay(): Calendar {
            // Starts from today with the time fields cleared, then sets year, month and day 1, so
            // the result has no time of day.
            return CalUtils.calDayCopy(null) { cal ->
                cal.set(yearMonthKey / 100, yearMonthKey % 100, 1)
            }
        }

        /**
         * Modify a calendar anchored to the beginning of the month.
         *
         * @param edit the calendar will be reset to the first of the month
         *             before this modification is applied; e.g. if you want
         *             to retrieve the first of the following month, you just
         *             add: `month.getFirstDay(cal -> cal.add(Calendar.MONTH, 1))`
         */
        fun getFirstDay(edit: CalUtils.EditCalendar?): Calendar {
            if (edit == null) {
                return getFirstDay()
            }
            return CalUtils.calDayCopy(null) { cal ->
                cal.set(yearMonthKey / 100, yearMonthKey % 100, 1)
                // The edit runs after the reset to the first, so adding one month to a December
                // key gives the first of January of the next year.
                edit.edit(cal)
            }
        }
    }

    /**
     * A sorted map from yearMonthKey to Month; it is replaced as a whole when instance state is
     * restored.
     */
    private lateinit var knownMonths: TreeMap<Int, Month> /* month-key to month */
    private var selectedMonth: Month? = null
    /**
     * The Calendar of the request sent to the loader; the callback compares against it by identity
     * to know whether it is still the latest one.
     */
    private var loading: Calendar? = null

    init {
        knownMonths = TreeMap<Int, Month>()

        // Inflated without attaching and then added, so the layout's root becomes the single child
        // of this FrameLayout.
        calendarGroup = LayoutInflater.from(context).inflate(R.layout.availabilitycalendar_main, this, false)

        addView(calendarGroup)

        prev = calendarGroup.findViewById(R.id.acal_prev)
        next = calendarGroup.findViewById(R.id.acal_next)
        monthHeadline = calendarGroup.findViewById(R.id.acal_month)

        val weeklinesBuilder = ArrayList<LinearLayout>(6)
        val group = calendarGroup.findViewById<ViewGroup>(R.id.acal_weeklines)
        run {
            // switchTo indexes rows 0 to 5, so the layout must hold at least six week lines after
            // the header, each with seven TextView cells.
            var weekLine = 1 // first one is a header line, skip it
            val weekLineCount = group.childCount
            while (weekLine < weekLineCount) {
                val view = group.getChildAt(weekLine) as LinearLayout
                weeklinesBuilder.add(view)
                weekLine++
            }
        }

        weekLines = ImmutableList.copyOf(weeklinesBuilder)

        for (weekLine in weeklinesBuilder) {
            for (i in 0..6) {
                weekLine.getChildAt(i).setOnClickListener { clicked ->
                    if (selectedMonth == null) {
                        return@setOnClickListener
                    }
                    if (onActiveSelected == null) {
                        return@setOnClickListener
                    }
                    // The cell text holds the day number written by switchTo, and the clicked date
                    // is rebuilt from it below.
                    clicked as TextView

                    // only react to days that are "active"
                    if (clicked.currentTextColor != colorActive) {
                        return@setOnClickListener
                    }

                    // Sets the cell's day-of-month on the first of the displayed month to produce
                    // the reported date.
                    val clickday: Calendar = this.selectedMonth!!.getFirstDay { day ->
                        day[Calendar.DAY_OF_MONTH] = clicked.text.toString().toInt()
                    }
                    onActiveSelected!!.selected(clickday)
                }
            }
        }
    }

    fun setLoader(loader: Loader?) {
        this.loader = loader
    }

    fun setAvailabilityCheck(availabilityCheck: Predicate<Calendar>?) {
        this.availabilityCheck = availabilityCheck
    }

    fun setOnActiveSelected(onActiveSelected: OnActiveSelected?) {
        this.onActiveSelected = onActiveSelected
    }

    /**
     * Requires the layout to contain the headline and both navigation views, since they are
     * dereferenced with !!.
     */
    fun clear() {
        knownMonths.clear()
        selectedMonth = null
        monthHeadline!!.text = ""

        for (weekLine in weekLines) {
            weekLine.visibility = GONE
        }
        prev!!.visibility = GONE
        next!!.visibility = GONE
    }

    fun addLoadedMonth(inMonthDay: Calendar? /* any day within that month */, allowedDays: Collection<Calendar>? /* complete or partial OK */): Month {
        // Normalises any day of the month to its first, so the key matches the one keyFor gives
        // for any other day of that month.
        val forCache = CalUtils.calDayCopy(inMonthDay) { day ->
            day[Calendar.DAY_OF_MONTH] = 1
        }

        // A null allowedDays throws here; an existing entry with the same key is replaced, and
        // nothing is redrawn.
        val forDisplay = Month(forCache, allowedDays!!)
        knownMonths[forDisplay.yearMonthKey] = forDisplay
        return forDisplay
    }

    val displayedMonth: Month?
        get() = selectedMonth

    override fun onSaveInstanceState(): Parcelable {
        //begin boilerplate code so parent classes can save state
        val superState = super.onSaveInstanceState()
        val ss = Bundle()
        ss.putParcelable("super", superState)
        //end

        ss.putSerializable("knownMonths", knownMonths)
        if (selectedMonth != null) {
            // Only the key is saved; restoring looks it up in the restored knownMonths.
            ss.putInt("selectecMonth", selectedMonth!!.yearMonthKey)
        }
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val ss = state as Bundle

        //begin boilerplate code that allows parent classes to restore state
        val superState = ss.getParcelable<Parcelable>("super")
        super.onRestoreInstanceState(superState)
        //end

        knownMonths = ss.getSerializable("knownMonths") as TreeMap<Int, Month>
        // When no key was saved, getInt yields 0, and selectedMonth stays null unless a month is
        // stored under key 0.
        selectedMonth = knownMonths[ss.getInt("selectecMonth")]
    }

    fun setupNav(navTarget: View?, newDay: Calendar?) {
        // The arrow is usable only with a loader, because switchOrLoad may call it with !!.
        val doEnable = loader != null && (availabilityCheck == null || availabilityCheck!!.apply(newDay))
        if (doEnable) {
            navTarget?.visibility = View.VISIBLE
            // The listener captures newDay, the first of the neighbouring month, so each click
            // targets the month computed at the last switchTo.
            navTarget?.setOnClickListener({ switchOrLoad(newDay) })
        }
        else {
            navTarget?.visibility = View.INVISIBLE
            navTarget?.setOnClickListener(null)
        }
    }

    fun switchOrLoad(toDay: Calendar?) {
        val maybeMonth = knownMonths[Month.keyFor(toDay)]
        if (maybeMonth != null) {
            // Clearing loading makes any response still pending from the loader cache its month
            // without drawing it over this one.
            loading = null
            switchTo(maybeMonth)
            return
        }

        // Set before load so that a callback made synchronously inside load still matches by
        // identity.
        loading = toDay
        loader!!.load(toDay, object : OnMonth {
            override fun either(firstDay: Calendar?, allowedDays: Collection<Calendar>?, problem: Exception?) {
                if (problem != null) {
                    Log.error(TAG, "failed to load ", problem, Log.string { FastDateFormat.getDateInstance(FastDateFormat.LONG).format(toDay) })
                }

                var maybeLoaded: Month? = null
                if (allowedDays != null) {
                    // A result with allowed days is cached even after a newer request has replaced
                    // it, and in that case firstDay must not be null.
                    maybeLoaded = Month(firstDay!!, allowedDays)
                    knownMonths[maybeLoaded.yearMonthKey] = maybeLoaded
                }

                // Identity, not date equality: a later switchOrLoad stores a new Calendar object,
                // so only the latest request is drawn. A failed load with no days still clears
                // loading.
                if (toDay === loading) {
                    if (maybeLoaded != null) {
                        switchTo(maybeLoaded!!)
                    }
                    loading = null
                }
            }
        })
    }

    fun switchTo(month: Month?) {

        if (month == null) {
            return
        }

        val firstDay = month.getFirstDay()

        val currentMonth = firstDay[Calendar.MONTH]

        /* OPTIMISATION: could be optimised by only toggling those days that need to make a color change,
                saving unnecessary (?) Android calls and thereby possibly saving battery life
            */

        var displayday = CalUtils.calDayCopy(firstDay, null)

        // first backup to monday
        while (displayday[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
            // For a month starting on a Wednesday this steps back two days, so the first row
            // begins with the last Monday of the previous month.
            displayday.add(Calendar.DAY_OF_MONTH, -1)
        }

        for (weekLine in 0..5) {
            val week = weekLines[weekLine]

            // hide last rows if they contain nothing but days
            // that don't belong to the month showing

            /* - if the week starts after the target month, hide the week
                 (e.g. 5 line calendar)
            */
            if (displayday[Calendar.MONTH] != currentMonth && displayday > firstDay) {
                week.visibility = GONE
                continue
            }

            // otherwise, show the week
            week.visibility = VISIBLE

            for (i in 0..6) {
                val dayNumber = displayday[Calendar.DAY_OF_MONTH]

                val day = week.getChildAt(i) as TextView?
                day?.text = dayNumber.toString()

                // changes could be made more fine-grained than this,
                // but the toll for that is increased complexity and physical redraw
                if (displayday[Calendar.MONTH] != currentMonth) {
                    day?.setTextColor(colorWrongMonth)
                }
                else if (month.allowedDays.contains(dayNumber)) {
                    day?.setTextColor(colorActive)
                }
                else {
                    day?.setTextColor(colorPassive)
                }

                displayday.add(Calendar.DAY_OF_MONTH, 1)

            }
        }

        // Set only after the grid is drawn, so the click handler builds dates from the month whose
        // colours are shown.
        selectedMonth = month

        // Each arrow gets the first of the neighbouring month, which availabilityCheck sees to
        // decide whether that arrow is shown.
        setupNav(prev, month.getFirstDay {it.add(Calendar.MONTH, -1)})
        setupNav(next, month.getFirstDay {it.add(Calendar.MONTH, 1)})

        monthHeadline?.text = formatFullMonth?.format(month.getFirstDay())
    }

    companion object {
        private val TAG = AppointmentAvailabilityCalendar::class.java.getSimpleName()

        /**
         * Formats the headline as the full German month name followed by the four-digit year.
         */
        private val formatFullMonth = FastDateFormat.getInstance("MMMM yyyy", Locale.GERMAN)
    }
}
