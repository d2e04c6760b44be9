/*
 * Backs the swipeable list of user history items: it builds a row holder per item and, on removal,
 * deletes the entry plus all stored entries with the same query and city.
 */
package de.tormetix.android.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.swipe.SwipeBaseAdapter;

import java.util.List;

public class UserHistoryAdapter extends SwipeBaseAdapter<UserHistoryItem> {
    private ClickableViewHolder.ClickListener<UserHistoryItem> mListener;
    private boolean hideIcon;
    private Context mContext;
    private UserHistoryItemDao userHistoryItemDao;

    public UserHistoryAdapter(final Context context, List<UserHistoryItem> itemList, boolean hideIcon,
                              final ClickableViewHolder.ClickListener<UserHistoryItem> listener) {
        super(context, itemList, listener);
        // Kept because removeDAOItem later builds a SaveSearchToHistory, which needs a context for
        // string lookups and the DAO session.
        mContext = context.getApplicationContext();
        mListener = listener;
        this.hideIcon = hideIcon;
        userHistoryItemDao = DaoSessionHolder.getDaoSession(context).getUserHistoryItemDao();
    }


    @Override
    protected void removeDAOItem(UserHistoryItem userHistoryItem) {
        // Removing a 'pizza' search for one city also deletes other 'pizza' entries for that city;
        // for a 'near me' or empty city, every discover search with that query is deleted.
        userHistoryItemDao.delete(userHistoryItem);

        // Also remove duplicates with the same search query / city combination from the database

        new SaveSearchToHistory(mContext).
                deleteDuplicates(userHistoryItem.getSearchString(), userHistoryItem.getSearchCity());
    }

    @Override
    public UserHistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_userhistory, parent, false);

        // Every holder shares the constructor's hideIcon flag and click listener.
        return new UserHistoryItemViewHolder(itemView, hideIcon, mListener);
    }
}
