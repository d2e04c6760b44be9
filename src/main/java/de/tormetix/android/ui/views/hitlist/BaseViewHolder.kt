/*
 * Row holder that needs a non-null view and sets or clears the row's click listener for a
 * position.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View

import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class BaseViewHolder(view: View?) : ViewHolder(view!!) {

    open fun bindClickListener(position: Int, listener: AbstractHitListAdapter.ItemClickListener?){
        itemView.setOnClickListener(listener?.run{ (View.OnClickListener { onReturnData(position) }) })
    }
}
