/*
 * Binds one saved search into a list row. It always shows the search text; depending on the event
 * type, it also shows either the stored city, formatted through a string resource, or a fixed
 * current-location label. SwipeBaseHolder receives the click listener.
 */
package de.tormetix.android.history;

import android.view.View;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.adapters.holder.SwipeBaseHolder;

public class UserHistoryItemViewHolder extends SwipeBaseHolder<UserHistoryItem> {

    private TextView searchString;
    private TextView searchCity;

    public UserHistoryItemViewHolder(View itemView, boolean hideImage, ClickableViewHolder.ClickListener<UserHistoryItem> clickListener) {
        super(itemView, clickListener);
        setupViews(hideImage);
    }

    private void setupViews(boolean hideImage) {
        searchString = (TextView) itemView.findViewById(R.id.searchString);
        searchCity = (TextView) itemView.findViewById(R.id.searchCity);

        // When hideImage is true, the image view is set to GONE, so it takes up no space in the
        // row.
        itemView.findViewById(R.id.imageView).setVisibility(hideImage ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindViews(UserHistoryItem item) {
        // Event types other than the two handled here leave the text views as they were.
        switch (item.getUserHistoryEventType()) {
            case DISCOVER_SEARCH:
                bindDiscoverSearchItem(item);
                break;
            case STANDARD_SEARCH:
                bindStandardSearchItem(item);
                break;
        }

    }

    @Override
    protected void bindTwoViews(UserHistoryItem checkItem, UserHistoryItem uncheckItem) {
        // Only checkItem is bound; uncheckItem is not read.
        switch (checkItem.getUserHistoryEventType()) {
            case DISCOVER_SEARCH:
                bindDiscoverSearchItem(checkItem);
                break;
            case STANDARD_SEARCH:
                bindStandardSearchItem(checkItem);
                break;
        }
    }

    private void bindStandardSearchItem(UserHistoryItem item) {
        searchString.setText(item.getSearchString());
        // Standard searches show the city inside the user_history_item_search_city string.
        String cityText = itemView.getContext().getString(R.string.user_history_item_search_city, item.getSearchCity());
        searchCity.setText(cityText);
    }

    private void bindDiscoverSearchItem(UserHistoryItem item) {
        searchString.setText(item.getSearchString());
        searchCity.setText(R.string.am_aktuellen_Ort);
    }

}
