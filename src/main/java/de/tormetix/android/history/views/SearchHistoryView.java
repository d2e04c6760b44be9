/*
 * Shows tappable search-history rows stacked vertically, each inflated from one item layout.
 * addItem appends a row and stores its entry in mUserHistoryItems at the same position. A click
 * maps the tapped child back to that entry, notifies the listener and saves the entry with the
 * current time. addRecentSearchesButton adds a row that opens UserHistoryActivity but has no entry
 * in the list, so it must be added after all item rows for the indexes to line up. removeAllItems
 * clears both the views and the list.
 */
package de.tormetix.android.history.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.annotation.VisibleForTesting;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryActivity;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.utils.DatabaseHandler;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.date.DateHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.util.ArrayList;

public class SearchHistoryView extends LinearLayout
{

	private OnHistoryItemClickListener mHistoryItemListener;
	@VisibleForTesting
	ArrayList<UserHistoryItem> mUserHistoryItems = new ArrayList<>();

	public SearchHistoryView(final Context context)
	{
		this(context, null);
	}

	public SearchHistoryView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SearchHistoryView(final Context context, final AttributeSet attrs, final int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		this.setOrientation(VERTICAL);
	}

	public void setHistoryItemClickListener(final OnHistoryItemClickListener historyItemClickListener)
	{
		mHistoryItemListener = historyItemClickListener;
	}

	public void addItem(final UserHistoryItem userHistoryItem)
	{
		View userHistoryItemView = createHistoryItem();

		TextView itemText = (TextView) userHistoryItemView.findViewById(R.id.search_history_item_text);

		String searchText = "";

		// Builds the location part of the text. With city "Berlin" it is "in Berlin"; without a
		// city, the current-location string resource is used.
		if (userHistoryItem.getSearchCity() != null)
		{
			searchText += "in " + userHistoryItem.getSearchCity();
		}
		else
		{
			searchText += getContext().getString(R.string.am_aktuellen_Ort);
		}

		// With search string "pizza" the text becomes "pizza in Berlin", and the span bolds
		// characters 0 to 5, which is only "pizza". A null search string leaves just the location
		// part, not bolded.
		SpannableString itemTextToAdd = new SpannableString(userHistoryItem.getSearchString() != null
				? userHistoryItem.getSearchString() + " " + searchText
				: searchText);
		if (userHistoryItem.getSearchString() != null)
		{
			itemTextToAdd.setSpan(new StyleSpan(Typeface.BOLD), 0, userHistoryItem.getSearchString().length(), 0);
		}

		itemText.setText(itemTextToAdd);
		setupClickListener(userHistoryItemView);
		this.addView(userHistoryItemView);
		mUserHistoryItems.add(userHistoryItem);
	}

	public void addRecentSearchesButton()
	{
		View userHistoryItemView = createHistoryItem();

		TextView itemText = (TextView) userHistoryItemView.findViewById(R.id.search_history_item_text);
		itemText.setText(getContext().getString(R.string.user_history_title_all_caps));
		itemText.setTypeface(null, Typeface.NORMAL);
		// Converts 6 dp to pixels for the top and bottom padding. The row keeps its left padding,
		// drops its right padding and hides its icon.
		int heightPadding = (int) Utils.convertDpToPixel(6, getContext());
		int sidePadding = itemText.getPaddingLeft();
		userHistoryItemView.findViewById(R.id.search_history_item_icon).setVisibility(GONE);
		itemText.setPadding(sidePadding, heightPadding, 0, heightPadding);

		setupRecentSearchesClickListener(userHistoryItemView);
		this.addView(userHistoryItemView);

	}

	public void removeAllItems()
	{
		removeAllViews();
		// Clears the entries together with the views, so later clicks still index correctly.
		mUserHistoryItems.clear();
	}

	@SuppressLint("InflateParams")
	@VisibleForTesting
	View createHistoryItem()
	{
		return inflate(getContext(), R.layout.view_search_history_item, null);
	}

	private void setupClickListener(final View userHistoryItemView)
	{
		userHistoryItemView.setOnClickListener(view -> {
			// Finds the tapped row's child index and uses it as the index into mUserHistoryItems.
			for (int i = 0; i < SearchHistoryView.this.getChildCount(); i++)
			{
				if (view == SearchHistoryView.this.getChildAt(i))
				{
					UserHistoryItem currentItem = mUserHistoryItems.get(i);
					if (mHistoryItemListener != null)
					{
						mHistoryItemListener.onItemClick(currentItem);

						// The timestamp is refreshed and saved only when a listener is set, and
						// only after that listener has been notified.
						currentItem.setTimestamp(DateHelper.getCurrentDate());
						DatabaseHandler.updateHistoryItemFromDatabase(currentItem);
					}

					break;
				}
			}
		});
	}

	private void setupRecentSearchesClickListener(final View userHistoryItemView)
	{
		userHistoryItemView.setOnClickListener(view -> {
			TrackerWrapper.trackAction("Startseite: Alle letzten Suchen");
			TrackerWrapper.trackViewInAgof("Suche");
			Intent historyIntent = new Intent(SearchHistoryView.this.getContext(), UserHistoryActivity.class);
			getContext().startActivity(historyIntent);
		});
	}
}
