/*
 * Receives call-overlay events from the SDK, turns each into page views and custom page attributes
 * for the tracking libraries, and opens app screens when the user clicks inside an overlay.
 * onReceive maps the intent extra to an SdkEvent and runs handleEventGs before handing the intent
 * to the base class. Event handlers first pass the event's raw contact JSON list through
 * applyFallback, which can substitute configured dummy entries. They then parse the entry at
 * event.contactIndex into a Subscriber wrapped in a hit list. Screens are started with that raw
 * JSON string as an extra plus a "start_action" value, so the activity rebuilds the item from the
 * string rather than from a parsed object.
 */
package de.tormetix.android.cleverdialer

import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import de.tormetix.android.GSMainActivity
import de.tormetix.android.client.JSON
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.StackString
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tracking.Wipe
import de.cyrilin.app.androidlog.Log
import de.evlavo.cdand.sdk.controller.receiver.AbstractCdSdkBroadcastReceiver
import de.evlavo.cdand.sdk.model.event.Action
import de.evlavo.cdand.sdk.model.event.Category
import de.evlavo.cdand.sdk.model.event.Label
import de.evlavo.cdand.sdk.model.event.RawEvent
import de.evlavo.cdand.sdk.model.event.SdkEvent
import de.evlavo.cdand.sdk.model.event.SdkEventHandler
import de.evlavo.cdand.sdk.model.event.SdkEventMapper

/**
 * Open, so a subclass can override the click callbacks; each override receives the same SdkEvent
 * and reads its rawContacts and contactIndex.
 */
open class GSCdSdkBroadcastReceiver : AbstractCdSdkBroadcastReceiver() {

    companion object {
        @JvmField
        val TAG: String = GSCdSdkBroadcastReceiver::class.java.simpleName

        /**
         * Returns null instead of throwing when rawJson is null or not valid Subscriber JSON,
         * because every exception is caught and only its stack trace is printed; callers use null
         * to mean "no usable contact at this position".
         */
        fun parseItemWithRawContact(rawJson: String?): Subscriber? {
            val json = JSON()
            // A TypeToken is used so the JSON helper receives a reflective Type for Subscriber
            // instead of a Class.
            val subscriberType: java.lang.reflect.Type = object : TypeToken<Subscriber?>() {}.type
            var hitItem: Subscriber? = null
            try {
                hitItem = json.deserialize(rawJson, subscriberType) as Subscriber?
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hitItem
        }
    }

    /**
     * Returns the event's own raw list unchanged whenever it is non-null. Only when it is null are
     * configured dummy entries used, and then a toast and a log line report it. If no dummies are
     * configured, null is returned.
     */
    fun applyFallback(context: Context, event: SdkEvent): List<String>? {
        var result = event.rawContacts
        if (result != null) return result

        val cdConfig = ConfigurationsIntegration.read(context).cleverDialerDummies
        val fallback = cdConfig?.rawList?.toList() ?: listOf<String>()
        if (fallback.isNotEmpty()) {
            // The message names the slot being filled, e.g. "alternative:2 of 3" for contactIndex
            // 2 with three dummies.
            val txt = if (event.contactIndex == 0) {
                "main"
            } else {
                "alternative:${event.contactIndex} of ${fallback.size}"
            }
            val msg = "falling back for $txt"
            ToastTool.showToast(msg, context)
            Log.debug(TAG, "CD raw data is null, {}", msg, fallback)
            result = when {
                // If the dummies already cover the index, they are returned as they are; e.g. two
                // dummies with contactIndex 1.
                fallback.size > event.contactIndex -> fallback
                else -> {
                    // repeat the dummies until the requested index exists
                    val repeated = fallback
                    val list = repeated.toMutableList()
                    while (list.size <= event.contactIndex) {
                        list.addAll(repeated)
                    }
                    return list
                }
            }
        }
        return result
    }

    /**
     * Resolves the single HitItem the user is looking at. A null list gives null. Index 0 takes
     * the single-entry path, and any other index parses the whole list so the hit list also
     * contains the other alternatives.
     */
    fun getRawAsAlternativesHitlist(event: SdkEvent, rawList: List<String?>?): HitItem.WithSubscriber? {
        rawList ?: return null
        return when (event.contactIndex) {
            // getByIndex(0) on the one-element hit list built by getRawAsSingleHitlist; null when
            // that entry is blank or unparsable.
            0 -> getRawAsSingleHitlist(event, rawList)?.getByIndex(0) as HitItem.WithSubscriber?
            else -> {
                // Entries that fail to parse are dropped here, so positions in items can differ
                // from positions in rawList. The entry at contactIndex is found via its parsed item.
                val parsed = rawList.map(::parseItemWithRawContact)
                // A null here, either because the index is past the end or because that entry
                // failed to parse, ends the lookup with null.
                val item = parsed.getOrNull(event.contactIndex) ?: return null
                val items = parsed.filterNotNull().toMutableList()
                val hitList = SubscriberHitList(0, items, Query.LocalQuery.localQuery(), 0, true)
                trackFirstBranch(item)
                // Example: raw entries [bad, A, B] with contactIndex 2 give parsed [null, A, B],
                // item B, items [A, B], so B is fetched at index 1.
                hitList.getByIndex(items.indexOf(item)) as HitItem.WithSubscriber?
            }
        }
    }

    /**
     * Builds a hit list holding only the entry at contactIndex, and records its first branch as a
     * page attribute. Blank text or a parse failure yields null. A null list also yields null, but
     * a list shorter than contactIndex + 1 is indexed directly.
     */
    fun getRawAsSingleHitlist(event: SdkEvent, rawList: List<String?>?): SubscriberHitList? {
        val rawContact = if(rawList != null) rawList[event.contactIndex] else null
        if (StringFormatTool.hasText(rawContact)) {
            val item = parseItemWithRawContact(rawContact)
            if (item != null) {
                val itemList = mutableListOf(item)
                val hitList = SubscriberHitList(0, itemList, Query.LocalQuery.localQuery(), 0, true)
                trackFirstBranch(item)
                return hitList
            }
        }
        return null
    }

    /**
     * Tracking only: nothing here changes what the overlay or the base class does with the event.
     * The first when-branch handles labelled clicks and the second handles other labelled events.
     * A labelled click never reaches the second branch, because a Kotlin when stops at the first
     * match.
     */
    fun handleEventGs(context: Context, event: SdkEvent) {
        Log.debug(TAG, "C:{} |A:{} |L:{}", event.category, event.action, event.label, StackString.lazyPrettyGson(event))
        Log.debug(TAG, "simulate with\n {}", Log.append { sb -> GSCdSdkTestBroadcastReceiver.asAdbCommand(sb, event) })
        when {
            // A click is tracked as an action name chosen by category and label, or by
            // contactIndex for the alternatives overlay (0 for redial, 1 to 3 for alternatives,
            // none above 3).
            event.label != null && event.action == Action.CLICK -> {
                when (event.category) {
                    Category.POSTCALL_OVERLAY -> {
                        when (event.label) {
                            Label.PROFILE -> "CD_Postcall_Profil öffnen"
                            Label.SAVE -> "CD_Postcall_speichern"
                            Label.SETTINGS -> "CD_Postcall_Details"
                            else -> null
                        }
                    }
                    Category.POSTCALL_ALTERNATIVES_OVERLAY -> {
                        when (event.contactIndex) {
                            0 -> "CD_Postcall_Call-Redial"
                            1 -> "CD_Postcall_Call_Alternative 1"
                            2 -> "CD_Postcall_Call_Alternative 2"
                            3 -> "CD_Postcall_Call_Alternative 3"
                            else -> null
                        }
                    }
                    else -> null
                }?.let { WipeBase.action(it) }
                // A SETTINGS label is also tracked as a menu action, so a settings click on the
                // post-call overlay records two actions.
                when (event.label) {
                    Label.SETTINGS -> "CD_Menü"
                    else -> null
                }?.let { WipeBase.action(it) }
            }
            // Events labelled NO_DETAILS, LOCAL_KNOWN or NO_CONNECTION record no page view. The
            // values produced by the inner whens below are discarded; only their side effects on
            // the tracking libraries matter.
            event.category != null && event.label != null && event.label != Label.NO_DETAILS
                    && event.label != Label.LOCAL_KNOWN && event.label != Label.NO_CONNECTION -> {
                when (event.category) {
                    Category.PRECALL_OVERLAY -> {
                        when (event.label) {
                            // Suppressed numbers record no page view at all.
                            Label.SUPPRESSED_NUM -> null
                            else -> {
                                WipeBase.page("CD_Precall")
                                AgofTracking.onCleverDialerPageOpened()
                                ZensusTracking.onCleverDialerPageOpened()
                                val raw = applyFallback(context, event)
                                val hitItem = getRawAsAlternativesHitlist(event, raw)
                                // The business attribute is set only if the resolved item carries
                                // its raw data; a parse failure or a missing index leaves the page
                                // untagged.
                                if (hitItem?.raw != null) {
                                    WipeBase.setCustomPageAttribute("CD_Precall", "CD_Precall_Business")
                                }
                                null
                            }
                        }
                    }
                    Category.PRECALL_SPAM_OVERLAY -> {
                        when (event.label) {
                            Label.SUPPRESSED_NUM -> null
                            else -> {
                                WipeBase.page("CD_Precall")
                                AgofTracking.onCleverDialerPageOpened()
                                ZensusTracking.onCleverDialerPageOpened()
                                WipeBase.setCustomPageAttribute("CD_Precall", "CD_Precall_Spam")
                            }
                        }
                    }
                    // Each post-call attribute is added only if the resolved subscriber has that
                    // content: email, website, ratings count above 0, or a media entry whose typ
                    // equals "logo_detailseite", compared ignoring case.
                    Category.POSTCALL_OVERLAY -> {
                        WipeBase.page("CD_Postcall")
                        AgofTracking.onCleverDialerPageOpened()
                        ZensusTracking.onCleverDialerPageOpened()

                        val raw = applyFallback(context, event)
                        val hitItem = getRawAsAlternativesHitlist(event, raw)
                        val item = hitItem?.subscriber

                        if (item == null) {
                            null
                        } else {
                            WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Business")

                            if (StringFormatTool.hasText(hitItem?.getShareEmail())) {
                                WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_eMail")
                            }

                            if (StringFormatTool.hasText(hitItem?.firstWebSiteUrl())) {
                                WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Web")
                            }

                            // A missing rating or count is unboxed as 0, so it does not set the
                            // ratings attribute.
                            if (Nullsafe.unbox(item.bewertung?.bewertungAnzahl, 0) > 0) {
                                WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Bewertungen")
                            }

                            if((item.media?.size ?: 0) > 0) {
                                if (item.media!!.filterNotNull().any { "logo_detailseite".equals(it.typ, true) }) {
                                    WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Bilder")
                                }
                            }
                            null
                        }
                    }
                    Category.POSTCALL_SPAM_OVERLAY -> {
                        WipeBase.page("CD_Postcall")
                        AgofTracking.onCleverDialerPageOpened()
                        ZensusTracking.onCleverDialerPageOpened()

                        WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Spam")
                    }
                    Category.POSTCALL_ALTERNATIVES_OVERLAY -> {
                        WipeBase.page("CD_Postcall")
                        AgofTracking.onCleverDialerPageOpened()
                        ZensusTracking.onCleverDialerPageOpened()

                        WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_Alternativen")
                        // Unparsable entries stay in the list as nulls, so positions still line up
                        // with the overlay's contact indexes.
                        val raw = applyFallback(context, event)
                        val hitItems = raw?.map(::parseItemWithRawContact)
                        Wipe.trackCdPostcallAlternatives("CD_Postcall_Alternativen", hitItems?.toMutableList())
                        null
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Opens the main activity in map mode only when the clicked contact resolves to a hit item.
     * The activity receives the raw JSON string, not the parsed object.
     */
    override fun onAddressClicked(context: Context, event: SdkEvent) {
        val raw = applyFallback(context, event)
        val hitItem = getRawAsAlternativesHitlist(event, raw)
        if (hitItem != null) {
            val intent = Intent(context, GSMainActivity::class.java)
            val rawContact = raw?.get(event.contactIndex)
            intent.putExtra(GlobalConstants.CleverDialerConstants.CD_RAW_JSON, rawContact)
            intent.putExtra("start_action", "ItemShowMap")
            // NEW_TASK is needed because the receiver's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onAppReviewClicked(context: Context, sdkEvent: SdkEvent) {
        Log.debug(TAG, "onAppReviewClicked()")
    }

    override fun onBookingClicked(context: Context, sdkEvent: SdkEvent) {
        SdkEventHandler.openBookingLink(context, sdkEvent)
    }

    override fun onFeedbackClicked(context: Context, sdkEvent: SdkEvent) {
        Log.debug(TAG, "onFeedbackClicked()")
    }

    /**
     * The activation link opens the in-app web view, passed as a "Url" extra, while keeping the
     * existing task. Every other label uses the SDK's default link handling.
     */
    override fun onInfoLinkClicked(context: Context, sdkEvent: SdkEvent) {
        when (sdkEvent.label) {
            Label.ACTIVATION -> {
                val intent = Intent(context, GSMainActivity::class.java)
                intent.putExtra("start_action", "OpenWeb")
                intent.putExtra("Url", "https://www.directory.example/service/anruferkennung")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(context, intent, true)
            }
            else -> SdkEventHandler.openInfoLink(context, sdkEvent)
        }
    }

    override fun onMoreAlternativesClicked(context: Context, event: SdkEvent) {
        Log.debug(TAG, "onMoreAlternativesClicked()")
    }

    override fun onPhoneReceiverClicked(context: Context, event: SdkEvent) {
        // The base implementation runs first, then the dialer is opened with the event's phone
        // number.
        super.onPhoneReceiverClicked(context, event)
        Log.debug(TAG, "onPhoneReceiverClicked()")
        SdkEventHandler.openDialer(context, event.phoneNumber)
    }

    /**
     * Starts the app's own launch intent with a fresh task so item details open as a new screen.
     * It does nothing if the package manager returns no launch intent.
     */
    override fun onProfileClicked(context: Context, event: SdkEvent) {
        Log.debug(TAG, "onProfileClicked()")

        val intent = context.packageManager.getLaunchIntentForPackage("de.tormetix.android")
        if (intent != null) {
        val raw = applyFallback(context, event)
        // applyFallback guarantees the index exists only when dummies were used; a non-null event
        // list is indexed as delivered.
        val rawContact = raw?.get(event.contactIndex)
            intent.putExtra(GlobalConstants.CleverDialerConstants.CD_RAW_JSON, rawContact)
            intent.putExtra("start_action", "ItemDetails")
            startActivity(context, intent, false)
        }
    }

    /**
     * Same flow as onProfileClicked, but the start action jumps straight to the ratings section.
     */
    override fun onRateClicked(context: Context, event: SdkEvent) {
        Log.debug(TAG, "onRateClicked()")
        val intent = context.packageManager.getLaunchIntentForPackage("de.tormetix.android")
        if (intent != null) {
        val raw = applyFallback(context, event)
        val rawContact = raw?.get(event.contactIndex)
            intent.putExtra(GlobalConstants.CleverDialerConstants.CD_RAW_JSON, rawContact)
            intent.putExtra("start_action", "ItemJumpToRatings")
            startActivity(context, intent, false)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.debug(TAG, "receiving action:{} cats:{} comp:{} data:{}", intent.action, intent.categories,
                intent.component, intent.data, StackString.lazyPrettyBundle { intent.extras })

        // A missing or differently typed extra becomes null through the safe cast, which the
        // mapper receives as is.
        val rawEvent = intent.getSerializableExtra("EXTRA_DATA_EVENT") as? RawEvent
        val event: SdkEvent? = SdkEventMapper.map(rawEvent)
        // Tracking runs only for intents with an action and a mapped event; super.onReceive is
        // called in every case, after tracking.
        if (intent.action != null && event != null) {
            handleEventGs(context, event)
        }
        super.onReceive(context, intent)
    }

    /**
     * Falls back to the SDK's own contact-saving flow when the clicked entry cannot be resolved
     * into a hit item.
     */
    override fun onSaveClicked(context: Context, event: SdkEvent) {
        val raw = applyFallback(context, event)
        val hitItem = getRawAsAlternativesHitlist(event, raw)
        if (hitItem != null) {
            val intent = Intent(context, GSMainActivity::class.java)
            val rawContact = raw?.get(event.contactIndex)
            intent.putExtra(GlobalConstants.CleverDialerConstants.CD_RAW_JSON, rawContact)
            intent.putExtra("start_action", "ItemSaveContact")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            SdkEventHandler.saveContact(context, event)
        }
    }

    override fun onSettingsClicked(context: Context, sdkEvent: SdkEvent) {
        CdSupport.startSettingsActivity(context)
    }

    override fun onTroubleshootingClicked(context: Context, sdkEvent: SdkEvent) {
        SdkEventHandler.openTroubleshootingLink(context)
    }

    /**
     * Re-reads the caller-ID state after the user accepts usage. It stores the state as a session
     * attribute and reports to the device attributes whether it equals AN; the other attribute
     * arguments are passed as null.
     */
    override fun onUsageAccepted(context: Context, sdkEvent: SdkEvent) {
        val stateAfter = CdSupport.CDStateSessionAttributeValues.get(context)
        Wipe.sessionAttributCdStateTracking.set(stateAfter)
        LocalTopsClient.setDeviceAttribute(null, null, null, null, null, stateAfter == CdSupport.CDStateSessionAttributeValues.AN, null)
    }

    override fun onWebsiteClicked(context: Context, sdkEvent: SdkEvent) {
        SdkEventHandler.openWebsite(context, sdkEvent)
    }

    /**
     * With reuse false, CLEAR_TASK is added, so any existing task of the target is cleared before
     * the activity starts; with true, only NEW_TASK is set.
     */
    fun startActivity(context: Context, intent: Intent, reuse: Boolean) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if(!reuse) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Uses only the first branch entry, and only when its name has text. The attribute is always
     * filed under the post-call page, including when called from the pre-call flow.
     */
    fun trackFirstBranch(item: Subscriber?) {
        if (item?.branche?.isNotEmpty() == true) {
            item.branche!![0].name?.also { firstBranch ->
                if (StringFormatTool.hasText(firstBranch)) {
                    WipeBase.setCustomPageAttribute("CD_Postcall", "CD_Postcall_$firstBranch")
                }
            }
        }
    }
}
