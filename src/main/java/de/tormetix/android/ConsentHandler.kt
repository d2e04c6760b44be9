/*
 * Applies a list of consent switches, each an identifier with an on/off value, to stored settings
 * and the tracking libraries. Pairs are handled in list order, so a repeated identifier is applied
 * again and its last value is what stays stored. Each branch yields a message or null, and only a
 * non-null message is passed to WipeBase.action. Unknown identifiers change nothing.
 */
package de.tormetix.android

import android.content.Context

import com.adjust.sdk.Adjust

import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.JsonStorage
import de.cyrilin.localtops.tools.LocalTopsStorage
import de.cyrilin.localtops.tools.LtCall

object ConsentHandler : Function2<Context?, List<Pair<String, Boolean>>, Unit> {
    override fun invoke(application: Context?, pairs: List<Pair<String, Boolean>>) {
        pairs.forEach { (identifier, value) ->
            val message = when (identifier) {
                "localtops_tracking" -> {
                    // The stored flag defaults to true, so the first switch-off counts as a
                    // change.
                    val before = KeyValueStorage.getBoolean("tracking", application, true)
                    // A change in either direction clears the last-visited list and the pending
                    // follow-up actions; the list is cleared only when a context is given.
                    if (value != before){
                        // Wenn der Nutzer das Tracking ein- oder ausgeschaltet hat, werden die Liste der zuletzt besuchten
                        // Hitlisteneinträge sowie die Liste der ausstehenden Follow-Up-Aktionen gelöscht.
                        application?.applicationContext?.let { JsonStorage.clearLastVisitedHitItemsList(it) }
                        LocalTopsClient.deleteAllFollowUpActions(LtCall.ignore())
                    }

                    KeyValueStorage.saveKeyValue(application, "tracking", value)
                    LocalTopsStorage.trackingIsEnabled(value)

                    // Switching off reports its own action here and yields null, so no second
                    // report follows for this pair; the list and follow-up actions are cleared
                    // even without a change.
                    if (value) "LT_Tracking Schalter an" else {
                        WipeBase.action("LT_Tracking Schalter aus")
                        // Wenn der Nutzer das Tracking ausgeschaltet hat, werden die Liste der zuletzt besuchten Hitlisteneinträge sowie
                        // die Liste der ausstehenden Follow-Up-Aktionen gelöscht.
                        application?.let { JsonStorage.clearLastVisitedHitItemsList(it) }
                        LocalTopsClient.deleteAllFollowUpActions(LtCall.ignore())
                        null
                    }
                }
                "adjust" -> {
                    KeyValueStorage.saveKeyValue(application, "adjust", value)
                    Adjust.setEnabled(value)
                    if (value) "ADJUST ein" else "ADJUST aus"
                }
                "agof" -> {
                    // Without a context the AGOF setting is not applied, but the on/off message is
                    // still reported.
                    application?.let { AgofTracking.setAllowAgof(value, it) }
                    if (value) "AGOF ein" else "AGOF aus"
                }
                else -> {
                    null
                }
            }
            message?.let { WipeBase.action(it) }
        }
    }
}
