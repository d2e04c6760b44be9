/*
 * Shows the last step of the appointment flow: either a failure text with a retry button, or a
 * confirmation of the chosen slot with a button that leaves the flow and one that opens a calendar
 * entry. The constructor inflates the outro layout into the shared container, looks up every view
 * once and keeps the date-time block hidden. displayLoaded then lets StepOutroData load and picks
 * a branch by whether its missing text has content. The success branch reads the selected time
 * from the transaction's StepDateTimeData and marks the funnel as DONE.
 */
package de.tormetix.android.ltappointment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.cyrilin.localtops.client.model.FunnelStep
import java.text.ParseException

class StepOutroViewer(
    creationCallbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: StepOutroData
) : AbsStepViewer(creationCallbacks, data, R.layout.ltappointment_step_common_scrolling) {
    /**
     * Reset for the selected time in displayLoaded, then read for the main and secondary lines; it
     * keeps that state between the two calls.
     */
    internal val descriptionBuilder = StepDateTimeViewer.DescriptionBuilder()
    val description: TextView
    val datetime: View
    val day: TextView
    val from: TextView
    val to: TextView
    val main: TextView
    val secondary: TextView
    val content: View
    val button: ImageView

    val saveInCalendar: Button

    init {
        val specificContent = creationCallbacks.inflater
            .inflate(R.layout.ltappointment_step_outro, commonStepSpecificContainer, false)
        commonStepSpecificContainer.addView(specificContent)
        description = specificContent!!.findViewById(R.id.ltapp_step_description_markup)
        datetime = specificContent.findViewById(R.id.ltap_stepitem_datetime)
        day = specificContent.findViewById(R.id.ltapp_time_day)
        from = specificContent.findViewById(R.id.ltapp_time_details_from)
        to = specificContent.findViewById(R.id.ltapp_time_details_to)
        main = specificContent.findViewById(R.id.ltapp_time_details_main)
        secondary = specificContent.findViewById(R.id.ltapp_time_details_secondary)
        content = specificContent.findViewById(R.id.ltapp_step_outro_content)
        // INVISIBLE rather than GONE, so the arrow still takes up its space in the layout.
        specificContent.findViewById<View>(R.id.ic_arrow_right).setVisibility(View.INVISIBLE)
        button = specificContent.findViewById(R.id.ltapp_outro_button)
        saveInCalendar = specificContent.findViewById(R.id.ltapp_outro_calendar)
        // Stays hidden in the failure branch; only the success branch of displayLoaded makes it
        // visible.
        datetime.setVisibility(View.GONE)
        val headline = commonHeadline
        // The headline shows the company name; the !! throws if the transaction has no company
        // yet.
        showOrHideText(headline, (data.transaction.company)!!.name)
    }

    override fun displayLoaded() {
        // When loadIfNecessary returns false, only the content block is hidden and the button
        // keeps whatever visibility it had.
        if (!(data as StepOutroData).loadIfNecessary(fragment)) {
            content.setVisibility(View.GONE)
            return
        }
        content.setVisibility(View.VISIBLE)
        button.setVisibility(View.VISIBLE)
        // Text in missing is treated as a failed booking and shown in place of the date-time
        // block.
        if (StringFormatTool.hasText(data.missing)) {
            datetime.setVisibility(View.GONE)
            showOrHideText(
                    description,
                    Nullsafe.nonemptyOr(data.missing, "Fehlgeschlagen")
            )
            button.setImageResource(R.drawable.ltapp_last)
            // Retry clears the outro's failure state and the booking step's data before updateView
            // redraws, so the flow can submit the booking again.
            button.setOnClickListener {
                data.missing = ""
                data.bookedId = null
                val bookingData = data.transaction
                    .findData(StepBookingData::class.java) as StepBookingData
                bookingData.reset()
                fragment.updateView()
            }
        } else {
            datetime.setVisibility(View.VISIBLE)
            saveInCalendar.setVisibility(View.VISIBLE)
            val dateTimeData = data.transaction
                    .findData(StepDateTimeData::class.java) as StepDateTimeData?
            val selected: StepDateTimeData.RenderableTime = dateTimeData?.selected ?: StepDateTimeData.RenderableTime.empty
            val builder = StringBuilder()
            if (selected.resource != null && selected.resource!!.name.equals("Personen")) {
                // the singular form is evaluated but not displayed; the resource name is appended below
                if (selected.optionsStep!!.quantity <= 1) {
                    selected.resource!!.name!!.substring(0, selected.resource!!.name!!.length - 2)
                }
            }
            // Resource, service and staff markup are appended in that order, each skipped when
            // null, and passed as one string into the confirmation text.
            if (selected.resource != null) {
                builder.append(fragment.getString(R.string.ltap_booking_confirmation_resource_markup, selected.resource!!.name))
            }
            if (selected.service != null) {
                builder.append(
                        fragment.getString(
                                R.string.ltap_booking_confirmation_service_markup,
                                selected.service!!.name
                        )
                )
            }
            if (selected.staff != null) {
                builder.append(fragment.getString(R.string.ltap_booking_confirmation_staff_markup, selected.staff!!.name))
            }
            val resourceServiceStaffMarkup = builder.toString()
            var dayLong: String? = ""
            var dayShort: String? = ""
            // If the day is null both values become null; if parsing throws, both keep the empty
            // string they started with. The day string is parsed with the minus-separated format
            // and re-formatted as long and short text.
            try {
                dayLong = if (selected.day?.day != null) selected.day?.day?.let {
                    StepDateTimeViewer.dayLongFormat.format(StepDateTimeViewer.dayShortFormatMinus.parse(it)!!)
                } else null
                dayShort = if (selected.day?.day != null) selected.day?.day?.let {
                    StepDateTimeViewer.dayShortFormat.format(StepDateTimeViewer.dayShortFormatMinus.parse(it)!!)
                } else null
            } catch (ex: ParseException) {
                // an unparsable day keeps the values set so far
            }

            showOrHideHtml(
                    description,
                    fragment.getString(
                            R.string.ltap_booking_confirmation_what_date_time,
                            resourceServiceStaffMarkup,
                            dayShort,
                            StepDateTimeViewer.timeFormat.format(selected.slotFrom)
                    )
            )
            showOrHideText(day, dayLong)
            showOrHideText(from, StepDateTimeViewer.timeFormat.format(selected.slotFrom))
            // A slotTo of -1 marks a slot without an end time, so null is passed for the to field
            // instead of a formatted time.
            showOrHideText(
                to,
                if (selected.slotTo == -1L) null else  StepDateTimeViewer.timeFormat.format(selected.slotTo)
            )
            descriptionBuilder.resetFor(selected)
            showOrHideText(main, descriptionBuilder.getFirst())
            showOrHideText(secondary, descriptionBuilder.getSecond())
            button.setImageResource(R.drawable.ltapp_commit)
            button.setOnClickListener { fragment.leave() }
            funnelAnalysisHelper?.setStep(FunnelStep.DONE)
            val company = data.transaction.company
            // Captured so the calendar click uses the time selected when this branch ran.
            val time = selected

            saveInCalendar.setOnClickListener {
                // Calendar insert intent: endTime is added only when the slot has an end, and the
                // location is street plus city, or the city alone when street is null.
                val intent = Intent(Intent.ACTION_INSERT)
                        .setType("vnd.android.cursor.item/event")
                        .putExtra("beginTime", time.slotFrom)
                        .apply { if (time.slotTo != -1L) putExtra("endTime", time.slotTo) }
                        .putExtra("eventTimezone", time.day?.timezone)
                        .putExtra("title", fragment.getString( R.string.appointment_with, company!!.name))
                        .putExtra("eventLocation", if (company.street != null) company.street + " " + company.city else "" + company.city)
                fragment.startActivity(intent)

            }
        }
    }

    /**
     * Besides the base behaviour, hides the outro content and its button.
     */
    override fun displayMissing() {
        super.displayMissing()
        content.setVisibility(View.GONE)
        button.setVisibility(View.GONE)
    }
}
