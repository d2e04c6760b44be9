/*
 * Connects the own-phone-number EditTextPreference of a settings fragment to validation and
 * display. The init block finds the preference by key, registers this object as its change
 * listener, enables it and fills it from the stored number. Each edit has newlines and spaces
 * removed. The cleaned number is accepted if ConfigurationsIntegration takes it as an activation
 * key or PhoneNumberChecker calls it a mobile number; it is then written to both text and summary.
 * A non-empty invalid number shows a toast and is rejected, while empty input restores the default
 * hint. If context or fragment is null, editTextPreference stays null and every update does
 * nothing.
 */
package de.tormetix.android.preferences

import android.content.Context
import android.widget.Toast
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import de.tormetix.android.R
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.tools.PhoneNumberChecker
import de.tormetix.android.ui.GSSettingsFragment

class OwnPhoneNumberManager(fragment: GSSettingsFragment.PreferenceWithCDFragment?, @JvmField val context: Context?) : Preference.OnPreferenceChangeListener {
    companion object {
        @JvmField
        val TAG: String = OwnPhoneNumberManager::class.java.simpleName
    }

    @JvmField
    val editTextPreference: EditTextPreference?

    fun cleanPhoneNumber(phoneNumber: String): String {
        // The regex matches newline characters, so "0171 23\n45" becomes "01712345".
        return phoneNumber.replace("\\n".toRegex(), "").replace(" ", "")
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null newValue becomes the text "null", so it can never reach the empty branch below.
        val phoneNumber = cleanPhoneNumber(java.lang.String.valueOf(newValue))
        // The activation-key call runs first on every edit. The mobile-number check is only
        // evaluated when that call returns false.
        if (!ConfigurationsIntegration.instance(context!!).onActivationKeyUpdated(phoneNumber, context) &&
                !PhoneNumberChecker.isMobileNumber(phoneNumber)) {
            if (phoneNumber.isNotEmpty()) {
                showInvalidNumberMessage(phoneNumber)
                return false
            } else {
                // After the reset, the code falls through to return true, so the empty value is
                // also stored by the preference itself.
                resetPreferences()
            }
        } else {
            updatePreferences(phoneNumber)
            // The cleaned number is already stored by updatePreferences; keep the raw input out.
            return false
        }
        return true
    }

    fun resetPreferences() {
        if (editTextPreference != null) {
            editTextPreference.text = ""
        }
        if (editTextPreference != null) {
            editTextPreference.summary = context?.resources?.getString(R.string.pref_numberedit_summary)
        }
    }

    fun setupPhoneNumber() {
        val phoneNumber = GSSettingsFragment.getOwnPhoneNumber(context)
        // Besides mobile numbers, one fixed literal number is shown as well. For any other stored
        // number only the hint summary is set, and the text is left unchanged.
        if (PhoneNumberChecker.isMobileNumber(phoneNumber) || phoneNumber == "147332841") {
            if (editTextPreference != null) {
                editTextPreference.text = phoneNumber
            }
            if (editTextPreference != null) {
                editTextPreference.summary = phoneNumber
            }
        } else {
            if (editTextPreference != null) {
                editTextPreference.summary = context?.resources?.getString(R.string.pref_numberedit_summary)
            }
        }
    }

    fun showInvalidNumberMessage(phoneNumber: String?) {
        val msg = context?.resources?.getString(R.string.msg_number_not_valid_will_not_be_saved, phoneNumber)
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun updatePreferences(phoneNumber: String?) {
        if (editTextPreference != null) {
            editTextPreference.text = phoneNumber
        }
        if (editTextPreference != null) {
            editTextPreference.summary = phoneNumber
        }
    }

    init {
        editTextPreference = if (context != null) {
            val key = context.getString(R.string.pref_numberedit_key)
            // The preference is only looked up when both a context and a fragment were supplied.
            if (key == null || fragment == null) null else fragment.findPreference<EditTextPreference>(key)
        } else {
            null
        }
        if (editTextPreference != null) editTextPreference.onPreferenceChangeListener = this
        editTextPreference?.isEnabled = true
        // This call comes last because it relies on editTextPreference having been assigned above.
        setupPhoneNumber()
    }
}
