package de.tormetix.android.ui

import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class ContactUserSupportTest {
    @Test
    fun channelsAreListedAndTheFeedbackIsSentOnlyWithMailAndSubject() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(activity, "support-token")   // as the app does at start
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, GSContactUserSupportFragment()).commitNow()
        val category = activity.findViewById<Spinner>(R.id.input_category)
        await("channels") { category.adapter?.count == 3 }
        category.setSelection(2)

        activity.findViewById<EditText>(R.id.input_subject).setText("Frage zur Buchung")
        activity.findViewById<Button>(R.id.contact_support_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mandatory_error).visibility)

        activity.findViewById<EditText>(R.id.input_mail).setText("kunde@mail.example")
        activity.findViewById<EditText>(R.id.input_message).setText("Wie storniere ich?")
        activity.findViewById<Button>(R.id.contact_support_button).performClick()
        await("sent") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.support_message_sent) }
        val posted = server("/feedback/user")
        assertTrue(posted, posted.contains("\"subject\": \"Frage zur Buchung\"") && posted.contains("\"channel\": \"privacy\""))
    }
}
