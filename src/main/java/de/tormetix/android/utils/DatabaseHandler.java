/*
 * Announces a changed history item to the rest of the app by posting a modification event on the
 * shared event bus, without writing to a database here.
 */
package de.tormetix.android.utils;

import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.events.DatabaseObjectEvent;

public class DatabaseHandler {


    public static void updateHistoryItemFromDatabase(UserHistoryItem historyItem) {
        DatabaseObjectEvent event = new DatabaseObjectEvent();
        event.setDatabaseObject(historyItem);
        event.setEditType(DatabaseObjectEvent.EditType.MODIFY);
        EventBusUtil.getInstance().postEvent(event);
    }

}
