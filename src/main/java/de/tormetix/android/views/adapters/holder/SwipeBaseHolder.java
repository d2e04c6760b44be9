/*
 * Combines the clickable holder with swipe support. It reads the context and looks up the swipe
 * surface, icon, undo view and checkbox from the row, and hands them to swipe handling through the
 * SwipeableViewHolder getters. Binding does nothing here, so bind only records the item for click
 * callbacks.
 */
package de.tormetix.android.views.adapters.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import de.tormetix.android.R;
import de.tormetix.android.views.adapters.swipe.SwipeBaseItemObject;
import de.tormetix.android.views.swipe.SwipeableViewHolder;

public class SwipeBaseHolder<T extends SwipeBaseItemObject> extends ClickableViewHolder<T> implements SwipeableViewHolder, SwipeBaseHolderInterface {

    protected Context context;

    protected View swipeView;
    protected View swipeIcon;
    protected View swipeUndo;
    public CheckBox checkBox;


    public SwipeBaseHolder(View itemView, ClickListener<T> listener) {
        super(itemView, listener);

        // Taken from the row view, so it is available before any bind.
        context = itemView.getContext();

        // Runs after the superclass constructor has already attached the click listeners.
        setupSwipeViews();
    }

    public void setupSwipeViews(){
        swipeView = itemView.findViewById(R.id.item_list_swipe_view);
        swipeIcon = itemView.findViewById(R.id.item_list_swipe_icon);
        swipeUndo = itemView.findViewById(R.id.item_list_swipe_undo);
        checkBox = itemView.findViewById(R.id.item_list_checkbox);
    }

    @Override
    public View getSwipeView() {
        return swipeView;
    }

    @Override
    public View getSwipeIcon() {
        return swipeIcon;
    }

    @Override
    public View getSwipeUndo() {
        return swipeUndo;
    }

    @Override
    protected void bindViews(T item) {
    }

    @Override
    protected void bindTwoViews(T item, T itemTwo) {
    }

    @Override
    public String getItemEventType() {
        return null;
    }

}
