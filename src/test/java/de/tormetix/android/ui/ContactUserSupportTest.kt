/*
 * Tests GSContactUserSupportFragment, attached to a bare AppCompatActivity, against the local
 * server that LocalTopsServer registers with a token. The first test reads the channel names from
 * the spinner's drop-down popup and picks one. It then shows that a send with a subject but no
 * mail lays out the mandatory error, and that after mail and message are filled the send raises
 * the sent toast and the server receives a JSON body with the subject and channel. The second test
 * leaves the form with back right after sending and checks, once the server has the request, that
 * the fragment is gone and the activity is not finishing.
 */
package de.tormetix.android.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import de.tormetix.android.R
import de.tormetix.android.features.await
import de.tormetix.android.features.server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactUserSupportTest {
    @Test
    fun channelsAreListedAndTheFeedbackIsSentOnlyWithMailAndSubject() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(activity, "support-token")   // as the app does at start
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GSContactUserSupportFragment()).commitNow()
        val category = activity.findViewById<Spinner>(R.id.input_category)
        // The test waits until the spinner has laid out a row, so that the drop-down opened next
        // already has its items.
        await("channels") { category.childCount > 0 }                  // the first channel laid out as the spinner's row
        category.performClick()                                          // the channels' drop-down
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The drop-down is a popup window outside the activity's view tree. It is found as the
        // last view the shadow window manager holds.
        val popup = org.robolectric.shadow.api.Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        // Collects every ListView under a view, depth first. single() below asserts that the popup
        // holds exactly one.
        fun lists(v: View): List<ListView> = if (v is ListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        val list = lists(popup).single()
        // Only rows shown with a height and ending inside the list count, so the compared order is
        // what a user sees.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.bottom <= list.height }
        assertEquals(listOf("Fragen zur App", "Mein Eintrag", "Datenschutz"), rows.map { (it as android.widget.TextView).text.toString() })
        // Index 2 picks the third listed channel, which the posted body must name as privacy.
        list.performItemClick(rows[2], 2, list.getItemIdAtPosition(2))

        activity.findViewById<EditText>(R.id.input_subject).setText("Frage zur Buchung")
        activity.findViewById<Button>(R.id.contact_support_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()                  // the frame that lays the error out
        // The mail field is still empty at this point, so the send is refused and the error view
        // must be both shown and laid out with a height.
        assertTrue(activity.findViewById<View>(R.id.mandatory_error).let { it.isShown && it.height > 0 })

        activity.findViewById<EditText>(R.id.input_mail).setText("kunde@mail.example")
        activity.findViewById<EditText>(R.id.input_message).setText("Wie storniere ich?")
        activity.findViewById<Button>(R.id.contact_support_button).performClick()
        await("sent") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.support_message_sent) }
        val posted = server("/feedback/user")
        // The posted body doubles as the assertion message, so a failure prints what the server
        // received.
        assertTrue(posted, posted.contains("\"subject\": \"Frage zur Buchung\"") && posted.contains("\"channel\": \"privacy\""))
    }

    /** The form left right after sending: the answer that comes later finds it gone, and the app goes on. */
    @Test
    fun leavingTheFormRightAfterSendingKeepsTheAppRunning() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(activity, "support-token")
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GSContactUserSupportFragment()).addToBackStack(null).commit()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.input_mail).setText("kunde@mail.example")
        activity.findViewById<EditText>(R.id.input_subject).setText("Frage zum Eintrag")
        activity.findViewById<Button>(R.id.contact_support_button).performClick()
        activity.onBackPressedDispatcher.onBackPressed()                     // back before the answer comes
        await("the answer") { server("/feedback/user").contains("Frage zum Eintrag") }
        // Twenty rounds of idling with 50 ms sleeps, about a second, give the late answer time to
        // reach the main looper and run against the removed fragment.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(activity.supportFragmentManager.fragments.none { it is GSContactUserSupportFragment } && !activity.isFinishing)
    }
}
