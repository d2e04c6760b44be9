/*
 * Runs the quotation wizard in ActivityQuotation, started from a bare AppCompatActivity after
 * LocalTopsServer.register. It drives the ViewFlipper pages by reading the question text and the
 * laid-out list rows of the current page. The first test picks a template and answers, then checks
 * that an empty mandatory answer hides the continue item and keeps the page. It then fills the
 * customer form, submits it, and checks the thank-you dialog and the body the server stored. The
 * second test leaves and returns while the templates load, then checks that back finishes the
 * activity.
 */
package de.tormetix.android.moduleQuotation

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import de.tormetix.android.R
import de.tormetix.android.features.await
import de.tormetix.android.features.server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuotationRequestTest {

    @Test
    fun templateStepsAndCustomerDataCompleteTheRequestAndAnEmptyMandatoryStepIsHeld() {
        val results = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(results, "quotation-token")   // as the app does at start
        ActivityQuotation.startQuotationSequenceInGeneral(results, ActivityQuotation.EColorScheme.YELLOW)
        // The intent that startQuotationSequenceInGeneral started is taken from the host's shadow
        // and used to build the activity, so the activity gets its extras.
        val activity = Robolectric.buildActivity(ActivityQuotation::class.java, shadowOf(results).nextStartedActivity).setup().get()
        val pages = activity.findViewById<ViewFlipper>(R.id.vf_quotation_container)
        // A text is returned only once the question view is shown and laid out; before that,
        // calling toString on null gives "null". So awaits on a question keep polling until the
        // page is really on screen.
        fun question() = pages.currentView?.findViewById<TextView>(R.id.tv_quotation_question)?.takeIf { it.isShown && it.height > 0 }?.text.toString()
        fun list() = pages.currentView?.findViewById<ListView>(R.id.lv_quotation_list_input)
        // the step's choices as laid out on the screen, of a height and inside the list
        fun rows() = list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.bottom <= l.height } }.orEmpty()
        // Each visible row is mapped to its adapter position, because a child index need not equal
        // the position. performItemClick then calls the list's item listener the way a tap would.
        fun choose(row: Int) = list()!!.let { l -> val pos = l.getPositionForView(rows()[row]); l.performItemClick(rows()[row], pos, l.getItemIdAtPosition(pos)) }
        // Clicks the continue item through the shadow's menu handling.
        fun next() = shadowOf(activity).clickMenuItem(R.id.menu_step_continue)

        // The first of the two templates is the one chosen below.
        await("templates") { rows().size == 2 }
        choose(0); next()                                                        // Umzug
        await("first question") { question() == "Was möchten Sie umziehen?" }
        choose(0); next()                                                        // Wohnung
        await("second question") { question() == "Von welcher Postleitzahl?" }

        next()                                                                   // left empty: held
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The same question still showing after idling proves the empty mandatory step did not
        // advance.
        assertEquals("Von welcher Postleitzahl?", question())
        // the activity's onCreateOptionsMenu ends in super.onPrepareOptionsMenu, so the shadow never holds its menu
        val menu = org.robolectric.fakes.RoboMenu(activity).also { activity.onCreateOptionsMenu(it); activity.onPrepareOptionsMenu(it) }
        assertFalse(menu.findItem(R.id.menu_step_continue).isVisible)

        // With a postcode entered, the same continue click now moves on.
        pages.currentView.findViewById<EditText>(R.id.et_quotation_input_singleLine).setText("10115")
        next()
        await("optional question") { question() == "Weitere Angaben" }
        // The optional step moves on with nothing entered.
        next()
        await("customer data") { pages.currentView?.findViewById<EditText>(R.id.et_quotation_firstName) != null }
        val form = pages.currentView
        form.findViewById<android.view.View>(R.id.rb_mrs).performClick()
        form.findViewById<EditText>(R.id.et_quotation_firstName).setText("Erika")
        form.findViewById<EditText>(R.id.et_quotation_surname).setText("Muster")
        form.findViewById<EditText>(R.id.et_quotation_email).setText("erika@mail.example")
        form.findViewById<EditText>(R.id.et_quotation_zip).setText("10115")
        form.findViewById<EditText>(R.id.et_quotation_city).setText("Berlin")
        // Runs the main-looper work posted while the form was filled, before submit is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.btn_submit_quotation).performClick()

        await("thank you") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val thanks = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.quotation_sent), thanks.text.toString())
        val stored = server("/proxy/requestforquotation")
        // The stored body is also the assertion message, so a failure prints all of it. The three
        // substrings check that the request is completed, that the postcode is the q2 answer, and
        // that the email reached the body.
        assertTrue(stored, stored.contains("\"completed\": true") && stored.contains("\"q2\": [\"10115\"]")
            && stored.contains("\"email\": \"erika@mail.example\""))
    }

    @Test
    fun leavingAndReturningWhileTheTemplatesLoadShowsOnePageThatBackCloses() {
        val results = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(results, "quotation-token")
        ActivityQuotation.startQuotationSequenceInGeneral(results, ActivityQuotation.EColorScheme.YELLOW)
        val screen = Robolectric.buildActivity(ActivityQuotation::class.java, shadowOf(results).nextStartedActivity)
        screen.create().start().stop().restart().resume().visible()             // left and back before the templates came
        val pages = screen.get().findViewById<ViewFlipper>(R.id.vf_quotation_container)
        await("templates") { pages.currentView?.findViewById<ListView>(R.id.lv_quotation_list_input)?.isShown == true }
        // Twenty rounds of idling with 50 ms sleeps give about a second of real time, so a second
        // answer, if one comes, is handled before back is pressed.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }   // any later answer in

        screen.get().onBackPressed()
        assertTrue(screen.get().isFinishing)                                     // one page of templates: back closes
    }
}
