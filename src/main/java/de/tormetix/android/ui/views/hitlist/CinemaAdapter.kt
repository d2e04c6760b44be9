/*
 * Shows every position as a cinema row, whatever the view type, and passes the adapter's schedule
 * flag and movie id on to each holder. A row's divider is hidden on the last item of the subset or
 * when suppressDividers is set.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import de.tormetix.android.R
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.data.hitlists.CinemaHitList

class CinemaAdapter(list: CinemaHitList, val showSchedule:Boolean, val movieId:String?) : AbstractHitListAdapter(list) {

    override fun bindCustomViewHolder(holder: ViewHolder?, position: Int) {
        // For example, with 8 loaded cinemas only position 7 counts as last.
        val bLast = position==(hitList!! as CinemaHitList).subsetSize()-1
        ((hitList as CinemaHitList?)?.getInSubset(position) as CinemaItem?)?.let {
            (holder as? CinemaItemViewHolder)?.bind(it, editMode, bLast||suppressDividers, showSchedule, movieId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CinemaItemViewHolder {
        val cinemaView = View.inflate(parent.context, R.layout.favorite_list_item, null)
        return CinemaItemViewHolder(cinemaView)
    }
}
