/*
 * Fetches the offers a publisher has on record and, when there are any, renders the first one as a
 * titled card inside the given area, with an optional button that expands the whole offer list.
 * The request goes through LocalTopsClient with a callback that runs on success and on failure.
 * Inside the callback the response is error-tracked, wrapped as a LocalMessageHitList and turned
 * into views. The listener gets true when views were added and false when the area was hidden.
 */
package de.tormetix.android.ui.views.detailview

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.data.Query
import de.tormetix.android.data.QueryClientInfo
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hititems.LocalMessageItem
import de.tormetix.android.data.hitlists.LocalMessageHitList
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tracking.WipeHelper
import de.tormetix.android.ui.views.GSButton
import de.tormetix.android.ui.views.LocalMessageCompactItemView
import de.cyrilin.app.commons.interfaces.SimpleListener
import de.cyrilin.localtops.client.model.GetOffersList
import de.cyrilin.localtops.tools.LtCall

class ItemLocalMessagesDeco {
    fun deco(item: HitItem?, area: ViewGroup?, listener: SimpleListener?) {
        val client = LocalTopsClient
        // item is force-unwrapped here, so a null item throws before any request is sent, while
        // area is only dereferenced later inside the callback.
        client.listOffersForPublisher(item!!.recUID, null, null, LtCall.inAnyCaseNullable<GetOffersList> { res ->
            WipeHelper.handleLocalTopsErrorTracking(res!!.exception, res.httpStatus, "offersDirectoryRecordGetAsync", "{}-{}", item.publisher, item.recUID)
            // A null model, null data or an empty list all count as zero offers, so each of them
            // leads to the else branch.
            val listRequired = (res.model?.data?.size ?: 0) > 0
            if (listRequired) {
                val data = res.model!!.data!!
                val queryLt = Query.QueryLt(QueryClientInfo.empty)
                val hitList = LocalMessageHitList(data, queryLt)
                // The cast assumes the hit list built from these offers holds LocalMessageItem
                // entries, and index 0 is the first offer of the subset.
                val firstHit = hitList.getInSubset(0) as LocalMessageItem
                val context = area!!.context
                val viewWithTitle = View.inflate(context, R.layout.layout_detail_offer_title, null) as ViewGroup?
                val view = LocalMessageCompactItemView(context, firstHit, false)
                viewWithTitle!!.addView(view)

                // The click only navigates when the context is a GSMainActivity; in any other
                // context it does nothing.
                view.findViewById<GSButton>(R.id.btn_more_info).setOnClickListener {
                    if (context is GSMainActivity) {
                        context.navigateToDetails(hitList, 0, null, true)
                    }
                }

                // With exactly one offer no expand button is built; with three offers, the button
                // and an empty vertical container are added.
                if (hitList.subsetSize() > 1) {
                    // "other offers" button: expands all offers of the list below it
                    val otherOffersButton = GSButton(context)
                    otherOffersButton.setText(context.getString(R.string.details_other_offers_text))
                    otherOffersButton.setImage(R.drawable.arrow_down_partial_black)
                    // The button and container are added to area before viewWithTitle, so they sit
                    // ahead of the offer card in area's child order.
                    area.addView(otherOffersButton)

                    val subViewGroup = LinearLayout(context)
                    subViewGroup.orientation = LinearLayout.VERTICAL
                    area.addView(subViewGroup)

                    otherOffersButton.setOnClickListener {
                        // Every entry is added, including the first offer already shown in the
                        // card, and each one opens the details at its absoluteIndex; hiding the
                        // button afterwards means a single click fills the list.
                        hitList.forEach { item ->
                            val view = LocalMessageCompactItemView(context, item as LocalMessageItem, true)
                            view.findViewById<View>(R.id.btn_more_info).setOnClickListener {
                                if (context is GSMainActivity) {
                                    context.navigateToDetails(hitList, item.absoluteIndex, null, true)
                                }
                            }
                            subViewGroup.addView(view)
                        }
                        otherOffersButton.visibility = View.GONE
                    }
                }
                area.addView(viewWithTitle)
                listener?.onReturnData(true)
            } else {
                area?.visibility = View.GONE // no offers: hide the whole view group
                listener?.onReturnData(false)
            }
        })
    }
}
