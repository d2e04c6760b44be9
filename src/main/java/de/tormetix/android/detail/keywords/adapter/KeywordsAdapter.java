/*
 * Lists strings as text rows. When built with startSearchOnClick, each row is an underlined,
 * link-coloured item that asks for confirmation and then starts a search for that text in the
 * subscriber's city. On confirmation the search request is sent, then phones open the result list
 * and other devices post an event carrying the keyword. The city comes from setSubscriberCity and
 * stays null if that is never called.
 */
package de.tormetix.android.detail.keywords.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchrequests.requests.waswosuche.TeilnehmerInEinemOrtRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.WhatRequestCreator;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.SubscriberHideDetailCommand;

import java.util.List;

public class KeywordsAdapter
		extends RecyclerView.Adapter<KeywordsAdapter.KeywordViewHolder> {

	private Context context;
	private String subscriberCity;
	private List<String> keywords;
	/**
	 * Fixed per adapter, so all rows of one list are either plain text or links.
	 */
	private boolean startSearchOnClick;

	public KeywordsAdapter(Context context, List<String> keywords, boolean startSearchOnClick) {

		this.context = context;
		this.keywords = keywords;
		this.startSearchOnClick = startSearchOnClick;
	}

	@Override
	public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View inflateView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_list_details_keyword, parent, false);
		return new KeywordViewHolder(inflateView);
	}

	@Override
	public void onBindViewHolder(KeywordViewHolder holder, final int position) {

		// Plain text is set first; link rows then replace it with an underlined copy whose span
		// covers the whole string, from 0 to its length.
		holder.title.setText(keywords.get(position));

		if (startSearchOnClick) {
			holder.title.setTextColor(ContextCompat.getColor(context, R.color.link_blue));
			holder.title.setOnClickListener(view -> showSearchDialog(position));

			SpannableString spannableString = new SpannableString(keywords.get(position));
			spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
			holder.title.setText(spannableString);
		}
	}

	@Override
	public int getItemCount() {

		return keywords.size();
	}

	public void setSubscriberCity(final String subscriberCity) {

		this.subscriberCity = subscriberCity;
	}

	private void showSearchDialog(final int position) {

		final String keyword = keywords.get(position);
		GSAlertMaker
				.setupAlert(context,
						context.getString(R.string.search_for_branch_title, keyword),
						context.getString(R.string.search_for_branch_question, keyword))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
					// The search is started before the dialog closes. Choosing no only dismisses,
					// and setCancelable(false) keeps the dialog open until one of the two buttons
					// is pressed.
					startSearchRequest(keyword);
					dialog.dismiss();

				})
				.setNegativeButton(context.getString(R.string.no), (dialog, which) -> dialog.dismiss())
				.show();
	}

	private void startSearchRequest(final String keyword) {

		TeilnehmerInEinemOrtRequest.getTeilnehmer(WhatRequestCreator.createWasWoSuche(keyword,
				subscriberCity, 0));

		// phones open the result list, tablets notify the detail view via the event bus
		if (Utils.isPhone(context)) {
			Intent intent = DefaultSearchResults.getInstance().createInstance(context, keyword, subscriberCity);
			// CLEAR_TOP brings an existing result screen in the task to the front and drops the
			// activities above it, instead of stacking another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} else {
			EventBusUtil.getInstance().postEvent(new SubscriberHideDetailCommand(keyword));
		}
	}

	class KeywordViewHolder
			extends RecyclerView.ViewHolder {

		TextView title;

		KeywordViewHolder(View view) {
			super(view);

			// The root of the inflated row layout must be a TextView, otherwise this cast throws a
			// ClassCastException.
			title = (TextView) view;
		}
	}
}
