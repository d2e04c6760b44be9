/*
 * Shows a vertical list of top-hit entries and hides itself when there are none.
 * setTopHitListEntries builds a fresh MttListAdapter for the given entries and binds it to the
 * ListView inflated in init. Tapping an entry opens its detail page through BaseSearchResults and
 * records the view with TrackerWrapper.
 */
package de.tormetix.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.MttListAdapter;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.ToptrefferDTO;

import java.util.List;

public class GSMobileTopHitView extends LinearLayout
{
	private MttListAdapter mttListAdapter;
	/**
	 * Found in init. In setTopHitListEntries and initializeMttListAdapter a parameter of the same
	 * name holds the entry list and shadows this field.
	 */
	private ListView topHitList;

	public GSMobileTopHitView(Context context)
	{
		this(context, null);
	}

	public GSMobileTopHitView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, the returned view is this layout itself, so the lookup
		// below searches the inflated children.
		View rootView = layoutInflater.inflate(R.layout.gs_mobile_top_hit_view, this, true);
		setOrientation(VERTICAL);
		topHitList = rootView.findViewById(R.id.gs_mobile_top_hit_list);
	}

	public void setTopHitListEntries(final List<ToptrefferDTO> topHitList)
	{
		// A null or empty list hides the whole view with GONE, so it takes no space. Otherwise
		// each call replaces the adapter.
		if (topHitList != null && topHitList.size() > 0)
		{
			initializeMttListAdapter(topHitList);
			setupMttListView();
			this.setVisibility(VISIBLE);
		}
		else
		{
			this.setVisibility(GONE);
		}
	}

	private void initializeMttListAdapter(final List<ToptrefferDTO> topHitList)
	{
		mttListAdapter = new MttListAdapter(getContext(), topHitList);
		mttListAdapter.setActionListener(teilnehmer ->
		{
			// The check in setTopHitListEntries ensures the list has at least one entry, so get(0)
			// cannot fail. The first entry's name is used for whichever subscriber was tapped.
			TeilnehmerDTO minimalSubscriber = BaseSearchResults
					.createMinimalSubscriber(teilnehmer, topHitList.get(0).getName());
			BaseSearchResults.openDetailFragment(minimalSubscriber, "",
					BaseSearchResults.getLatestSearchCenter(), NativeSubscriberDetailViewPagerTabs.DEFAULT, this.getContext());
			TrackerWrapper.trackViewWithTrackableItem("Detailseite", minimalSubscriber.getId(),
					0, true);
			// AGOF
			TrackerWrapper.trackViewInAgof("Detailseite");
		});
	}

	private void setupMttListView()
	{
		topHitList.setVerticalFadingEdgeEnabled(false);
		topHitList.setHorizontalFadingEdgeEnabled(false);
		topHitList.setAdapter(mttListAdapter);
	}
}
