/*
 * Renders one follow-up message row. bind fills the headline, the text and a human-readable
 * creation date, then passes the acknowledged flag to updateReadColor, which picks a dim or a
 * stronger text color and a matching arrow icon. Both colors are resolved from resources only when
 * first needed and then cached in the holder's fields, so a recycled holder looks each one up at
 * most once.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import de.tormetix.android.R
import de.tormetix.android.app.databinding.ListitemFollowupMsgBinding
import de.tormetix.android.ui.GSMyContentsFragment
import de.cyrilin.localtops.client.model.Message
import de.cyrilin.localtops.tools.LtStringFormats

class FollowUpMessageHolder(val binding: ListitemFollowupMsgBinding) : BaseViewHolder(binding.root) {

    /**
     * Both colors stay null until updateReadColor first needs them, then keep the resolved value
     * for later binds.
     */
    var readTextColor: Int? = null
    var unreadTextColor: Int? = null

    /**
     * These three visibilities are set once per holder; bind never changes them, and INVISIBLE
     * keeps the hidden views' layout space.
     */
    init {
        binding.rlFrameOverlay.visibility = View.INVISIBLE
        binding.itemDel.visibility = View.INVISIBLE
        binding.logDefaultArrow.visibility = View.VISIBLE
    }

    fun bind(data: Message) {
        binding.msgHeadline.text = data.headline
        binding.msgTxt.text = data.text
        binding.msgDate.text = GSMyContentsFragment.humanReadable(LtStringFormats.convertStringToDate(data.created))
        val isRead = data.isAcknowledged
        updateReadColor(isRead!!)
    }

    /**
     * Both branches set the same three views, so a recycled row switching between read and unread
     * fully overwrites the previous state.
     */
    fun updateReadColor(isRead: Boolean) {
        if (isRead) {
            if (readTextColor == null) {
                readTextColor = binding.root.resources.getColor(R.color.gs_black_30percent, null)
            }
            binding.msgTxt.setTextColor(readTextColor!!)
            binding.msgDate.setTextColor(readTextColor!!)
            binding.logDefaultArrow.setImageResource(R.drawable.vd_arrow_right_oe_black_30percent)
        } else {
            if (unreadTextColor == null) {
                unreadTextColor = binding.root.resources.getColor(R.color.gs_button_default_text_color, null)
            }
            binding.msgTxt.setTextColor(unreadTextColor!!)
            binding.msgDate.setTextColor(unreadTextColor!!)
            binding.logDefaultArrow.setImageResource(R.drawable.vd_arrow_right_oe_black_70percent)
        }
    }
}
