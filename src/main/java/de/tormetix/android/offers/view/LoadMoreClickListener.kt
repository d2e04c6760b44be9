package de.tormetix.android.offers.view

/**
 * Handler for Load More button
 */
interface LoadMoreClickListener {

    /**
     * Takes no arguments, so the implementer tracks which page loads next.
     */
    fun onLoadMore()
}
