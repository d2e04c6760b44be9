/*
 * Base for a search suggestion list backed by a RecyclerView and one SuggestionsAdapter.
 * Subclasses supply the layout, the list view, the recent entries and the remote request. The view
 * shows recent entries while the search string is empty; otherwise the subclass loads suggestions
 * for the typed term. Taps on a suggestion go to the optional ClickListener.
 */
package de.tormetix.android.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.views.adapters.SuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GSSuggestionsView<T> extends LinearLayout
{
	protected SuggestionsAdapter<T> mSuggestionsAdapter;
	private ClickListener<T> mClickListener;
	private RecyclerView mSuggestionsRecyclerView;
	private List<T> mRecentEntries;
	/**
	 * An empty string means recent entries are shown. loadSuggestions sets it and
	 * showRecentEntries resets it.
	 */
	private String mCurrentSearchString;
	private boolean mLoadingMoreSuggestions;

	public GSSuggestionsView(Context context)
	{
		super(context);
		init();
	}

	public GSSuggestionsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public GSSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	// Used for extending classes to set the loaded recent entries.
	protected void setRecentEntries(List<T> recentEntries)
	{
		mRecentEntries = recentEntries;
		// Recent entries that load while the user is typing are only stored; they appear on the
		// next showRecentEntries call.
		if (mCurrentSearchString.isEmpty())
		{
			showRecentEntries();
		}
	}

	private void init()
	{
		mRecentEntries = new ArrayList<>();
		// Must be set before loadRecentEntries below, because the result path of that call runs
		// isEmpty on this string.
		mCurrentSearchString = "";

		registerEventBus();
		// Must run before setupSuggestView, because getRecyclerView looks up views in the layout
		// that setupView inflates.
		setupView();
		loadRecentEntries();
		setupSuggestView();
		setupSuggestAdapter();
		setSuggestAdapterOnSuggestView();
	}

	private void registerEventBus()
	{
		if (!EventBusUtil.getInstance().isRegistered(this))
		{
			EventBusUtil.getInstance().registerEventListener(this);
		}
	}

	public void setClickListener(ClickListener<T> clickListener)
	{
		mClickListener = clickListener;
	}

	public void loadSuggestions(String searchTerm)
	{
		mCurrentSearchString = searchTerm;
		// Recent matches for the term are looked up only on phones, while the remote request is
		// made on every call.
		if (Utils.isPhone(getContext()))
		{
			loadRecentSearchesWithSearchString(searchTerm);
		}
		createSuggestsRequest(searchTerm);
	}

	public void showRecentEntries()
	{
		mCurrentSearchString = "";
		mSuggestionsAdapter.setSuggestions(mRecentEntries);
		mSuggestionsRecyclerView.scrollToPosition(0);
	}

	/**
	 * RecyclerView.LayoutManager created and setup.
	 */
	private void setupSuggestView()
	{
		mSuggestionsRecyclerView = getRecyclerView();

		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mSuggestionsRecyclerView.setLayoutManager(layoutManager);
		mSuggestionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				// Fires once the last visible position equals the suggestion count, for example
				// position 10 with 10 suggestions. It then requests suggestions again for the
				// current term and sets the loading flag.
				final int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
				if (lastCompletelyVisibleItemPosition == mSuggestionsAdapter
						.getSuggestions().size() && !mLoadingMoreSuggestions)
				{
					loadSuggestions(mCurrentSearchString);
					mLoadingMoreSuggestions = true;
				}
			}
		});
	}

	/**
	 * SuggestionsAdapter created and the OnClickListener is set.
	 */
	private void setupSuggestAdapter()
	{
		mSuggestionsAdapter = new SuggestionsAdapter<>();
		mSuggestionsAdapter.setClickListener(suggestionString ->
		{
			if (mClickListener != null)
			{
				mClickListener.onSuggestionClicked(suggestionString);
			}
		});
	}

	/**
	 * Suggests Adapter is set as adapter for the search suggestions RecyclerView.
	 */
	private void setSuggestAdapterOnSuggestView()
	{
		mSuggestionsRecyclerView.setAdapter(mSuggestionsAdapter);
	}


	protected abstract void createSuggestsRequest(String input);

	protected abstract RecyclerView getRecyclerView();

	protected abstract void loadRecentEntries();

	protected abstract void loadRecentSearchesWithSearchString(String input);

	protected abstract void setupView();

	public interface ClickListener<T>
	{
		void onSuggestionClicked(T suggestion);
	}
}
