package de.tormetix.android.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import de.tormetix.android.R
import de.tormetix.android.features.await
import de.tormetix.android.features.server
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.preferences.NotificationPrefsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun eachPreferenceIsStoredAndActedOnAndNotificationChoicesReachTheBackend() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        de.cyrilin.localtops.LocalTopsServer.register(activity, "settings-token")   // as the app does at start
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, GSSettingsFragment()).commitNow()
        val prefs = activity.supportFragmentManager.fragments.single { it is GSSettingsFragment }
            .childFragmentManager.findFragmentById(R.id.settings_container) as GSSettingsFragment.PreferenceWithCDFragment

        prefs.findPreference<CheckBoxPreference>(activity.getString(R.string.pref_darkmode_key))!!.performClick()
        assertTrue(KeyValueStorage.getBoolean("dark_mode_activated", activity, false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        prefs.findPreference<CheckBoxPreference>(activity.getString(R.string.pref_zensus_key))!!.performClick()
        assertFalse(KeyValueStorage.getBoolean("zensus_allowed", activity, true))

        prefs.findPreference<CheckBoxPreference>(activity.getString(R.string.pref_mapview_key))!!.performClick()
        assertFalse(KeyValueStorage.getBoolean("use_vector_map", activity, true))
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean(de.tormetix.android.cleverdialer.CdSupport.PREF_KEY_CD_SDK_USAGE_ACCEPTED, true).commit()   // caller-ID terms accepted
        for (key in listOf(R.string.cd_sdk_pref_caller_id_enabled, R.string.cd_sdk_pref_spam_protection_enabled, R.string.cd_sdk_pref_alternative_suggestions_enabled))
            prefs.findPreference<CheckBoxPreference>(activity.getString(key))!!.performClick()
        val sdk = de.evlavo.cdand.sdk.controller.Preferences_(activity)   // what the caller-ID SDK reads
        assertFalse(sdk.cd_sdk_identifyPhoneNumber().get() || sdk.cd_sdk_showSpamWarning().get() || sdk.cd_sdk_showAlternativeSuggestion().get())
        assertEquals(de.tormetix.android.cleverdialer.CdSupport.CDStateSessionAttributeValues.AUS,
            de.tormetix.android.cleverdialer.CdSupport.CDStateSessionAttributeValues[activity])
        prefs.findPreference<androidx.preference.Preference>("open_cd_term")!!.performClick()
        assertEquals(de.tormetix.android.cleverdialer.CdExtendedSettingsActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.component!!.className)

        val number = prefs.findPreference<EditTextPreference>(activity.getString(R.string.pref_numberedit_key))!!
        assertFalse(number.callChangeListener("030 1234567"))
        assertEquals(activity.getString(R.string.msg_number_not_valid_will_not_be_saved, "0301234567"), ShadowToast.getTextOfLatestToast())
        if (number.callChangeListener("0171 2345678")) number.text = "0171 2345678"   // as the edit dialog does
        assertEquals("01712345678", number.text)
        assertEquals("01712345678", number.summary)

        // nothing in the app opens the notification preferences (no settings entry): opened here in its container
        val notifications = NotificationPrefsFragment()
        prefs.parentFragmentManager.beginTransaction().replace(R.id.settings_container, notifications).addToBackStack(null).commit()
        prefs.parentFragmentManager.executePendingTransactions()
        notifications.findPreference<CheckBoxPreference>(activity.getString(R.string.pref_notif_movie_key))!!.performClick()
        prefs.parentFragmentManager.popBackStackImmediate()
        await("attributes sent") { server("/clients/attributes").contains("\"notificationCenter\": ${0xFFE0 + 1 + 8 + 16}") }
    }
}
