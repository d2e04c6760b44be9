package de.tormetix.android.history;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.DatabaseObjectEvent;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;

/**
 * This class handles the logic for adding a user history item based on a search
 * and adding it to the list of search history items.
 */
public class SaveSearchToHistory {

    private Context mContext;

    public SaveSearchToHistory(Context context) {
        mContext = context;
    }

    /**
     * Creates a new UserHistoryItem object based on the given input data
     *
     * @param searchedItem The searched search query
     * @param searchedCity The searched city
     * @param userHistoryType The type of the user history item to create
     * @return The new UserHistoryItem object
     */
    private static UserHistoryItem createUserHistoryItem(String searchedItem, String searchedCity,
                                                         UserHistoryItem.UserHistoryType userHistoryType) {
        UserHistoryItem userHistoryItem = new UserHistoryItem();

        userHistoryItem.setSearchString(searchedItem);
        userHistoryItem.setSearchCity(searchedCity);
        // The timestamp is the time the item is built, which is the moment the search is saved.
        userHistoryItem.setTimestamp(new Date());
        userHistoryItem.setUserHistoryType(userHistoryType);

        return userHistoryItem;
    }

    /**
     * Adds the given UserHistoryItem instance to the database
     *
     * @param userHistoryItem The UserHistoryItem instance to add
     */
    private static void addHistoryItemToDatabase(UserHistoryItem userHistoryItem) {
        DatabaseObjectEvent event = new DatabaseObjectEvent();
        event.setDatabaseObject(userHistoryItem);
        event.setEditType(DatabaseObjectEvent.EditType.CREATE);

        // The item is not written here. It is posted as a CREATE event, and whoever handles
        // DatabaseObjectEvent stores it.
        EventBusUtil.getInstance().postEvent(event);
    }

    /**
     * Saves the given searched string and the given city to the user history
     *
     * @param searchedItem The search query string
     * @param searchedCity The city
     */
    public void saveSearch(String searchedItem, String searchedCity) {
        // Searches without a city or 'near me' are stored as discover searches,
        // all other searches take the current search city into account
        UserHistoryItem.UserHistoryType userHistoryType;

        // An empty city, or one equal to the localized near-me text, counts as a discover search.
        // It is normalised to that text so both forms are stored alike. A null city throws a
        // NullPointerException here.
        if (searchedCity.equals(mContext.getString(R.string.near_me)) || searchedCity.isEmpty()) {
            searchedCity = mContext.getString(R.string.near_me);
            userHistoryType = UserHistoryItem.UserHistoryType.DISCOVER_SEARCH;
        } else {
            userHistoryType = UserHistoryItem.UserHistoryType.STANDARD_SEARCH;
        }

        // Deleting first leaves a single entry per query and city once the new item is added. The
        // near-me rule must stay the same as in deleteDuplicates.
        deleteDuplicates(searchedItem, searchedCity);

        addHistoryItemToDatabase(createUserHistoryItem(searchedItem, searchedCity, userHistoryType));
    }

    /**
     * Deletes UserHistoryItem instances that have the exact same city / search query combination
     *
     * @param searchedItem The search query string
     * @param searchedCity The city
     */
    public void deleteDuplicates(String searchedItem, String searchedCity) {
        // Search for other user history items that have the same properties
        QueryBuilder<UserHistoryItem> queryBuilder = DaoSessionHolder.getDaoSession(mContext).getUserHistoryItemDao()
                                                               .queryBuilder()
                                                               .where(UserHistoryItemDao.Properties.SearchString.eq(
                                                                       searchedItem));

        // Discover entries match on query and type only, so every near-me entry for this query is
        // removed, whatever city it holds. Other searches match on query and city, regardless of
        // type.
        if (searchedCity.equals(mContext.getString(R.string.near_me)) || searchedCity.isEmpty()) {
            searchedCity = mContext.getString(R.string.near_me);
            queryBuilder =
                    queryBuilder.where(UserHistoryItemDao.Properties.UserHistoryTypeString.eq(
                            UserHistoryItem.UserHistoryType.DISCOVER_SEARCH.toString()));
        } else {
            queryBuilder = queryBuilder.where(UserHistoryItemDao.Properties.SearchCity.eq(searchedCity));
        }

        // Delete all other items
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
