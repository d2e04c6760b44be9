package de.tormetix.android.ui.views.hitlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.R
import de.tormetix.android.app.databinding.LogecoColorablepillBinding
import de.tormetix.android.app.databinding.LogecoListitemBinding
import de.tormetix.android.data.hititems.LogecoItem
import de.tormetix.android.data.hitlists.LogecoHitList
import de.tormetix.android.libraries.utilities.Nullsafe

class LogecoAdapter(list: LogecoHitList?) : AbstractHitListAdapter(list) {
    val hasCopyright: Boolean

    init {
        // The safe-call chain lets a null list or a missing raw reach hasText instead of throwing
        // here.
        hasCopyright = Nullsafe.hasText(list?.raw?.copyright)
    }

    override fun bindCustomViewHolder(viewholder: RecyclerView.ViewHolder?, realPos: Int) {
        // The subset size, not the full list, drives both the last-item check and getItemCount.
        val n_items = (hitList as LogecoHitList).subsetSize()
        // True only for the final subset index; for example, with subsetSize 5 only realPos 4
        // hides its divider.
        val is_last = realPos == n_items - 1

        val item = (hitList as LogecoHitList).getInSubset(realPos) as LogecoItem?

        if (viewholder is LogecoItemViewHolder) {
            val vh = viewholder

            if (item == null) {
                // A null item collapses the row with GONE, so it takes no space, instead of
                // showing stale content.
                vh.binding.root.visibility = View.GONE
            } else {
                vh.binding.root.visibility = View.VISIBLE
                // The divider is hidden under the last item, or under every item when
                // suppressDividers is set.
                vh.bind(item, is_last || suppressDividers)

                // bind the pill layout to the same item
                val it = item
                // The pill view is looked up and bound on every bind pass; the safe call skips
                // setIt when bind yields null.
                val itBinding = DataBindingUtil.bind<LogecoColorablepillBinding>(vh.binding.primary.findViewById(R.id.pill_root))
                itBinding?.setIt(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return (hitList as LogecoHitList).subsetSize() + if (hasCopyright && !suppressDividers) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == 1) { // copyright
            val root = inflater.inflate(R.layout.logeco_copyrighttext, parent, false)
            val copyright = root.findViewById<TextView>(R.id.copyright)
            copyright.text = (hitList as LogecoHitList).raw.copyright
            return object : BaseViewHolder(root) {
                override fun bindClickListener(realPosition: Int, listener: ItemClickListener?) {}
            }
        } else { // normal viewholder
            // The row is inflated without a parent and left unattached; RecyclerView attaches it
            // later.
            val binding = DataBindingUtil.inflate<LogecoListitemBinding>(inflater, R.layout.logeco_listitem, null, false)
            return LogecoItemViewHolder(binding)
        }
    }
}
