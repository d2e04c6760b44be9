/*
 * Shows the booking step of the appointment flow: a form for first name, last name, mail and
 * phone, a summary of the chosen date and time slot, and book and cancel actions. The init block
 * inflates the booking layout into the shared step container, binds the views and gives each field
 * a text watcher that copies its text into StepBookingData and re-evaluates validity.
 * displayLoaded later fills the fields from that data and reads the chosen slot from the
 * transaction's StepDateTimeData. Booking goes through a confirmation dialog and, if the device is
 * online on confirm, marks the data done and refreshes the fragment.
 */
package de.tormetix.android.ltappointment

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import de.tormetix.android.R
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.CustomDialogFragment
import de.tormetix.android.libraries.utilities.DialogData
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus
import de.tormetix.android.tools.ToastTool
import de.cyrilin.localtops.client.model.FunnelStep
import java.text.ParseException

class StepBookingViewer(
    callbacks: LtAppointmentViewerFragment.StepViewCreationCallbacks,
    data: StepBookingData
) : AbsStepViewer(callbacks, data, R.layout.ltappointment_step_common_scrolling) {
    val name: TextInputEditText
    val lastname: TextInputEditText
    val mail: TextInputEditText
    val phone: TextInputEditText
    val book: View
    val img: ImageView
    val text: TextView
    val cancel: TextView
    val day: TextView
    val from: TextView
    val to: TextView
    val main: TextView
    val secondary: TextView
    /**
     * Turns the selected slot into the two summary lines; it is initialised before the init block
     * runs.
     */
    internal val descriptionBuilder: StepDateTimeViewer.DescriptionBuilder =
        StepDateTimeViewer.DescriptionBuilder()

    override fun displayLoaded() {
        // Runs before the fields are filled. Android's setOnClickListener in init makes the book
        // button clickable, so this is what first turns it off for invalid data.
        checkValidity()
        // Each setText fires that field's watcher, which writes the same value back into the data
        // and calls checkValidity again.
        name.setText((data as StepBookingData).name)
        lastname.setText(data.lastname)
        mail.setText(data.mail)
        phone.setText(data.phone)
        val dateData = data.transaction
            .findData(StepDateTimeData::class.java) as StepDateTimeData?
        if (dateData != null) {
            // Needs a selected slot whenever date/time data exists; a null selection throws here.
            val selected = dateData.selected!!
            // Only the day parse is guarded. On a ParseException the trace is printed, the day
            // view is left as it was, and the rest of the summary is still shown.
            try {
                val selectedDay = selected.day
                showOrHideText(
                    day,
                    if (selectedDay == null) null else StepDateTimeViewer.dayLongFormat.format(
                        StepDateTimeViewer.dayShortFormatMinus.parse(selectedDay.day)
                    )
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            showOrHideText(from, StepDateTimeViewer.timeFormat.format(selected.slotFrom))
            // A slotTo of -1 means the end time is unknown, so null is passed instead of a
            // formatted time.
            showOrHideText(
                to,
                if (selected.slotTo != -1L) StepDateTimeViewer.timeFormat.format(selected.slotTo) else null
            )
            // The builder must be reset for this slot before getFirst and getSecond are read, or
            // they would describe the previous slot.
            descriptionBuilder.resetFor(selected)
            showOrHideText(main, descriptionBuilder.getFirst())
            showOrHideText(secondary, descriptionBuilder.getSecond())
        }
    }

    /**
     * Records a tracking action that names the transaction's provider, then leaves the fragment.
     */
    fun bookAborted() {
        WipeBase.action(
            "%s-Terminbuchung: Abbrechen".format(
                (data as StepBookingData).transaction.provider
            )
        )
        fragment.leave()
    }

    fun bookClicked() {
        // Does nothing when the fragment is not attached, because the dialog and the toast both
        // need the activity.
        if (fragment.activity == null) {
            return
        }
        if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
            CustomDialogFragment.show(
                fragment.activity,
                DialogData()
                    .title((data as StepBookingData).transaction.buttonText)
                    .message(fragment.getString(R.string.ltap_booking_legals_dialog))
                    .titleStyle(R.style.DialogTitle)
                    .negativeButton(fragment.getString(R.string.ltap_booking_legals_dialog_no))
                    .positiveButton(fragment.getString(R.string.ltap_booking_legals_dialog_yes))
                    .listener(object : CustomDialogFragment.DialogEventListener {
                        override fun onPositiveClicked() {
                            // Connectivity is checked again because it can change while the dialog
                            // is open.
                            if (InternetConnectivityStatus.isInternetConnectivityAvailable()) {
                                WipeBase.action(
                                    "%s-Terminbuchung: Termin buchen".format(
                                        data.transaction.provider
                                    )
                                )
                                // The funnel helper is optional, and the step only moves to GATHER
                                // when one is set.
                                if (funnelAnalysisHelper != null) {
                                    funnelAnalysisHelper!!.setStep(FunnelStep.GATHER)
                                }
                                // The data is marked done before updateView, so the refresh sees
                                // the step as done.
                                data.done()
                                fragment.updateView()
                            } else {
                                ToastTool.showToast(
                                    fragment.requireActivity()
                                        .getString(R.string.msg_no_internet_title),
                                    fragment.activity
                                )
                            }
                        }

                        // Declining or dismissing only closes the dialog; nothing changes.
                        override fun onNegativeClicked() {}

                        override fun onDismiss(di: DialogInterface) {}
                    })
            )
        } else {
            ToastTool.showToast(
                fragment.requireActivity().getString(R.string.msg_no_internet_title),
                fragment.activity
            )
        }
    }

    /**
     * Shows validity through the book button: it is clickable and green only when isValid is true,
     * and grey and unclickable otherwise.
     */
    fun checkValidity() {
        if ((data as StepBookingData).isValid) {
            book.isClickable = true
            book.setBackgroundResource(R.drawable.background_green_rounded)
        } else {
            book.isClickable = false
            book.setBackgroundResource(R.drawable.background_graydark_rounded)
        }
    }

    inner class ApplyChangeWatcher(val onchanged: TextChanged) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // The data is updated first so that checkValidity judges the new text.
            onchanged.changed(editable.toString())
            checkValidity()
        }
    }

    /**
     * Callback that lets each field write its text into its own property of the data.
     */
    interface TextChanged {
        fun changed(value: String)
    }

    init {
        // The view is inflated without attaching it and is then added explicitly to the shared
        // container.
        val view: View = callbacks.inflater.inflate(
            R.layout.ltappointment_step_booking,
            commonStepSpecificContainer,
            false
        )
        commonStepSpecificContainer.addView(view)
        name = view.findViewById(R.id.ltapp_booking_name)
        lastname = view.findViewById(R.id.ltapp_booking_lastname)
        mail = view.findViewById(R.id.ltapp_booking_mail)
        phone = view.findViewById(R.id.ltapp_booking_phone)
        book = view.findViewById(R.id.ltapp_booking_book)
        img = view.findViewById(R.id.ltapp_booking_book_img)
        text = view.findViewById(R.id.ltapp_booking_book_text)
        cancel = view.findViewById(R.id.ltapp_booking_cancel)
        day = view.findViewById(R.id.ltapp_time_day)
        from = view.findViewById(R.id.ltapp_time_details_from)
        to = view.findViewById(R.id.ltapp_time_details_to)
        main = view.findViewById(R.id.ltapp_time_details_main)
        secondary = view.findViewById(R.id.ltapp_time_details_secondary)
        // Hides the arrow icon but keeps its space in the layout.
        view.findViewById<View>(R.id.ic_arrow_right).visibility = View.INVISIBLE
        text.text = data.transaction.buttonText
        img.setImageResource(data.transaction.drawableId)
        book.setOnClickListener { bookClicked() }
        cancel.setOnClickListener { bookAborted() }
        name.addTextChangedListener(ApplyChangeWatcher(object : TextChanged {
            override fun changed(value: String) {
                data.name = value
            }
        }))
        lastname.addTextChangedListener(ApplyChangeWatcher(object : TextChanged {
            override fun changed(value: String) {
                data.lastname = value
            }
        }))
        mail.addTextChangedListener(ApplyChangeWatcher(object : TextChanged {
            override fun changed(value: String) {
                data.mail = value
            }
        }))
        phone.addTextChangedListener(ApplyChangeWatcher(object : TextChanged {
            override fun changed(value: String) {
                data.phone = value
            }
        }))
    }
}
