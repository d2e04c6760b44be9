package de.tormetix.android.views.adapters.swipe;

import android.content.Context;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.holder.SwipeBaseHolder;
import de.tormetix.android.views.listeners.SwipeDeletionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Recycler adapter whose rows can be swiped into a delayed, undoable deletion and, in edit mode,
 * selected through checkboxes. Items are matched by equals() throughout, via indexOf and contains.
 */
public class SwipeBaseAdapter<T extends SwipeBaseItemObject> extends RecyclerView.Adapter<SwipeBaseHolder<T>> {
    /**
     * 3 seconds to cancel the item deletion
     */
    public static final int PENDING_REMOVAL_TIMEOUT = 3000;

    /**
     * Bound to the looper of the thread that builds the adapter, so the delayed removal runnables
     * run on that thread.
     */
    protected Handler handler = new Handler();
    /**
     * The data to display and work with.
     */
    protected List<T> mData;
    /**
     * The list managing the selected data items of the recycle view.
     */
    protected List<T> selectedItems;
    /**
     * Listener for clicks that calls into the activity or fragment.
     */
    protected ClickableViewHolder.ClickListener<T> mListener;
    /**
     * The items that are pending a delete.
     */
    protected List<T> mDataPendingRemoval;
    protected Context context;
    private SwipeDeletionListener swipeDeletionListener;
    /**
     * Keyed by item, so a pending item has at most one runnable here; undo and
     * cancelPendingDeletions look it up to cancel the post.
     */
    private HashMap<T, Runnable> pendingRunnables = new HashMap<T, Runnable>(); // map of items to pending runnables, so we can cancel a removal if need be

    /**
     * setInEditMode does not notify, so rows show a new mode only once they are rebound.
     */
    private boolean inEditMode;

    /**
     * The given list is kept, not copied, so changes made here and by the caller are visible to
     * both.
     */
    public SwipeBaseAdapter(Context context, List<T> items, ClickableViewHolder.ClickListener<T> listener) {
        mData = items;
        mListener = listener;
        this.context = context;
        this.selectedItems = new ArrayList<T>();
        this.mDataPendingRemoval = new ArrayList<T>();
    }

    @Override
    public SwipeBaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwipeBaseHolder<>(parent, mListener);
    }

    @Override
    public void onBindViewHolder(SwipeBaseHolder<T> viewHolder, int position) {
        /* Needed as the holder is reused. */
        if (viewHolder.getSwipeIcon() == null) {
            viewHolder.setupSwipeViews();

        }
        setupSwipeFunctionality(viewHolder, position);

        viewHolder.bind(mData.get(position));

        if (inEditMode) {
            activateEditMode(viewHolder, position);
        } else {
            /* Default behaviour: */
            deactivateEditMode(viewHolder);
        }

        setClickListener(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes at once, without the undo delay, and returns false when the item is not in the list.
     * removeDAOItem runs before the list changes, so a subclass still finds the item in mData.
     */
    public boolean removeItem(T item) {
        int index = mData.indexOf(item);
        if (index == -1) {
            return false;
        }
        // remove the item from the DB too
        removeDAOItem(item);
        // remove the item from the datamodel in the list
        mData.remove(index);
        //remove the row from our view
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, mData.size());

        return true;
    }

    /**
     * Returns a list of the items handled in this adapter.
     */
    public List<T> getItems() {
        // The live list, not a copy.
        return mData;
    }

    public void setSwipeListener(SwipeDeletionListener listener) {
        this.swipeDeletionListener = listener;
    }

    public boolean isItemPending(T item) {
        return mDataPendingRemoval.contains(item);
    }

    /**
     * Does the magic with view to switch between undo and swipe deletion.
     */
    public void setupSwipeFunctionality(SwipeBaseHolder<T> holder, int position) {
        // A pending row shows the undo control instead of the swipe view. Undo cancels the posted
        // removal, drops the pending mark and redraws every row.
        final SwipeBaseItemObject data = this.mData.get(position);

        if (mDataPendingRemoval.contains(data)) {
            holder.getSwipeView().setVisibility(View.GONE);
            holder.getSwipeUndo().setVisibility(View.VISIBLE);

            holder.getSwipeUndo().setOnClickListener(v -> {
                Runnable pendingRemovalRunnable = pendingRunnables.get(data);
                pendingRunnables.remove(data);
                if (pendingRemovalRunnable != null) {
                    handler.removeCallbacks(pendingRemovalRunnable);
                }
                mDataPendingRemoval.remove(data);
                notifyDataSetChanged();
            });

        } else {
            if (holder.getSwipeIcon() == null) {
                Timber.e("Holder swipe views have not been initialized! Check the names of the controls in the layout.");
                return;
            }
            holder.getSwipeView().setVisibility(View.VISIBLE);
            holder.getSwipeUndo().setVisibility(View.GONE);
            holder.getSwipeUndo().setOnClickListener(null);

            // A recycled holder keeps any translation left on its swipe view, so a normal row
            // resets it to the origin.
            ViewCompat.setTranslationX(holder.getSwipeView(), 0);
            ViewCompat.setTranslationY(holder.getSwipeView(), 0);
        }

    }

    /**
     * Cancels every posted removal and forgets all pending items without notifying, so rows still
     * drawn in the undo state stay that way until rebound. The loop runs backwards so removing
     * entries does not shift the indices still to be visited.
     */
    public void cancelPendingDeletions() {

        for (int i = mDataPendingRemoval.size() - 1; i >= 0; i--) {
            Runnable pendingRemovalRunnable = pendingRunnables.get(mDataPendingRemoval.get(i));
            pendingRunnables.remove(mDataPendingRemoval.get(i));
            if (pendingRemovalRunnable != null) {
                handler.removeCallbacks(pendingRemovalRunnable);
            }
            mDataPendingRemoval.remove(mDataPendingRemoval.get(i));
        }
    }

    /**
     * Marks the item at pos and posts its deletion after PENDING_REMOVAL_TIMEOUT (3000 ms). A
     * second call for an item that is already pending does nothing, so no item ever gets two
     * runnables.
     */
    public void addPendingRemoval(int pos) {
        final T data = this.mData.get(pos);
        if (!mDataPendingRemoval.contains(data)) {
            mDataPendingRemoval.add(data);
            // this will redraw row in "undo" state
            notifyItemChanged(pos);
            // let's create, store and post a runnable to remove the data
            Runnable pendingRemovalRunnable = () -> {
                // position needs to be retrieved again, as the listener might have changed the order of the items
                int position = mData.indexOf(data);
                // The listener gets the position while the item is still in the list.
                if (swipeDeletionListener != null) {
                    swipeDeletionListener.itemDeletedBySwipe(position);
                }
                removeDAOItem(data);
                remove(position);
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(data, pendingRemovalRunnable);
        }
    }

    /**
     * Removes the data at the given position from the list.
     */
    public void remove(int position) {
        // indexOf returns -1 for an item no longer in the list, and that case is ignored.
        if (position == -1) {
            return;
        }
        SwipeBaseItemObject data = this.mData.get(position);
        // Clears the pending mark, so isItemPending turns false for this item.
        if (mDataPendingRemoval.contains(data)) {
            mDataPendingRemoval.remove(data);
        }
        if (mData.contains(data)) {
            this.mData.remove(position);
            notifyDataSetChanged();
        }
    }

    protected void activateEditMode(SwipeBaseHolder<T> viewHolder, int position) {
        /* Edit mode, checkboxes are activated: */
        viewHolder.checkBox.setVisibility(View.VISIBLE);
        if (mData.get(position).isSelected()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    protected void deactivateEditMode(SwipeBaseHolder<T> viewHolder) {
        viewHolder.checkBox.setVisibility(View.GONE);

    }

    public void setClickListener(SwipeBaseHolder<T> viewHolder, final int position) {

        viewHolder.checkBox.setOnClickListener(view -> handleCheckboxClick(position));
    }

    public void handleCheckboxClick(int position) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (position >= 0) {
            // toggle selection state of box
            toggleSelection(mData.get(position));

            // toggleSelection already redraws the row; this full refresh runs only when a listener
            // is set.
            if (mListener != null) {
                mListener.onCheckBoxClick(mData.get(position));
                notifyDataSetChanged();
            }
        }
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    /**
     * Null items and items without a valid id are never toggled. Selection is kept in two places,
     * selectedItems and the item's selected flag, and both are updated together. data must be in
     * mData, because its index is used directly.
     */
    public void toggleSelection(T data) {
        if (data != null && data.isIdValid()) {
            if (selectedItems.contains(data)) {
                // item is currently selected. So let's remove the selection:
                selectedItems.remove(data);
                mData.get(findPositionOfItem(data)).setSelected(false);

            } else {
                // item not yet selected. So let's add it to selection:
                selectedItems.add(data);
                mData.get(findPositionOfItem(data)).setSelected(true);
            }

            notifyItemChanged(findPositionOfItem(data));
        }
    }

    public void clearSelections() {
        selectedItems.clear();
        for (T t : mData) {
            mData.get(findPositionOfItem(t)).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void checkAll() {
        for (T t : mData) {
            if (!selectedItems.contains(t)) {
                // item not yet selected. So let's add it to selection:
                selectedItems.add(t);
                mData.get(findPositionOfItem(t)).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Returned in selection order. An item whose id was never set contributes null.
     */
    public ArrayList<String> getSelectedItemIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (T t : selectedItems) {
            ids.add(t.getId());
        }

        return ids;
    }

    /**
     * Adds to the current selection without clearing it first. An id listed twice, or an item that
     * is already selected, adds that item to selectedItems again.
     */
    public void setSelectedItemIds(ArrayList<String> ids) {
        for (String id : ids) {
            for (T t : mData) {
                if (id.equals(t.getId())) {
                    // item not yet selected. So let's add it to selection:
                    selectedItems.add(t);
                    mData.get(findPositionOfItem(t)).setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setSelectedItemIds, but matched on the Long id. A null entry in ids throws.
     */
    public void setSelectedItemLongIds(ArrayList<Long> ids) {
        for (Long id : ids) {
            for (T t : mData) {
                if (id.equals(t.getLongId())) {
                    // item not yet selected. So let's add it to selection:
                    selectedItems.add(t);
                    mData.get(findPositionOfItem(t)).setSelected(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public int findPositionOfItem(T item) {
        return mData.indexOf(item);
    }

    /**
     * Clears the data displayed in the list.
     */
    public void clear() {
        if (mData == null) return;

        int size = mData.size();
        if (size == 0) {
            return;
        }
        mData.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Keeps newItems itself rather than a copy. The old list, unless it is newItems itself, is
     * cleared before it is replaced, which also empties it for any caller holding it. The selection
     * is dropped.
     */
    public void updateData(List<T> newItems) {
        if (mData != newItems) {
            mData.clear();
        }
        selectedItems.clear();
        mData = newItems;
        notifyDataSetChanged();
    }

    // Method needs to be overwritten in subclasses. When subclasses hold DAO item that need to be removed from the db when
    // they are removed from the listview.
    protected void removeDAOItem(T item) {

    }

}
