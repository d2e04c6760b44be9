/*
 * Stores the item given to bind and routes row taps and long presses to an optional listener,
 * while subclasses fill the views through bindViews or bindTwoViews.
 */
package de.tormetix.android.views.adapters.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public abstract class ClickableViewHolder<T> extends RecyclerView.ViewHolder {

    private ClickListener<T> mListener;
    private T mItem;

    public ClickableViewHolder(View itemView, ClickListener<T> listener) {
        super(itemView);
        mListener = listener;
        // Listeners are attached once here; later binds only swap mItem, which the lambdas read at
        // click time.
        setupClickListener();
    }

    public void bind(T item) {
        mItem = item;
        bindViews(item);
    }

    /**
     * Only the first item is kept for click callbacks; the second reaches the subclass alone.
     */
    public void bindTwo(T item, T itemTwo) {
        mItem = item;
        bindTwoViews(item, itemTwo);
    }

    protected abstract void bindViews(T item);

    protected abstract void bindTwoViews(T item, T itemTwo);

    private void setupClickListener() {
        ClickableViewHolder viewHolder = this;
        itemView.setOnClickListener(v -> {
           if(mListener != null) {
               // The position is read at click time, so it follows moves made after binding, and
               // it can be NO_POSITION (-1) while an adapter update is pending.
               mListener.onClick(mItem, viewHolder.getAdapterPosition());
           }
        });
        itemView.setOnLongClickListener(v -> {
            if(mListener != null) {
                mListener.onLongClick(mItem);
                return true;
            }
            // Without a listener the long press is not consumed.
            return false;
        });
    }

    public interface ClickListener<T> {
        void onClick(T item, int position);

        void onLongClick(T item);

        void onCheckBoxClick(T item);
    }

    public T getItem(){
        return mItem;
    }

}
