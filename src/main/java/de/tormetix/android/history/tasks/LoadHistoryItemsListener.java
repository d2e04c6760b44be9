/*
 * Callback that receives the loaded history list once LoadHistory has finished, on the main
 * thread.
 */
package de.tormetix.android.history.tasks;

import de.tormetix.android.models.entities.UserHistoryItem;

import java.util.ArrayList;

public interface LoadHistoryItemsListener
{
	void onHistoryItemsLoaded(final ArrayList<UserHistoryItem> userHistoryItems);
}
