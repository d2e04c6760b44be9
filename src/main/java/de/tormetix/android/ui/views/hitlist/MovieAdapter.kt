/*
 * Creates movie rows from the cinema_listitem_movie layout, each holding the adapter's Context,
 * and reports each row's position as its item ID. A display count can be set from outside;
 * getItemCount is its only reader.
 */
package de.tormetix.android.ui.views.hitlist

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.tormetix.android.R
import de.tormetix.android.data.hitlists.MovieHitList

class MovieAdapter(list: MovieHitList?, val context: Context) : AbstractHitListAdapter(list) {
    private var displayCount: Int = 0

    override fun getItemId(position: Int): Long {
        // Because IDs equal positions, an item that moves to another position gets a different ID.
        return position.toLong()
    }

    fun setDisplayCount(displayCount: Int) {
        this.displayCount = displayCount
    }

    override fun getItemCount(): Int {
        hitList as MovieHitList?
        return Math.min(displayCount, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with no parent, so its root layout params are not resolved against
        // the RecyclerView.
        val view = View.inflate(parent.context, R.layout.cinema_listitem_movie, null)

        return MovieItemViewHolder(view, context)
    }

    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        hitList as MovieHitList?
    }
}
