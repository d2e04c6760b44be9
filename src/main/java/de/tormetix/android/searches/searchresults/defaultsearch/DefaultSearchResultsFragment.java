/*
 * Shows default search results in a list fragment with a map panel, driven by commands that arrive
 * over the app's event bus. The fragment registers on the bus in onStart and unregisters in
 * onStop, so its onEvent handlers only react between those two calls. A result command puts
 * subscriber markers on the map and rebuilds the teaser above the list. A load-more command asks
 * the shared DefaultSearchResults instance for the next page, and picking a new map area starts a
 * search there.
 */
package de.tormetix.android.searches.searchresults.defaultsearch;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.BaseSearchResultlistFragment;
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.LoadMoreDataWithLastSearchConfigurationCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.views.adapters.teaser.BaseTeaserHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;

import timber.log.Timber;

public class DefaultSearchResultsFragment extends BaseSearchResultlistFragment {

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The panel is opened fully and its handle shows the arrow-down icon with the "to map"
		// label; with no panel layout, the view keeps its default state.
		if (panelLayout != null) {
			panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			setImageAndText(R.drawable.ic_arrow_down, R.string.to_map);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The check stops a repeated onStart from registering the same listener twice.
		if (!EventBusUtil.getInstance().isRegistered(this)) {
			EventBusUtil.getInstance().registerEventListener(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// This pairs with the registration in onStart, so stopped fragments receive no commands.
		EventBusUtil.getInstance().unregisterEventListener(this);
	}

	public void onEvent(DefaultSearchCommand commando) {
		// A result without data changes nothing, and the markers and teaser from the previous
		// result stay in place.
		if (commando.getTeilnehmerlisteErgebnisDTO().getDaten() != null) {
			// Only the command's new-search flag is passed on; the other two flags are fixed to
			// false.
			showSubscriberMarkersOnMap(commando.getTeilnehmerlisteErgebnisDTO().getDaten().getTeilnehmerListe(), false, commando.isNewSearchRequest(), false);
			setupTeaser(commando.getTeilnehmerlisteErgebnisDTO());
		}
	}

	public void onEvent(LoadMoreDataWithLastSearchConfigurationCommand command) {
		Timber.tag("Load").e("Nachladen");
		DefaultSearchResults.getInstance().loadMoreSubscriber();
	}

	public void onEvent(SubscriberShowDetailCommand command) {
		openDetailPageOnTablet(command.getSubscriber(), command.getViewPagerTab());
	}

	private void setupTeaser(TeilnehmerlisteErgebnisDTO result) {
		String currentWhereTerm = DefaultSearchResults.getInstance().getCurrentWhereTerm(getContext());
		// checkResults may give no handler, and in that case the teaser is removed from the list.
		mTeaserHandler = BaseTeaserHandler.checkResults(result, getResources(), currentWhereTerm);

		if (mTeaserHandler != null) {
			resultListFragment.setTeaser(mTeaserHandler.getTeaser());
			// The listener reads the mTeaserHandler field when clicked, so a later result that
			// replaces the handler also changes what this click opens.
			resultListFragment.setTeaserClickListener(v -> {
				mTeaserHandler.onClick(getActivity(), true);
			});
		} else {
			resultListFragment.setTeaser(null);
		}
	}

	@Override
	public boolean onNewSearchAreaClick(Position destinationPosition) {
		// Map positions come in internal coordinates and are converted to WGS84 before the search
		// request is made.
		Position latLng = Projection.internalCoordinatesToWGS84(destinationPosition);
		DefaultSearchResults.getInstance().startSearchInMapSection(getContext(), latLng);
		return false;
	}
}
