/*
 * Lists the user's past searches and reruns one when it is tapped. Construction only inflates the
 * layout. setupRecentSearches must then be called with the activity: it opens the history DAO and
 * starts LoadHistory, whose onHistoryItemsLoaded callback builds the adapter and binds it to the
 * RecyclerView. A tap refreshes the item's timestamp in the database before starting the search.
 */
package de.tormetix.android.views;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryAdapter;
import de.tormetix.android.history.UserHistorySearchRequests;
import de.tormetix.android.history.tasks.LoadHistory;
import de.tormetix.android.history.tasks.LoadHistoryItemsListener;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.tormetix.android.utils.DatabaseHandler;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;

import java.util.ArrayList;

public class GSRecentSearchesSuggestionsView extends LinearLayout implements LoadHistoryItemsListener,
		ClickableViewHolder.ClickListener<UserHistoryItem>
{
	private UserHistoryAdapter recentSearchesAdapter;
	private RecyclerView recentSearchesRecyclerView;
	private UserHistoryItemDao userHistoryItemDao;
	private View rootView;
	/**
	 * Set only by setupRecentSearches and passed to startRecentSearch in onClick, so clicks depend
	 * on that call having run.
	 */
	private Activity activity;

	public GSRecentSearchesSuggestionsView(Context context)
	{
		super(context);
		init();
	}

	public GSRecentSearchesSuggestionsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public GSRecentSearchesSuggestionsView(Context context, AttributeSet attrs, int defaultAttrs)
	{
		super(context, attrs, defaultAttrs);
		init();
	}

	public void setupRecentSearches(Activity activity)
	{
		this.activity = activity;
		setupHistoryDao();
		loadUserHistoryItems();
	}

	private void init()
	{
		rootView = inflate(getContext(), R.layout.view_recent_searches_suggestions, this);
		setOrientation(LinearLayout.VERTICAL);
	}

	private void setupHistoryDao()
	{
		userHistoryItemDao = DaoSessionHolder.getDaoSession(getContext()).getUserHistoryItemDao();
	}

	private void loadUserHistoryItems()
	{
		// Counts the stored history rows by loading all of them, then passes that count to
		// LoadHistory as the amount to load. With no rows the value passed is 0.
		int maxAmountOfLoadedItems = userHistoryItemDao.queryBuilder().list().size();
		new LoadHistory(getContext()).setLoadHistoryListener(this).execute(maxAmountOfLoadedItems);
	}

	private void setupRecyclerView(ArrayList<UserHistoryItem> items)
	{
		// Passing this as the listener routes taps to onClick below. Each time the history loads,
		// a new adapter replaces any previous one.
		recentSearchesAdapter = new UserHistoryAdapter(getContext(), items, true, this);
		recentSearchesRecyclerView = rootView.findViewById(R.id.recent_searches_suggestions_recycler_view);
		recentSearchesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recentSearchesRecyclerView.setAdapter(recentSearchesAdapter);
	}

	@Override
	public void onHistoryItemsLoaded(ArrayList<UserHistoryItem> historyItems)
	{
		setupRecyclerView(historyItems);
	}

	@Override
	public void onClick(UserHistoryItem historyItem, int position)
	{
		TrackerWrapper.trackViewInAgof("Trefferliste");
		TrackerWrapper.trackAction("Letzte Suche geklickt");
		// The timestamp is set and saved before the search starts, so the stored item records this
		// click as its latest use.
		historyItem.setTimestamp(DateHelper.getCurrentDate());
		DatabaseHandler.updateHistoryItemFromDatabase(historyItem);
		UserHistorySearchRequests.startRecentSearch(historyItem, activity);
	}

	@Override
	public void onLongClick(UserHistoryItem userHistoryItem)
	{
		// Intentionally left blank
	}

	@Override
	public void onCheckBoxClick(UserHistoryItem userHistoryItem)
	{
		// Intentionally left blank
	}
}
