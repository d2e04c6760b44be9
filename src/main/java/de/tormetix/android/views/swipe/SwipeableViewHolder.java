package de.tormetix.android.views.swipe;

import android.view.View;

/**
 * A row that {@link SwipeCallback} can swipe: the view that moves, the icon behind it and the undo
 * control shown while the deletion is pending.
 */
public interface SwipeableViewHolder {

    View getSwipeView();

    View getSwipeIcon();

    View getSwipeUndo();
}
