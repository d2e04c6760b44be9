/*
 * Fills a horizontal start-page gallery with teaser images fetched from the LocalTops client and,
 * optionally, a small map in front of them. It also handles teaser clicks and teaser views.
 * updateGallery builds the items and registers the click and shown listeners on the gallery. A
 * SelfStartingTeaserListener starts the teaser request as soon as it is constructed, and its
 * callback fills the shared teasers list and the gallery. teaserListener holds the one pending
 * request, so that a new updateGallery or onActivityPause can cancel it. Clicks and views map
 * gallery positions to teasers, skipping the map item when showSmallMap is set.
 */
package de.tormetix.android.localtops

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.GsonBuilder
import com.squareup.okhttp.Call

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.map.GSMap
import de.tormetix.android.search.GSParsedSearch
import de.tormetix.android.tools.AppLinks
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.tracking.WipeHelper
import de.tormetix.android.ui.views.HorizontalScrollGallery
import de.velravik.android.api.IwMapView
import de.cyrilin.app.androidlog.Log
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.ApiException
import de.cyrilin.localtops.client.model.Conspicuity
import de.cyrilin.localtops.client.model.GetOffer
import de.cyrilin.localtops.client.model.GetTeaser
import de.cyrilin.localtops.client.model.Teaser
import de.cyrilin.localtops.client.model.TeaserActionEnum
import de.cyrilin.localtops.tools.LtCall

import kotlin.math.max

/**
 * width is the pixel width available to the gallery, and showSmallMap decides whether gallery item
 * 0 is a map.
 */
class TeaserHelper(var showSmallMap: Boolean, var width: Int) {
    val gap = DeviceInfo.dpToPx(3)
    /**
     * Computed once at construction from the constructor width minus the 3dp gap, and later
     * applied to the gallery's layout width.
     */
    var galleryWidth: Int = width - gap
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var gsMap: GSMap? = null
    /**
     * Gallery position of the map item as returned by addToList; it stays -1 until a map item has
     * been added.
     */
    var idxMap = -1
    /**
     * Collects every BitmapDrawable that Glide delivered for teaser images; it is emptied whenever
     * the gallery list is rebuilt.
     */
    val bitmaps: MutableList<BitmapDrawable> = ArrayList()
    var teaserListener: SelfStartingTeaserListener? = null
    /**
     * Filled by the teaser request callback; gallery positions are translated into indexes of this
     * list.
     */
    var teasers: MutableList<Teaser> = ArrayList()

    fun clearBitmaps() {
        bitmaps.clear()
    }

    /**
     * i is a teaser index, not a gallery position, so callers must already have subtracted the map
     * slot.
     */
    fun handleTeaserClick(i: Int, activity: GSMainActivity) {
        val teaser = teasers[i]

        val actionTracking = teaser.actionTracking
        if (StringFormatTool.hasText(actionTracking)) {
            // Detail tracking needs both book and dad; a teaser missing either falls back to a
            // plain action event.
            if (teaser.book != null && teaser.dad != null) {
                Wipe.detailAction(
                    actionTracking,
                    Wipe.DetailTrackItem.createFromTeaser(teaser, i),
                    "RegioMegabannerStartseite"
                )
            } else {
                WipeBase.action(actionTracking)
            }
        }

        val name = teaser.name ?: ""
        // ANGEBOT teasers ignore the action string and open the offer detail instead.
        if (teaser.actionType == TeaserActionEnum.ANGEBOT) {
            handleTeaserLocalMessage(teaser, activity)
        } else {
            val action = teaser.action
            if (StringFormatTool.hasText(action)) {
                // The prefix is stripped before dialing, so "tel:0301234" dials "0301234";
                // teaser.name goes along with it.
                if (action!!.startsWith("tel:")) {
                    AppLinks.dial(action.substring(4), activity, true, name, null)
                } else if (action.startsWith("mailto:")) {
                    // substring(7) drops "mailto:", leaving only the address as the recipient.
                    AppLinks.send("E-Mail", "", "",
                        action.substring(7), true, activity)
                } else if (action.startsWith("tormetix:")) {
                    // The whole action string, prefix included, goes to the parsed search.
                    handleTeaserSearch(teaser, activity)
                } else if (action.startsWith("https:") || action.startsWith("http:")) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse(action)))
                }
            }
        }
    }

    /**
     * Requires a non-null teaser, because of the !!; a teaser without an id only shows the generic
     * error toast.
     */
    fun handleTeaserLocalMessage(teaser: Teaser?, activity: GSMainActivity?) {
        if (teaser!!.id != null) {
            val offerId = teaser.id!!
            val geoLocationInfo = GSLocationService.getCurrentlyUsedLocation()
            // The coordinates are rounded to Float precision before being sent as Doubles.
            LocalTopsClient.getOffer(
                geoLocationInfo.lat.toFloat().toDouble(),
                geoLocationInfo.lon.toFloat().toDouble(), offerId,
                LtCall.ifSuccessNullable { success: LtCall.Outcome.SuccessNullable<GetOffer>? ->
                    val model = success?.model
                    // A success without data is silently ignored, so nothing opens and no toast is
                    // shown.
                    if (model?.data != null) {
                        // The offer is wrapped in a one-item hit list with an empty query, so the
                        // detail screen can open at index 0.
                        val query = Query.QueryLt(QueryClientInfo.empty)
                        val list = LocalMessageHitList(success!!.model!!.data!!, query)
                        activity?.navigateToDetails(
                            list, 0,
                            BundleHelper.getDetailBundle(list, 0, null), false
                        )
                    }
                }
                .ifFailure { failure: LtCall.Outcome.Failure<GetOffer>? ->
                    WipeHelper.handleLocalTopsErrorTracking(
                        failure!!.exception,
                        failure.httpStatus,
                        "offersDirectoryIdGetAsync",
                        "[{} {}], {}",
                        geoLocationInfo.lat, geoLocationInfo.lon,
                        offerId
                    )
                }
            )
        } else {
            ToastTool.showToast(activity!!.getString(R.string.error), activity)
        }
    }

    fun handleTeaserSearch(teaser: Teaser?, activity: GSMainActivity) {
        val action = teaser!!.action
        if (StringFormatTool.hasText(action)) {
            val gsParsedSearch = GSParsedSearch()
            // GSParsedSearch interprets the action string and drives the search in the activity.
            gsParsedSearch.parsedSearch(action!!, activity)
        }
    }

    fun handleTeaserView(teaser: Teaser?, i: Int) {
        // Sets the page attribute only when the teaser has view tracking text, then records the
        // item view under the same book and dad rule as clicks.
        val viewTracking = teaser!!.viewTracking
        if (StringFormatTool.hasText(viewTracking)) {
            WipeBase.setCustomPageAttribute("Ort entdecken", viewTracking!!)
        }
        if (teaser.book != null && teaser.dad != null) {
            Wipe.trackItemView(
                Wipe.DetailTrackItem.createFromTeaser(
                    teaser, i
                ), "RegioMegabannerStartseite"
            )
        }
    }

    /**
     * Pausing the map and cancelling the pending teaser request keeps callbacks from touching the
     * gallery while the activity is paused.
     */
    fun onActivityPause() {
        if (gsMap != null) {
            gsMap!!.onPause()
        }
        if (teaserListener != null) {
            teaserListener!!.cancel()
        }
    }

    /**
     * Synchronized on this helper, so concurrent calls rebuild the gallery one at a time; the
     * teaser result itself arrives later, through the request callback.
     */
    @Synchronized
    fun updateGallery(activity: GSMainActivity?, currentLoc: GSGeoLocationInfo?,
        gallery: HorizontalScrollGallery?, galleryParent: View?,
        listener: SimpleListener?
    ) {
        if (activity != null && gallery != null) {
            val width_diff = activity.resources.getDimensionPixelSize(R.dimen.gallery_width_diff)
            // Example: width 1080 and width_diff 60 give imageWidth 1020 and imageHeight 510, a
            // 2:1 item.
            imageWidth = width - width_diff
            imageHeight = imageWidth / 2
            gallery.stopScrolling(true)
            gallery.setBackgroundColor(activity.resources.getColor(R.color.gs_alpha))
            gallery.visibility = View.VISIBLE
            if (galleryParent != null) {
                galleryParent.visibility = View.VISIBLE
            }
            gallery.layoutParams.width = galleryWidth
            gallery.layoutParams.height = imageHeight
            // With the map enabled, the gallery is rebuilt right away with the map as its first
            // item; otherwise it stays hidden until teasers arrive.
            if (showSmallMap) {
                var currentLoc = currentLoc
                if (currentLoc == null) {
                    currentLoc = GSLocationService.getCurrentlyUsedLocation()
                }
                val galleryMap =
                        View.inflate(activity, R.layout.view_gallery_item_map, null) as RelativeLayout
                gallery.clearList()
                clearBitmaps()
                // The returned position is kept so the later teaser rebuild can skip removing the
                // map.
                idxMap = gallery.addToList(galleryMap, imageWidth, gap)
                val mapView = galleryMap.findViewById<IwMapView>(R.id.iw_map_view1)
                val copyrightText = galleryMap.findViewById<TextView>(R.id.copyright_text1)
                // Copied into a val so the map-ready callback captures a non-null location.
                val finalCurrentLoc: GSGeoLocationInfo = currentLoc
                GSMap.createOrUpdateInstance(
                    activity, null, mapView, copyrightText, false
                ) { map: GSMap? ->
                    Log.info(
                        TAG, "onMapviewerReady", map
                    )
                    // The map is stored even when it is null, so onActivityPause only pauses a map
                    // that was actually created.
                    gsMap = map
                    if (gsMap == null) {
                        return@createOrUpdateInstance
                    }
                    gsMap?.setCenterWGS84(finalCurrentLoc.lat, finalCurrentLoc.lon)
                    gsMap?.hidePoisAndRoute()
                    gsMap?.showCurrentPosition(finalCurrentLoc.lat, finalCurrentLoc.lon)
                    // Centres on the current location with a 5000 viewing distance, with POIs and
                    // routes hidden.
                    gsMap?.setViewingDistance(5000.0, true)
                }
            } else {
                gallery.visibility = View.GONE
                if (galleryParent != null) {
                    galleryParent.visibility = View.GONE
                }
            }
            if (teaserListener != null) {
                teaserListener!!.cancel()
            }
            // Constructing this object starts the teaser request through its init block; no
            // reference is kept here, as the instance registers itself in teaserListener.
            object : SelfStartingTeaserListener() {
                override fun onUncancelledFinish(teaser: GetTeaser?, httpStatus: Int, exception: ApiException?) {
                    WipeHelper.handleLocalTopsErrorTracking(
                        exception, httpStatus,
                        "teasersStartseiteLocationLatLonGetAsync", "_"
                    )
                    logdebug(this) { "Teaser search finished" }

                    // Without the map nothing was cleared beforehand, so old items and bitmaps are
                    // dropped only once the new result is in.
                    if (!showSmallMap) {
                        gallery.clearList()
                        clearBitmaps()
                    }
                    if (teaser?.data != null) {
                        teasers.clear()
                        teasers.addAll(teaser.data!!)
                        logdebug(this, "Teasers found: {}", teasers.size)
                        // An empty list hides the gallery only when no map is shown; with the map,
                        // the gallery stays visible holding only the map, and the listener gets
                        // true.
                        if (teasers.isEmpty() && !showSmallMap) {
                            gallery.visibility = View.GONE
                            if (galleryParent != null) {
                                galleryParent.visibility = View.GONE
                            }
                            listener?.onReturnData(false)
                            return
                        }
                        gallery.visibility = View.VISIBLE
                        if (galleryParent != null) {
                            galleryParent.visibility = View.VISIBLE
                        }
                        // Removes items back to front, so earlier indexes stay valid while
                        // deleting, and keeps the map item at idxMap.
                        for (j in gallery.count() - 1 downTo 0) {
                            if (j != idxMap) {
                                gallery.removeItem(j)
                            }
                        }
                        for (i in teasers.indices) {
                            val teaser1 = teasers[i]
                            val galleryView =
                                View.inflate(activity, R.layout.view_gallery_item, null) as RelativeLayout
                            val logoView = galleryView.findViewById<ImageView>(R.id.logo)
                            // The last teaser is added with width_diff as the third argument
                            // instead of gap.
                            if (i == teasers.size - 1) {
                                gallery.addToList(galleryView, imageWidth, width_diff)
                            } else {
                                gallery.addToList(galleryView, imageWidth, gap)
                            }
                            // Image quality is 75 on a fast connection and 50 otherwise, passed to
                            // the URL builder together with the item size.
                            val quality = if (DeviceInfo.isConnectedFast(activity)) 75 else 50
                            val url = LocalTopsClient.getStartPageTeaserImageUrl(
                                teaser1.image, imageWidth, imageHeight, quality, true, null
                            )
                            Glide.with(activity).load(url).fitCenter()
                                .placeholder(R.drawable.transparent)
                                .error(R.drawable.transparent)
                                .listener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?, model: Any?,
                                    target: Target<Drawable?>?, isFirstResource: Boolean
                                ): Boolean {
                                    Log.debug(
                                        "Glide", "failed:{}, {}", url,
                                        e
                                    )
                                    // Runs !! on e, so this handler expects Glide to supply an
                                    // exception.
                                    e!!.printStackTrace()
                                    WipeBase.error(
                                        String.format(
                                            "FEHLER: Laden von Bild: %s Fehler: %s. URL: %s",
                                            "Offer image",
                                            e.message,
                                            url
                                        )
                                    )
                                    EarlyDetection.log(
                                        e, null,
                                        Conspicuity.LevelEnum.WARNING,
                                        Conspicuity.ContextEnum.STARTSEITE,
                                        Conspicuity.CategoryEnum.CONNECTION,
                                        EDDatasource.of(url, Conspicuity.InterfaceEnum.LOCAL_TOPS),
                                        null,
                                        "error loading teaser image {}",
                                        Log.string {
                                            // The teaser is serialized to JSON through Log.string,
                                            // passed as the argument for the log message.
                                            GsonBuilder().create().toJson(teaser1)
                                        }
                                    )
                                    // Returning false lets Glide go on with its own handling and
                                    // show the transparent error drawable.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?, model: Any?,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource?, isFirstResource: Boolean
                                ): Boolean {
                                    // Only bitmap-backed drawables are collected; other drawable
                                    // types are still shown, but not kept in bitmaps.
                                    val b =
                                        resource as? BitmapDrawable
                                    if (b != null) {
                                        bitmaps.add(b)
                                    }
                                    return false
                                }
                            }).into(logoView)
                        }
                        Log.info(TAG, "teasers added to gallery")
                        // Called once after all teaser items are added, so the indicator circles
                        // match the final item count.
                        gallery.updateCircles()
                        if (listener != null) {
                            listener.onReturnData(true)
                        }
                        return
                    }
                    // A null result or missing data hides the gallery unless the map keeps it in
                    // use, and always reports false.
                    if (!showSmallMap) {
                        gallery.visibility = View.GONE
                        if (galleryParent != null) {
                            galleryParent.visibility = View.GONE
                        }
                    }
                    listener?.onReturnData(false)
                }
            }
            // with the small map shown, item 0 is the map and the teasers follow it
            gallery.setOnItemClickListener { o: Any? ->
                var i = o as Int?
                if (showSmallMap) {
                    // A click on the map item opens location discovery instead of a teaser.
                    if (i != null && i == 0) {
                        WipeBase.action("Teaser Karte Click")
                        activity.navigateToLocationDiscover()
                        return@setOnItemClickListener
                    }
                    // With the map, gallery position p is teaser p-1, so positions past the last
                    // teaser are ignored; e.g. 3 teasers and p 4 gives index 3, which is out of
                    // range.
                    if (teasers.size <= i!! - 1) {
                        return@setOnItemClickListener
                    }
                    i -= 1
                }
                handleTeaserClick(i!!, activity)
            }
            gallery.setOnItemShownListener { o: Any ->
                val position = o as Int
                Log.info(
                    TAG, "Teaser shown: {}", position
                )
                // Nothing is tracked until teasers have loaded, which also keeps the index lookup
                // below off an empty list.
                if (teasers.size < 1) {
                    return@setOnItemShownListener
                }
                // With the small map shown the position is shifted down by one and clamped at 0;
                // otherwise it is used as the teaser index directly.
                val teaserIndex =
                    if (showSmallMap) max(
                        0,
                        position - 1
                    ) else position
                // The map item only sets the map view attribute and is never passed to
                // handleTeaserView.
                if (position == 0 && showSmallMap) {
                    WipeBase.setCustomPageAttribute(
                        "Ort entdecken",
                        "Teaser_KARTE_view"
                    )
                } else {
                    // An index past the list end falls back to teaser 0; e.g. 3 teasers with the
                    // map and position 5 gives index 4, so teaser 0 is tracked.
                    handleTeaserView(
                        teasers[if (teasers.size > teaserIndex) teaserIndex else 0],
                        if (teasers.size > teaserIndex) teaserIndex else 0
                    )
                }
            }
        }
    }

    /**
     * Inner class, so it reads and writes the outer helper's teaserListener; subclasses only
     * implement onUncancelledFinish.
     */
    abstract inner class SelfStartingTeaserListener : LtCall.OnAnyHandler<GetTeaser?> {
        var teaserRequest: Call? = null
        var canceled = false

        /**
         * Any request still pending is cancelled before this one registers, so at most one teaser
         * request per helper is live.
         */
        init {
            val query = GSLocationService.getCurrentlyUsedLocation()
            if (teaserListener != null) {
                teaserListener!!.cancel()
            }
            teaserListener = this
            // The returned Call is kept so cancel can abort the HTTP request.
            teaserRequest = LocalTopsClient.listTeasersGetCall(
                query.lat, query.lon, LtCall.inAnyCaseNullable(this)
            )
        }

        abstract fun onUncancelledFinish(teaser: GetTeaser?, httpStatus: Int, exception: ApiException?)

        /**
         * Sets the flag first, so a response already on its way is dropped by inAnyCase even when
         * the call cannot be aborted.
         */
        fun cancel() {
            canceled = true
            if (teaserRequest != null) {
                teaserRequest!!.cancel()
                teaserRequest = null
            }
            // Clears the registration only if it still points at this instance, leaving a newer
            // listener untouched.
            if (teaserListener == this) {
                teaserListener = null
            }
        }

        /**
         * Handles success and failure alike, passing model, status and exception through, so a
         * result can arrive with a null model.
         */
        override fun inAnyCase(outcome: LtCall.Outcome.Any<GetTeaser?>) {
            if (canceled) {
                return
            }
            onUncancelledFinish(
                outcome.model, outcome.httpStatus,
                outcome.exception
            )
            // Unregisters after finishing, so a later cancel from onActivityPause has nothing
            // stale to cancel.
            if (teaserListener == this) {
                teaserListener = null
            }
        }
    }

    companion object {
        val TAG: String = TeaserHelper::class.java.simpleName
    }
}
