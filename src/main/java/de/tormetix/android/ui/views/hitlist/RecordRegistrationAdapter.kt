/*
 * Lists record registrations, showing name, rating image, address, unread count and
 * push-registration icon. The holder reuses favorite_list_item and hides its distance and
 * opening-times views once, when it is created. Binding fetches the item at its subset position; a
 * null list or item leaves the holder's earlier content as it is. The inner holder reads editMode
 * and suppressDividers from the adapter, so a change to either shows only after rows are rebound.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.R
import de.tormetix.android.data.hititems.RecordRegistrationItem
import de.tormetix.android.data.hitlists.RecordRegistrationHitList
import de.tormetix.android.libraries.utilities.RatingImages
import de.cyrilin.localtops.client.model.Record

class RecordRegistrationAdapter(list: RecordRegistrationHitList) : AbstractHitListAdapter(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.favorite_list_item, null)

        return RecordRegistrationItemViewHolder(view)
    }

    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Returns early on a null list or item, skipping the bind.
        val item = (hitList as RecordRegistrationHitList?)?.getInSubset(position) as RecordRegistrationItem?
                ?: // nullcheck
                return

        // True only for the final subset index; for example, with subsetSize 3 only position 2
        // drops its divider.
        val last_of_each_alphabet_portion = (position == (hitList as RecordRegistrationHitList).subsetSize() - 1)

        (holder as RecordRegistrationItemViewHolder?)?.bind(item, last_of_each_alphabet_portion)
    }

    /**
     * The holder is inner so bind can read the adapter's editMode and suppressDividers.
     */
    inner class RecordRegistrationItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val frameInfo: View = itemView.findViewById(R.id.rl_frame_info)
        val frameOverlay: View = itemView.findViewById(R.id.rl_frame_overlay)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val address: TextView = itemView.findViewById(R.id.tv_address)
        val count: TextView = itemView.findViewById(R.id.tv_message_count)
        val llRegistered: View = itemView.findViewById(R.id.ll_registered)
        val notificationsReg: ImageView = itemView.findViewById(R.id.iv_registered)
        val ratingBar: ImageView = itemView.findViewById(R.id.iv_ratingbar)
        val divider: View = itemView.findViewById(R.id.view_divider)

        init {

            val distance = itemView.findViewById<View>(R.id.tv_distance)
            // INVISIBLE keeps the space of these unused views, so the row keeps its layout.
            distance.visibility = View.INVISIBLE

            val openingTimes = itemView.findViewById<View>(R.id.opening_times)
            openingTimes.visibility = View.INVISIBLE
        }


        fun bind(item: RecordRegistrationItem, is_last: Boolean) {
            // set text of title
            name.text = item.name()

            // Reset first because holders are reused; otherwise an earlier row's rating image
            // would stay visible.
            ratingBar.visibility = View.INVISIBLE
            // A null rating counts as 0 and, like any value not above 0, leaves the bar hidden; a
            // raw that is not a Record makes the cast throw.
            val ratingscore = (item.raw as Record).rating?.toFloat() ?: 0f
            if (ratingscore > 0) {
                ratingBar.visibility = View.VISIBLE

                ratingBar.setImageResource(RatingImages.getRatingScoreResourceID(ratingscore))
            }

            // The address is taken from getAddress on every bind, with no separate null or empty
            // handling here.
            address.text = item.getAddress()

            // Messagecount
            if (item.unread > 0) {
                count.text = item.unread.toString()
                count.visibility = View.VISIBLE
            } else {
                // With no unread messages the badge is GONE, so it leaves no gap.
                count.visibility = View.GONE
            }

            // INVISIBLE keeps the icon's space, so the row layout stays the same with or without
            // push.
            notificationsReg.visibility = if (item.isPush) View.VISIBLE else View.INVISIBLE


            val anchorView: View

            // In edit mode the overlay frame replaces the registered indicator and becomes the
            // view brought forward.
            if (editMode) {
                llRegistered.visibility = View.INVISIBLE
                frameOverlay.visibility = View.VISIBLE

                anchorView = frameOverlay
            } else {
                llRegistered.visibility = View.VISIBLE
                frameOverlay.visibility = View.GONE

                anchorView = frameInfo
            }

            // Raises the chosen frame to the top of its parent's drawing order, so the other frame
            // does not cover it.
            anchorView.bringToFront()

            // no divider after the last element
            if (is_last || suppressDividers) {
                // GONE also removes the divider's space under the last row.
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
