package de.tormetix.android.ltappointment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.features.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppointmentBookingTest {
    private lateinit var activity: de.tormetix.android.GSMainActivity
    /**
     * The company's path on the local server. Its /appointments list is where takeElsewhere posts
     * and where the final booking is looked up.
     */
    private val company = "http://127.0.0.1:8089/proxy/appointment/agendize/companies/gs/friseur-1"

    @Before
    fun setUp() {
        activity = de.tormetix.android.StartedApp.start()
        de.tormetix.android.features.online()   // booking asks for a validated network, which Robolectric's is not
    }

    private fun step(): View {
        val container = activity.findViewById<ViewGroup>(R.id.ltapp_step_container)
        // Exactly one visible child counts as the current step. With none or several visible,
        // singleOrNull falls back to the container itself.
        return (0 until container.childCount).map { container.getChildAt(it) }.singleOrNull { it.visibility == View.VISIBLE } ?: container   // none before the first step loads
    }

    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.takeIf { it.isShown && it.height > 0 })

    /** The choice list's rows as laid out on the screen: of a height, inside the list. */
    private fun rows(): List<View> {
        val list = step().findViewById<RecyclerView>(R.id.ltappointmend_selector_rv) ?: return emptyList()
        // Rows partly scrolled out, with a top above 0 or a bottom past the list's height, are
        // left out, so a click only reaches a row fully on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.top >= 0 && it.bottom <= list.height }
    }

    /** Waits for the choice list's rows, taps the first that [choose] picks and gives the rows' first texts. */
    private fun pick(choose: (View) -> Boolean = { true }): List<String> {
        await("choices") { rows().any(choose) }
        // The texts are read before the click, since the click can move the flow to another step.
        val shown = rows().mapNotNull { row -> texts(row).firstOrNull { it.text.isNotEmpty() }?.text?.toString() }
        // first(choose) would throw without a match, but the await above has already seen one.
        rows().first(choose).performClick()
        return shown
    }

    /** Opens the booking as the app does, GSMainActivity.navigateToAppointmentScreen in the running app. */
    private fun open(companyId: String, provider: String) {
        activity.navigateToAppointmentScreen(companyId, provider, "gs", "http://127.0.0.1:8089/book", "Termin buchen", 0, null)
    }

    private fun bookFirstFreeSlot(): Long {
        open("friseur-1", "agendize")
        // The intro step is recognized by its company name view, and its next button leaves it.
        await("intro") { step().findViewById<View>(R.id.ltapp_step_companyname)?.isShown == true }
        step().findViewById<View>(R.id.ltapp_next).performClick()
        // With no predicate, pick taps the first row, and its first text must be the first service
        // listed.
        assertEquals("Haarschnitt", pick().first())                            // service
        assertEquals("Anna Berger", pick().first())                            // staff
        return dateTimeAndForm()
    }

    private fun dateTimeAndForm(): Long {
        val active = ContextCompat.getColor(activity, R.color.gs_yellow)
        // Looks for a non-empty day text in the active color. If none is shown, it taps the
        // calendar's next button and tries again on the next round, so stretches without a free
        // day are skipped.
        await("a free day") {
            val day = texts(step()).firstOrNull { it.currentTextColor == active && it.text.isNotEmpty() }
            day?.performClick()
            if (day == null) step().findViewById<View>(R.id.acal_next)?.performClick()
            day != null
        }
        // Taps the first row that is a date-time item, that is, a time slot.
        pick { it.id == R.id.ltap_stepitem_datetime }
        await("form") { step().findViewById<View>(R.id.ltapp_booking_name)?.isShown == true }
        step().findViewById<TextView>(R.id.ltapp_booking_name).text = "Erika"
        step().findViewById<TextView>(R.id.ltapp_booking_lastname).text = "Muster"
        step().findViewById<TextView>(R.id.ltapp_booking_mail).text = "erika@mail.example"
        step().findViewById<TextView>(R.id.ltapp_booking_phone).text = "0171 1234567"
        // The slot start is taken from the transaction's date-time data rather than the screen, so
        // it can be compared with the calendar intent's beginTime.
        return (host().transaction!!.findData(StepDateTimeData::class.java) as StepDateTimeData).selected!!.slotFrom
    }

    private fun host() = activity.supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().single()
        .childFragmentManager.fragments.filterIsInstance<LtAppointmentViewerFragment>().single()

    private fun confirm() {
        step().findViewById<View>(R.id.ltapp_booking_book).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()   // the dialog fragment's transaction is committed async
        // last() takes the most recently added dialog fragment, which is the confirmation just
        // shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as Dialog
        // single fails if the yes label is missing or appears more than once.
        texts(dialog.window!!.decorView).single { it.text == activity.getString(R.string.ltap_booking_legals_dialog_yes) }.performClick()
        await("outro") { step().findViewById<View>(R.id.ltapp_step_outro_content)?.isShown == true }
    }

    private fun takeElsewhere(slotFrom: Long) {
        // Formats the slot start in the default time zone as date and HH:mm, then splits it at its
        // only space into the two fields the server's body needs.
        val (date, time) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.GERMANY).format(slotFrom).split(" ")
        val c = URL("$company/appointments").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        // The body books the same date and time for another person with staff m1, so the slot is
        // taken before the app confirms.
        c.outputStream.write("""{"firstName":"Max","lastName":"Andere","mail":"max@mail.example","date":"$date","time":"$time","staff":"m1"}""".toByteArray())
        // The server must accept this with 200, or the refusal checked below would not follow from
        // it.
        assertEquals(200, c.responseCode)
    }

    @Test
    fun bookingOpensInTheAppItsChoiceRowsAreTappedAndATakenSlotIsRefused() {
        val taken = bookFirstFreeSlot()
        takeElsewhere(taken)
        confirm()
        // A refused booking shows a description that contains nicht mehr frei.
        assertTrue(step().findViewById<TextView>(R.id.ltapp_step_description_markup).text.contains("nicht mehr frei"))
        // Leaving and idling the looper closes the booking, so the next bookFirstFreeSlot opens it
        // from the start.
        host().leave()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val booked = bookFirstFreeSlot()
        // The second booking must land on a different slot, since the first one is now taken.
        assertTrue(booked != taken)
        confirm()
        step().findViewById<View>(R.id.ltapp_outro_calendar).performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(booked, insert.getLongExtra("beginTime", 0))
        assertFalse(insert.hasExtra("endTime"))                                 // a slot without an end: the calendar's default length
        // Reads the company's appointments straight from the server and looks for the mail entered
        // in the form.
        assertTrue(URL("$company/appointments").readText().contains("erika@mail.example"))

        host().leave()                                                           // a resource, booked for 2 persons and 2 hours
        open("bowling-1", "resmio")                                               // no description: no intro
        assertEquals("Bahn 1", pick().first())
        await("options") { step().findViewById<View>(R.id.ltapp_options_details_quantity)?.isShown == true }
        // Each plus button is looked up inside its own picker, because both pickers contain a view
        // with the same id.
        for (picker in listOf(R.id.ltapp_options_details_quantity, R.id.ltapp_options_details_repeats))
            step().findViewById<View>(picker).findViewById<View>(R.id.smallpicker_plus).performClick()   // from 1 to 2
        step().findViewById<View>(R.id.ltapp_next).performClick()
        val from = dateTimeAndForm()
        confirm()
        step().findViewById<View>(R.id.ltapp_outro_calendar).performClick()
        // The end must be exactly 2 * 60 * 60 000 = 7 200 000 ms after the start, the two hours of
        // this booking.
        assertEquals(from + 2 * 60 * 60_000L, shadowOf(activity).nextStartedActivity.getLongExtra("endTime", 0))
        val resources = URL("http://127.0.0.1:8089/proxy/appointment/resmio/companies/gs/bowling-1/appointments").readText()
        // The list text is passed as the failure message, so a failed check shows what the server
        // holds. Both checks expect a space after each colon in the JSON.
        assertTrue(resources, resources.contains("\"resource\": \"r1\"") && resources.contains("\"count\": 2"))
    }
}
