package de.tormetix.android.offers.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import de.tormetix.android.R

/**
 * Last tile of the horizontal offer row; a tap asks the listener for the next offers.
 */
class LoadMoreOffersView(context: Context?, loadMoreClickListener: LoadMoreClickListener) : LinearLayout(context) {

    init {
        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.item_load_more_offers, this, true)
        findViewById<android.view.View>(R.id.loadMoreOffersButton).setOnClickListener { loadMoreClickListener.onLoadMore() }
    }
}
