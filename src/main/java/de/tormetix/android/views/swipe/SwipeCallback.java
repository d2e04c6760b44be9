/*
 * ItemTouchHelper asks getSwipeDirs for each row when a gesture starts, so edit mode and a missing
 * swipe view are checked at that moment rather than fixed at construction. Dragging is off,
 * through both the zero drag flags and onMove. Drawing and clearing are sent to the swipe view
 * through the default UI util, so the rest of the row stays in place.
 */
package de.tormetix.android.views.swipe;

import android.graphics.Canvas;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.views.adapters.swipe.SwipeBaseAdapter;

/**
 * Swipe-to-delete for rows that are {@link SwipeableViewHolder}s: only the row's swipe view moves,
 * and a finished swipe hands the row's adapter position to the listener. Rows don't swipe while
 * the adapter is in edit mode.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface SwipeListener {
        void onItemSwiped(int position);
    }

    private final SwipeListener listener;
    private final SwipeBaseAdapter<?> adapter;

    public SwipeCallback(SwipeListener listener, SwipeBaseAdapter<?> adapter) {
        // No drag directions, swipes both ways; the direction is not passed on to the listener.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 makes the row ignore the swipe gesture.
        if (!(viewHolder instanceof SwipeableViewHolder) || ((SwipeableViewHolder) viewHolder).getSwipeView() == null
                || adapter.isInEditMode()) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Read at the end of the swipe; a row no longer bound to the adapter gives
        // RecyclerView.NO_POSITION, which the listener gets as it is.
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof SwipeableViewHolder) {
            // Only the swipe view is moved by dX and dY.
            getDefaultUIUtil().onDraw(c, recyclerView, ((SwipeableViewHolder) viewHolder).getSwipeView(), dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeableViewHolder) {
            // Puts the swipe view back after a swipe ends or is cancelled.
            getDefaultUIUtil().clearView(((SwipeableViewHolder) viewHolder).getSwipeView());
        } else {
            super.clearView(recyclerView, viewHolder);
        }
    }
}
