package de.tormetix.android.searches.searchresults.resultlist.interfaces;

import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberBaseViewHolder;

/**
 * Listener that can be used to notify the activity that the overflow details menu item was clicked.
 */
public interface OnOverflowDetailsClickListener {
    /**
     * The holder carries the entry's position and link, which identify the row whose overflow menu
     * was used.
     */
    void overflowDetailsClicked(final SubscriberBaseViewHolder holder);
}
