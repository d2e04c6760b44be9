/*
 * Adds an item event type query to the swipeable holder contract.
 */
package de.tormetix.android.views.adapters.holder;

import de.tormetix.android.views.swipe.SwipeableViewHolder;

public interface SwipeBaseHolderInterface extends SwipeableViewHolder {

    String getItemEventType();
}
