/*
 * Shows ATM hits: type 0 rows inflate the ATM row layout, type 4 becomes an empty placeholder row,
 * and any other type falls back to the base adapter. The position equal to the total hit count is
 * checked before the base types apply. Type 4 is not among the types skipped when binding, so
 * bindCustomViewHolder still runs for it but does nothing because its holder is no
 * AtmItemViewHolder.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import de.tormetix.android.R
import de.tormetix.android.data.AtmFilter
import de.tormetix.android.data.hititems.AtmItem
import de.tormetix.android.data.hitlists.AtmHitList
import de.tormetix.android.libraries.utilities.StringFormatTool

class AtmItemAdapter(list: AtmHitList?) : AbstractHitListAdapter(list) {

    override fun bindCustomViewHolder(holder: ViewHolder?, position: Int) {
        if (holder is AtmItemViewHolder) {
            // lastItem keeps its default false here, so every ATM row shows its separator.
            holder.bind((hitList!! as AtmHitList).getInSubset(position) as AtmItem?)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if ((hitList as AtmHitList?)?.let { (position == it.getTotalHitCount()) } == true) {
            4
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> { // List row (normal views)
                val v: View = View.inflate(parent.context, R.layout.listitem_hitlist_atm, null)
                AtmItemViewHolder(v)
            }
            4 -> {
                val row = View(parent.context)
                BaseViewHolder(row)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class AtmItemViewHolder(iv: View) : BaseViewHolder(iv) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val cashGroup:TextView = itemView.findViewById(R.id.cash_group)
        val addressView: TextView = itemView.findViewById(R.id.hititemview_street_loc)
        val distanceView: TextView = itemView.findViewById(R.id.distance)
        val imageViewDel: ImageView = itemView.findViewById(R.id.atmitem_del)
        val separatorView: View = itemView.findViewById(R.id.separator)

        fun bind(atm:AtmItem?, lastItem: Boolean? = false){
            // The item must be non-null, because a null item throws here.
            nameView.text = atm!!.name()
            addressView.text = atm.getAddress()

            with(StringFormatTool){
                val distanceText = getDistanceText(atm.distanceMeters(), false).toString()
                // An empty distance leaves the view INVISIBLE, so it keeps its space and the row
                // keeps its layout.
                if(hasText(distanceText)){
                    distanceView.text = distanceText
                    distanceView.visibility = View.VISIBLE
                }else{
                    distanceView.visibility = View.INVISIBLE
                }
            }
            cashGroup.text = AtmFilter.getName(atm.atmKind())

            // Reads the adapter's editMode through the inner class, so the delete icon changes
            // only after the row is bound again.
            imageViewDel.visibility = if (editMode) View.VISIBLE else View.GONE
            this.separatorView.visibility = if(lastItem == true ) View.INVISIBLE else View.VISIBLE
        }
    }
}
