package de.tormetix.android.searches.searchresults.resultlist.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * This class wraps a {@link RecyclerView.Adapter} to add a top padding view. Be aware that
 * this wrapper should be used as a top level adapter (i.e. with {@link
 * RecyclerView#setAdapter(RecyclerView.Adapter)}. This means that the API of the wrapped
 * adapter will not be delegated.
 */
public class TopPaddingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 is reserved for the padding row. Base view types are shifted up by one in
     * getItemViewType and back down in onCreateViewHolder, so a base type 0 becomes 1 and never
     * collides with it.
     */
    private static final int PADDING_VIEW_TYPE = 0;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    private Context mContext;
    private int mPadding;

    public TopPaddingListAdapter(Context context,
            RecyclerView.Adapter<RecyclerView.ViewHolder> baseAdapter,
            int padding) {

        mContext = context;
        mBaseAdapter = baseAdapter;
        mPadding = padding;

        // Positions of the base adapter are shifted by one because of the padding item.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Every base position maps to wrapper position + 1. For example, a change to base
                // items 2 to 4 is reported as wrapper positions 3 to 5.
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == PADDING_VIEW_TYPE) {
            return new PaddingViewHolder(mContext, mPadding);
        }

        // Undo the +1 shift from getItemViewType so the base adapter receives its own view types.
        return mBaseAdapter.onCreateViewHolder(parent, viewType -1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position 0 is always the padding row. Every other position maps to base position - 1.
        if (position == 0) {
            // For the padding, we don't have to bind anything.
        } else {
            mBaseAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the padding, so an empty base adapter still yields one item.
        return mBaseAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return PADDING_VIEW_TYPE;
        }

        // Shifted by one to keep type 0 free for the padding. A base adapter must not use view
        // type -1, which would map onto the padding type.
        return mBaseAdapter.getItemViewType(position - 1) + 1;
    }

    /**
     * Simple ViewHolder that will show an empty view with fixed height in order to allow the users
     * to see a top padding.
     */
    private static class PaddingViewHolder extends RecyclerView.ViewHolder {

        public PaddingViewHolder(Context context, int padding) {

            super(new View(context));

            // The padding value is used directly as the height in pixels. The row only needs to
            // take vertical space, so its width is 0.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, padding);
            itemView.setLayoutParams(params);
        }
    }
}
