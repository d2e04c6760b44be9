/*
 * Builds the detail view for one follow-up message by inflating a layout into the given container,
 * filling in time, headline and text, and marking the message read on the server if it is not yet
 * acknowledged. If the hit item has no listing, it fetches the subscriber by the message's record
 * id, stores it on the item, then shows the listing box and fires a one-shot onDetailsLoaded
 * callback. A static map, filled by ActionHandler constructors, pairs each FollowUpAction with an
 * icon and whether a listing is needed; setupAction uses it only to decide whether the action
 * separator shows.
 */
package de.tormetix.android.ui.views.detailview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.LayoutFollowupMessageDetailsBinding
import de.tormetix.android.client.model.Subscriber
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.HitlistRepository
import de.tormetix.android.data.Query
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.RatingImages
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.EDDatasource
import de.tormetix.android.localtops.EarlyDetection
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tools.HititemStringsTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.tracking.WipeHelper
import de.tormetix.android.ui.GSDetailsFragment
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.Message
import de.cyrilin.localtops.data.ActionTypes.FollowUpAction
import de.cyrilin.localtops.tools.LtCall
import de.cyrilin.localtops.tools.LtStringFormats
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale

class FollowUpMessageDeco(
    private val activity: GSMainActivity, private val item: FollowUpMessageHitList.FollowUpHitItem, detailsView: ViewGroup?,
    private val listener: GSDetailsFragment?, trackItem: Wipe.DetailTrackItem?, block: ClickBlocker?
) {
    private val binding: LayoutFollowupMessageDetailsBinding
    /**
     * Wraps the raw hit for editing; the cast throws if raw is not a Message, and the acknowledged
     * flag is later set on this wrapper.
     */
    private val message: Message.Modifiable = Message.Modifiable(item.raw as Message)
    /**
     * Runs once after a successful listing load and is then cleared; it is not run when the
     * listing was already present at construction or the load fails.
     */
    var onDetailsLoaded: Runnable? = null
    /**
     * Blocks overlapping loadListing requests; both branches of the load callback reset it.
     */
    private var running = false

    /**
     * Opens a one-entry SubscriberHitList at index 0 for the listing; with no listing nothing
     * happens.
     */
    fun clickedForDetails() {
        val listing = item.listing
        if (listing != null) {
            WipeBase.action("Hinweis_Detailseite Anbieter")
            activity.navigateToDetails(
                SubscriberHitList(
                    0, listOf(
                        listing
                    ), Query.LocalQuery.localQuery()
                ), 0, null, true
            )
        }
    }

    fun deleteEntry() {
        WipeBase.action("Hinweis löschen")
        LocalTopsClient.deleteFollowUpMessage(
            item.ltId(),
            LtCall.ifSuccessNullable<String?> {
                val list = item.hitlist as FollowUpMessageHitList
                // The selection follows the deleted position: deleting index 2 of 3 leaves 2
                // items, so 2 is out of range and becomes 1; deleting index 0 keeps 0, which now
                // points at the former second item.
                val i = list.indexOf(item)
                if (i >= 0) {
                    list.remove(i)
                    // An emptied list has nothing left to show, so the screen is left instead of
                    // selecting.
                    if (list.getTotalHitCount() == 0) {
                        activity.onBackPressed()
                        return@ifSuccessNullable
                    }
                    var newSelection = i
                    if (newSelection >= list.getTotalHitCount()) {
                        newSelection--
                    }
                    HitlistRepository.getInstance().setSelectedItemIndex(newSelection)
                }
            }.ifFailure {
                WipeHelper.handleLocalTopsErrorTracking(
                    it.exception,
                    it.httpStatus,
                    "messagesIdDeleteAsync",
                    "itemId={}",
                    item.id()
                )
            }
        )
    }

    /**
     * Each handler puts itself into the map passed in, so constructing one is enough to register
     * it; a later handler for the same action replaces the earlier one.
     */
    abstract class ActionHandler(
        map: EnumMap<FollowUpAction, ActionHandler>,
        val requiresItem: Boolean,
        val action: FollowUpAction,
        val imageId: Int,
        val defaultText: Int
    ) {
        init {
            map[action] = this
        }
    }

    fun displayListing() {
        if (item.listing == null)
            return

        binding.fumListingName.text = item.listing?.anzeigeName ?: ""
        binding.fumListingStreet.text = item.listing?.adresse?.anzeigeStrasse ?: ""
        binding.fumListingCity.text = item.listing?.adresse?.anzeigeOrt ?: ""

        // With no rating object this is empty and the rating bar stays hidden; text that does not
        // parse as a number reaches the catch below and is only logged as a warning.
        val bewertung = (if (item.listing?.bewertung == null) ""
        else
            item.listing?.bewertung?.bewertungGesamt.toString())

        // The bar is hidden first and made visible only after its image is set.
        binding.fumRatingbar.visibility = View.INVISIBLE
        binding.fumScroll.visibility = View.VISIBLE
        if (StringFormatTool.hasText(bewertung)) {
            try {
                binding.fumRatingbar.context?.let {
                    binding.fumRatingbar.setImageResource(
                        RatingImages.getRatingScoreResourceID(
                            bewertung.toFloat()
                        )
                    )
                    binding.fumRatingbar.visibility = View.VISIBLE
                }
            } catch (nfe: NumberFormatException) {
                EarlyDetection.log(
                    null, null, Conspicuity.LevelEnum.WARNING,
                    Conspicuity.ContextEnum.FAVORITEN,
                    Conspicuity.CategoryEnum.INTERFACE, EDDatasource.from(item), null,
                    "Ratingscore is not a double! {}", bewertung
                )
            }
        }
        binding.fumListingBox.setOnClickListener { clickedForDetails() }
        binding.fumListingBox.visibility = View.VISIBLE
    }

    /**
     * Throws on a null context; the time part is 24-hour "HH:mm", so 14:05 is passed as "14:05"
     * into the time string after the upper-cased day name.
     */
    fun getTimeText(date: Date?, context: Context?): String {
        val dayText = HititemStringsTool.getDayName(date, context!!.resources, true).uppercase(Locale.getDefault())
        val day = SimpleDateFormat(DATE_FORMAT_TIME, Locale.GERMAN).format(date)
        return "${dayText} ${context.getString(R.string.time, day)}"
    }

    fun loadListing() {
        if (running) {
            return
        }
        val msg = item.raw as Message
        // Returns without setting running or clearing the loading status when there is no record
        // to look up.
        if (msg.subscriber == null || !StringFormatTool.hasText(msg.subscriber!!.record))
            return // can't load subscriber

        running = true

        GSSearchCollection.startDetailSearchByIdWithCallback(msg.subscriber!!.record,
            de.cyrilin.localtops.tools.LtCall.inAnyCaseNullable { result ->
                val model = result!!.model
                // A failed result yields no entry, which takes the else branch and only clears
                // state.
                val entry: Subscriber? =
                    if (!result.isFailure) model?.antwort?.daten?.teilnehmer else null
                if (entry != null) {
                    item.listing = model!!.antwort!!.daten!!.teilnehmer!!
                    running = false
                    // setupAction is run again because the listing now exists, which changes which
                    // handlers qualify.
                    setupAction()
                    displayListing()
                    // details are shown, so the loading indicator goes away
                    DataLoadingStatus.clear()
                    // Cleared after running so the callback fires at most once per assignment.
                    if (onDetailsLoaded != null) {
                        onDetailsLoaded!!.run()
                        onDetailsLoaded = null
                    }
                } else {
                    running = false
                    DataLoadingStatus.clear()
                }

            })
    }

    fun setupAction() {
        // Without an action key the separator keeps its current visibility.
        val action = message.action?.key?.value ?: return
        // A key naming no FollowUpAction constant, or an action with no registered handler,
        // returns quietly.
        val handler = FollowUpAction.values().firstOrNull { it.name == action }
            ?.let { actionHandlers[it] } ?: return

        // Together the two conditions mean a handler that requires an item shows the separator
        // only once a listing exists, and one that does not only while the listing is missing; for
        // example URL shows it before loading, CallStart only after. Nothing here ever hides the
        // separator again.
        if (!handler.requiresItem || item.listing != null) {

            // this handler can be used
            if (handler.requiresItem || item.listing == null) {

                // only handlers with an image show the separator
                if (handler.imageId != 0) {
                    binding.fumActionSep.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private val TAG = FollowUpMessageDeco::class.java.simpleName
        private val actionHandlers: EnumMap<FollowUpAction, ActionHandler>
        private const val DATE_FORMAT_TIME = "HH:mm"

        init {
            // An anonymous EnumMap subclass whose init block passes itself as the map, so each
            // handler object registers itself; only URL is usable without a listing, and every
            // default text is 0.
            actionHandlers = object : EnumMap<FollowUpAction, ActionHandler>(
                FollowUpAction::class.java
            ) {
                init {
                    object : ActionHandler(this, true, FollowUpAction.CallStart,
                        R.drawable.ic_verlauf_anruf_black, 0) {}
                    object : ActionHandler(this, true, FollowUpAction.EMailStart,
                        R.drawable.ic_verlauf_mail_black, 0) {}
                    object : ActionHandler(this, true, FollowUpAction.NavigationStart,
                        R.drawable.ic_verlauf_navigation_black, 0) {}
                    object : ActionHandler(this, true, FollowUpAction.ShareStart,
                        R.drawable.ic_verlauf_kontakt_weitergeleitet_black, 0) {}
                    object : ActionHandler(this, true, FollowUpAction.AppointmentStart,
                        R.drawable.ic_verlauf_termin_black, 0) {}
                    object : ActionHandler(this, false, FollowUpAction.URL,
                        R.drawable.ic_verlauf_seitenaufruf_black, 0) {}
                }
            }
        }
    }

    /**
     * The binding is inflated and attached to detailsView first because every later step writes
     * into it.
     */
    init {
        binding = LayoutFollowupMessageDetailsBinding.inflate(activity.layoutInflater, detailsView, true)
        binding.fumTime.text = getTimeText(LtStringFormats.convertStringToDate(message.created), activity)
        binding.fumTitle.text = message.headline
        binding.fumBody.text = message.text
        // Hidden before setupAction so it becomes visible only through a matching handler.
        binding.fumActionSep.visibility = View.GONE
        setupAction()
        if (item.listing == null) {
            binding.fumListingBox.visibility = View.GONE
            loadListing()
        } else {
            displayListing()
        }
        // Throws if the acknowledged flag is null; on success only the local wrapper is marked
        // acknowledged, and failures go to error tracking.
        if (!message.isAcknowledged!!) {
            LocalTopsClient.setFollowUpMessageRead(
                message.id!!,
                LtCall.ifSuccessNullable<String?> { message.isAcknowledged = true }.ifFailure {
                    WipeHelper.handleLocalTopsErrorTracking(
                        it.exception,
                        it.httpStatus,
                        "messagesIdAcknowledgedGetAsync",
                        "messageId={}",
                        message.id
                    )
                }
            )
        }
        if (StringFormatTool.hasText(message.event)) {
            val trackPage = Wipe.getDetailTrackingString(item.hitlist)
            // For an event "open" the attribute name is "FollowUp_Event_open", set on the page
            // string derived from the item's hit list.
            val name = String.format("FollowUp_Event_%s", message.event)
            WipeBase.setCustomPageAttribute(trackPage, name)
        }
    }
}
