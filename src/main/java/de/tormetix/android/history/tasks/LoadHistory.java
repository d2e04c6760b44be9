/*
 * Loads the user's search history off the main thread. doInBackground builds a greenDAO query on
 * the history DAO, sorts it newest timestamp first, caps it at the requested count and copies the
 * result into an ArrayList. onPostExecute then passes that list to the optional listener on the
 * main thread. Set the listener before calling execute, because it is read only when the result is
 * delivered.
 */
package de.tormetix.android.history.tasks;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

public class LoadHistory extends AsyncTask<Integer, Void, ArrayList<UserHistoryItem>>
{
	private Context mContext;
	private LoadHistoryItemsListener mLoadHistoryItemsListener;

	public LoadHistory(final Context context)
	{
		// Stores the application context, so the task keeps no reference to the calling Activity
		// while the query runs.
		mContext = context.getApplicationContext();
	}

	public LoadHistory setLoadHistoryListener(final LoadHistoryItemsListener loadHistoryItemsListener)
	{
		mLoadHistoryItemsListener = loadHistoryItemsListener;
		return this;
	}

	@Override
	protected ArrayList<UserHistoryItem> doInBackground(final Integer... params)
	{
		// Only the first argument is read, so execute must be given at least one Integer. A null
		// first argument becomes 0.
		int limit = getLimit(params[0]);
		QueryBuilder<UserHistoryItem> queryBuilder = createQueryBuilderFromHistoryDao().limit(limit);
		return new ArrayList<>(queryBuilder.list());
	}

	@VisibleForTesting
	int getLimit(final Integer limit)
	{
		return (limit != null && limit != 0) ? limit : 0;
	}

	@VisibleForTesting
	QueryBuilder<UserHistoryItem> createQueryBuilderFromHistoryDao()
	{
		return getUserHistoryItemDao().queryBuilder().orderDesc(UserHistoryItemDao.Properties.Timestamp);
	}

	@VisibleForTesting
	UserHistoryItemDao getUserHistoryItemDao()
	{
		return DaoSessionHolder.getDaoSession(mContext).getUserHistoryItemDao();
	}

	@Override
	protected void onPostExecute(final ArrayList<UserHistoryItem> userHistoryItems)
	{
		if (mLoadHistoryItemsListener != null)
		{
			mLoadHistoryItemsListener.onHistoryItemsLoaded(userHistoryItems);
		}
	}

}
