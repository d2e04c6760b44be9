/*
 * Maps a SubscriberHitList onto RecyclerView rows. getItemViewType gives each position a numeric
 * type. onCreateViewHolder inflates a top-hit or normal layout for types 6, LOGO and NONE_LOGO and
 * hands every other type to the superclass. bindCustomViewHolder fills those holders from the
 * list's subset. When subsetStart is above zero, position 0 is an extra leading row, so both
 * position-based methods subtract one before reading the subset.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.tormetix.android.R
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.data.hitlists.SubscriberHitList
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.localtops.LocalTopsClient
import de.cyrilin.localtops.client.model.Conspicuity

public class HitItemAdapter(hitList: SubscriberHitList, private val edContext: Conspicuity.ContextEnum?) : AbstractHitListAdapter(hitList) {

    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // For example, with subsetStart 20, position 3 reads subset index 2; with subsetStart 0 it
        // reads index 3.
        val dataPosition = position - (if (((hitList as SubscriberHitList?)?.subsetStart ?: 0) > 0) 1 else 0)
        val hit: HitItem? = (hitList as SubscriberHitList?)?.getInSubset(dataPosition) as HitItem.WithSubscriber?
        if (holder is TopHitViewHolder) {
            holder.bind(hit!!)
        } else {
            val isFavourite = LocalTopsClient.isDirectoryHitFavourite(hit!!.recUID)
            (holder as? HitItemViewHolder)?.bind(
                ((hitList as SubscriberHitList?)?.getInSubset(dataPosition) as HitItem.WithSubscriber?) as? HitItem,
                (hitList as SubscriberHitList).isFromRadiusSearch,
                suppressDividers,
                edContext,
                isFavourite
            )
        }
    }

    /**
     * Checks run in order: the leading row gives 5, a dataPosition equal to the total hit count
     * gives 2, one equal to the subset size gives 1, a top hit gives 6, and anything else gives
     * LOGO or NONE_LOGO. If total count and subset size are equal, that position gets 2, never 1.
     */
    override fun getItemViewType(position: Int): Int {
        val followUpOffset = if (((hitList as SubscriberHitList?)?.subsetStart ?: 0) > 0) {
            1
        } else {
            0
        }
        if (followUpOffset > 0 && position == 0) {
            return 5
        }

        val dataPosition = position - followUpOffset

        if (dataPosition == (hitList as SubscriberHitList?)?.getTotalHitCount() ?: 0) {
            return 2
        }

        if (dataPosition == (hitList as SubscriberHitList?)?.subsetSize() ?: 0) {
            return 1
        }

        val hit: HitItem.WithSubscriber? = (hitList as SubscriberHitList?)?.getInSubset(dataPosition) as HitItem.WithSubscriber?
        if (hit is HitItem.WithSubscriber && Nullsafe.unbox(hit.isTopHit(), false)) {
            // top hit
            return 6
        }

        return if ((hit as? HitItem)?.hasHitItemLogo() == true) {
            LOGO
        } else {
            NONE_LOGO
        }
    }

    /**
     * LOGO and NONE_LOGO share the normal layout, so the logo distinction only affects recycling
     * pools, not inflation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 6) {
            val topHitView = View.inflate(parent.context, R.layout.listitem_hitlist_tophit, null)
            return TopHitViewHolder(topHitView)
        } else if (viewType == NONE_LOGO || viewType == LOGO) {
            val itemView = View.inflate(parent.context, R.layout.listitem_hitlist_normal, null)
            return HitItemViewHolder(itemView)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * These sit beside the literal types 1, 2, 5 and 6 used above, so their values must stay
     * distinct from those.
     */
    companion object {
        const val NONE_LOGO = 4

        const val LOGO = 3
    }
}
