/*
 * Adds a button that links to the directory detail page for a company id. deco checks the id, then
 * looks in an optional id-to-Subscriber map used as a cache. On a hit it passes the cached
 * Subscriber straight to showButton. Otherwise it fetches the entry through GSSearchCollection,
 * stores it in the map and then shows the button. showButton inflates the button and wires a click
 * that tracks the action, wraps the subscriber in a one-entry hit list and opens its details. It
 * places the button in directory_link_container when that is a ViewGroup and in area otherwise.
 */
package de.tormetix.android.ui.views.detailview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.client.model.GetSubscriber
import de.tormetix.android.client.model.Subscriber
import de.cyrilin.localtops.tools.LtCall
import de.tormetix.android.data.BundleHelper
import de.tormetix.android.data.DataLoadingStatus
import de.tormetix.android.data.Query
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.search.GSSearchCollection
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.GSButton

object LinkToDirectoryDetailsDeco {


        /**
         * Add a button to the area ( linked to the details of a directory entry for the given companyId ).
         * The companyId to Subscriber map saves/caches the subscriber entry for future usages.
         *
         */
        fun deco(
            companyId: String?,
            companyId2Teilnehmer: MutableMap<String, Subscriber>?,
            area: ViewGroup,
            mainActivity: GSMainActivity,
            detailTrackItem: Wipe.DetailTrackItem?
        ) {
            // A null or blank id returns before any lookup, so nothing is added.
            if (!StringFormatTool.hasText(companyId)) return

            // The container is looked up once here, so the cached path and the fetched path both
            // hand the same target to showButton.
            val directoryLinkContainer: View = area.findViewById(R.id.directory_link_container)
            // request the Teilnehmer and cache it in the map
            val cached = companyId2Teilnehmer?.get(companyId)

            if (cached != null) {
                // use cached subscriber
                showButton(cached, area, detailTrackItem, mainActivity, directoryLinkContainer)
            } else {
                // The callback runs on success and on failure; when the request fails or carries
                // no teilnehmer, nothing is cached and no button appears.
                GSSearchCollection.startDetailSearchByIdWithCallback(companyId, LtCall.inAnyCaseNullable<GetSubscriber> { res ->
                    val getSubscriber = res!!.model
                    // The loading status is cleared for every response, failed ones included.
                    DataLoadingStatus.clear()
                    if (!res.isFailure && getSubscriber?.antwort?.daten?.teilnehmer != null) {
                        val subscriber = getSubscriber.antwort!!.daten!!.teilnehmer
                        // The button appears after a fetch. When a map was passed in, the map
                        // receives the subscriber for later calls.
                        if (companyId2Teilnehmer != null) {
                            // The key is companyId, so a later deco call with the same id and the
                            // same map takes the cached path and sends no request.
                            companyId2Teilnehmer[companyId!!] = subscriber!!
                        }
                        showButton(subscriber!!, area, detailTrackItem, mainActivity, directoryLinkContainer)
                    }
                })
            }
        }

        fun showButton(
            subscriber: Subscriber,
            area: ViewGroup,
            detailTrackItem: Wipe.DetailTrackItem?,
            mainActivity: GSMainActivity,
            directoryLinkContainer: View?
        ) {
            // attachToRoot is false so that area only supplies layout parameters; the real parent
            // is chosen at the end of this method.
            val detailsDirectoryLinkLayout = LayoutInflater.from(area.context)
                .inflate(R.layout.layout_detail_more_information_on_details, area, false)
            // The root of the inflated layout must be a GSButton, otherwise this cast throws.
            val directoryLinkButton = detailsDirectoryLinkLayout as GSButton
            directoryLinkButton.setOnClickListener { _: View? ->
                val list: MutableList<Subscriber> = ArrayList()
                list.add(subscriber) // single Subscriber

                // Tracking
                Wipe.detailAction(
                    "Push: Aktuelles Angebot Detailseite des Anbieters-Klick",
                    detailTrackItem,
                    "dsoffers"
                )

                val query = Query.LocalQuery.localQuery()
                // The hit list holds only this subscriber, which is why index 0 is used for the
                // bundle, the navigation and the page tracking below.
                val hitList: HitListBase = SubscriberHitList(0, list, query, 0, true)
                val detailBundle = BundleHelper.getDetailBundle(hitList, 0, null)

                mainActivity.navigateToDetails(hitList, 0, detailBundle, true)
                // Tracking
                Wipe.detailPage(
                    "Detailseite_Verzeichnis",
                    Wipe.DetailTrackItem.createFromHititem(hitList.getInSubset(0)),
                    "details"
                )
            }

            // A null container, or one that is a plain View, fails this check, so the button falls
            // back to area.
            if (directoryLinkContainer is ViewGroup) {
                directoryLinkContainer.addView(directoryLinkButton)
            } else {
                area.addView(directoryLinkButton)
            }
        }
    }
