/*
 * Holds one saved search with its search text, time, city, JSON URL and kind, on top of
 * SwipeBaseItemObject, which supplies the id. The kind is kept as a plain string field.
 * getUserHistoryEventType and setUserHistoryType convert between that string and the
 * UserHistoryType enum by constant name. For example, setUserHistoryType(DISCOVER_SEARCH) stores
 * "DISCOVER_SEARCH", and reading it back yields DISCOVER_SEARCH again.
 */
package de.tormetix.android.models.entities;

import de.tormetix.android.views.adapters.swipe.SwipeBaseItemObject;

import java.util.Date;

/**
 * Entity mapped to table "USER_HISTORY_ITEM": one saved search (what, where, when, kind).
 */
public class UserHistoryItem extends SwipeBaseItemObject {

    /** The kinds of saved searches; stored by name in userHistoryTypeString. */
    public enum UserHistoryType {
        /**
         * Stored strings are these exact names, so renaming a constant makes rows saved under the
         * old name fail to convert.
         */
        STANDARD_SEARCH, DISCOVER_SEARCH
    }

    private String searchString;
    private Date timestamp;
    private String userHistoryTypeString;
    private String searchCity;
    private String jsonUrl;

    public UserHistoryItem() {
    }

    public UserHistoryItem(String searchString, Date timestamp, String userHistoryTypeString, String searchCity,
                           String jsonUrl, Long id) {
        this.searchString = searchString;
        this.timestamp = timestamp;
        this.userHistoryTypeString = userHistoryTypeString;
        this.searchCity = searchCity;
        this.jsonUrl = jsonUrl;
        // The id field belongs to the superclass, so it is set through its setter.
        setId(id);
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserHistoryTypeString() {
        return userHistoryTypeString;
    }

    public void setUserHistoryTypeString(String userHistoryTypeString) {
        this.userHistoryTypeString = userHistoryTypeString;
    }

    public String getSearchCity() {
        return searchCity;
    }

    public void setSearchCity(String searchCity) {
        this.searchCity = searchCity;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public UserHistoryType getUserHistoryEventType() {
        // Enum.valueOf throws IllegalArgumentException for a string that names no constant; only
        // null maps to a null type.
        return userHistoryTypeString == null ? null : UserHistoryType.valueOf(userHistoryTypeString);
    }

    public void setUserHistoryType(UserHistoryType userHistoryType) {
        this.userHistoryTypeString = userHistoryType == null ? null : userHistoryType.name();
    }
}
