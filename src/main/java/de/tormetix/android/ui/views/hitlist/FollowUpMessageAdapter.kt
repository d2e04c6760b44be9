/*
 * Shows follow-up messages and counts only the loaded subset, so no "next hits" button row is ever
 * added. Each row is an inflated message binding. A position whose subset entry is null gets a
 * hidden row, and any other entry is bound from its raw Message.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.app.databinding.ListitemFollowupMsgBinding
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hitlists.FollowUpMessageHitList
import de.cyrilin.localtops.client.model.Message

class FollowUpMessageAdapter(hitList: FollowUpMessageHitList) : AbstractHitListAdapter(hitList) {

    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item: HitItemBase? = (hitList!! as FollowUpMessageHitList).getInSubset(position) as FollowUpMessageHitList.FollowUpHitItem?
        val binding = (holder as FollowUpMessageHolder).binding
        // The row is hidden instead of removed, so the item count and positions stay unchanged.
        if(item==null){
            binding.root.visibility = View.GONE
        }else{
            binding.root.visibility = View.VISIBLE
            // The raw payload of a follow-up hit is cast to Message, and a payload of another type
            // throws here.
            holder.bind(item.raw as Message)
        }
    }

    override fun getItemCount(): Int {
        return (hitList as FollowUpMessageHitList?)?.subsetSize() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FollowUpMessageHolder(ListitemFollowupMsgBinding.inflate(LayoutInflater.from(parent.context)))
    }
}
