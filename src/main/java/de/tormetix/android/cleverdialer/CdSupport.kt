/*
 * Sets up and starts the calling SDK for this app and reports its state to tracking.
 * configureCleverDialer hands the SDK a fixed feature set. initCleverDialer skips phoneless
 * tablets unless the configuration allows them, stores the current state as a session attribute
 * and enables onboarding with the user's stored acceptance. That acceptance is one boolean
 * preference, read by isCdSdkUsageAccepted and by the state lookup, which tells a stored false
 * apart from a missing key.
 */
package de.tormetix.android.cleverdialer

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import de.tormetix.android.R
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tracking.Wipe
import de.cyrilin.app.androidlog.Log
import de.evlavo.cdand.sdk.CleverDialerSdk
import de.evlavo.cdand.sdk.Config
import de.evlavo.cdand.sdk.model.onboarding.Frequency

object CdSupport {
    @JvmField
    val TAG: String = CdSupport::class.java.simpleName
    val PREF_KEY_CD_SDK_USAGE_ACCEPTED = "cd_sdk_usageAccepted"

    fun configureCleverDialer(context: Context?) {
        // Alternative suggestions come without a more button and only after calls that did not
        // succeed.
        val alternativesParams = Config.Alternatives.Params()
        alternativesParams.includeMoreButton(false)
        alternativesParams.restrictToUnsuccessfulCalls(true)
        val builder = Config.Builder()
        builder.supportCallerId(true)
                .supportSpamProtection(true)
                .supportAlternativeSuggestions(true, alternativesParams)
                .supportAddressBookAccess(true)
                .supportNotifications(true)
                .supportBookingLinks(true)
                .supportProfileButton(true)
                .supportRateButton(false)
                .supportOnlineBookingCallInterceptor(false)
                .supportProfileSharing(false)
                .writeLogs(false)

        CleverDialerSdk.configure(context, builder.build())
    }

    fun initCleverDialer(context: Context?) {
        if (context == null) {
            return
        }

        // check if tablet and has sim
        val deviceInfo = DeviceInfo
        // Returns early only when all three hold: the device is a tablet, it has no SIM slot, and
        // the configuration does not enable phoneless tablets.
        if (deviceInfo.isTablet(context) && !deviceInfo.hasSimSlot(context) && !ConfigurationsIntegration.read(
                        context)
                        .isCleverDialerOnPhonelessTablet()) {
            // device does not have sim or cellular ability
            return
        }

        // Derived from the stored preferences at this moment and written to the tracking attribute
        // before onboarding is enabled.
        val CDStateSessionAttributeValue = CDStateSessionAttributeValues.get(context)
        Wipe.sessionAttributCdStateTracking.set(CDStateSessionAttributeValue)
        Log.debug(TAG, "cleverdialer CD state CD_{}", CDStateSessionAttributeValue)

        val cdSdkUsageAccepted = isCdSdkUsageAccepted(context)

        CleverDialerSdk.enableOnboardingProcess(context, cdSdkUsageAccepted, Frequency(7, 3, 90))
    }

    /**
     * A missing key counts as not accepted.
     */
    fun isCdSdkUsageAccepted(context: Context?): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_KEY_CD_SDK_USAGE_ACCEPTED, false)
    }

    fun startSettingsActivity(context: Context?) {
        val intent = Intent(context, CdExtendedSettingsActivity::class.java)
        // The given context may not be an Activity, and starting an activity from a non-Activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    enum class CDStateSessionAttributeValues {
        AN, AUS, WIDERSPROCHEN;

        companion object {
            operator fun get(context: Context?): CDStateSessionAttributeValues {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val cdStatus = CleverDialerSdk.getStatus(context)

                // Cases: a stored false gives WIDERSPROCHEN. A missing key fails both checks and
                // gives AUS. A stored true gives AN when the spam protection preference is true or
                // missing, and AUS when it is false.
                return when {
                    // usage explicitly declined
                    !prefs.getBoolean(PREF_KEY_CD_SDK_USAGE_ACCEPTED, true) -> WIDERSPROCHEN
                    prefs.getBoolean(PREF_KEY_CD_SDK_USAGE_ACCEPTED, false) -> {
                        if (prefs.getBoolean(context!!.getString(R.string.cd_sdk_pref_spam_protection_enabled), true))
                            AN
                        else
                            AUS
                    }
                    else -> AUS
                }

            }
        }
    }
}
