/*
 * Callback that SearchHistoryView calls with the history entry whose row was tapped.
 */
package de.tormetix.android.history.views;

import de.tormetix.android.models.entities.UserHistoryItem;

public interface OnHistoryItemClickListener
{
	void onItemClick(UserHistoryItem item);
}
