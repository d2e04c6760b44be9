/*
 * Shows IDN search results as map markers and a result list, driven by event-bus commands that
 * arrive while the fragment is started. onStart registers the fragment on the bus and onStop
 * unregisters it. A tap for a new map area is converted to WGS84 and passed to the
 * IdnSearchResults singleton. Each IdnSearchCommand redraws the markers, rebuilds the teaser and
 * can switch the list to cashpoint style. Load-more and show-detail commands go to the same
 * singleton and to the tablet detail page.
 */
package de.tormetix.android.searches.searchresults.idn;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.BaseSearchResultlistFragment;
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand;
import de.tormetix.android.searches.searchresults.resultlist.enums.ResultListItemStyle;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.LoadMoreDataWithLastSearchConfigurationCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.views.adapters.teaser.BaseTeaserHandler;
import de.velravik.android.api.Position;
import de.velravik.android.api.Projection;

public class IdnSearchResultsFragment extends BaseSearchResultlistFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is only set up when the base class has a panel layout for this view.
        if (panelLayout != null) {
            // Initial setup of the button after layout creation.
            setImageAndText(R.drawable.ic_arrow_up, R.string.to_list);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register only once on the event bus
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration in onStart, so no handler runs after the fragment
        // stops.
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    @Override
    public boolean onNewSearchAreaClick(Position clickedPosition) {

        // The map reports the tap in its internal coordinates, and the search needs WGS84 latitude
        // and longitude.
        Position clickPositionLatLon = Projection.internalCoordinatesToWGS84(clickedPosition);
        IdnSearchResults.getInstance()
                .startSearchInMapSection(clickPositionLatLon, getActivity());

        return false;
    }

    public void onEvent(IdnSearchCommand idnSearchCommand) {

        // Markers are drawn only when the result carries data, but the teaser below is still
        // rebuilt when it has none.
        if (idnSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten() != null) {
            showSubscriberMarkersOnMap(
                    idnSearchCommand.getTeilnehmerlisteErgebnisDTO().getDaten().getTeilnehmerListe(),
                    true,
                    idnSearchCommand.isNewSearchRequest(), idnSearchCommand.isCashpointSearch());
        }

        setupTeaser();

        // Only a new cashpoint search switches the item style, so later load-more pages keep the
        // style already in use.
        if (idnSearchCommand.isNewSearchRequest() && idnSearchCommand.isCashpointSearch()) {
            resultListFragment.setItemStyle(ResultListItemStyle.CASHPOINT);
        }
    }

    public void onEvent(LoadMoreDataWithLastSearchConfigurationCommand loadMoreDataWithLastSearchConfigurationCommand) {
        IdnSearchResults.getInstance().loadMoreSubscriber();
    }

    public void onEvent(SubscriberShowDetailCommand subscriberShowDetailCommand) {
        openDetailPageOnTablet(subscriberShowDetailCommand.getSubscriber(), subscriberShowDetailCommand.getViewPagerTab());
    }

    private void setupTeaser() {

        // The handler is chosen from oldTitle. A null handler means no teaser, and the list's
        // teaser is then cleared.
        mTeaserHandler = BaseTeaserHandler.checkResults(oldTitle, getContext());
        if (mTeaserHandler != null) {

            resultListFragment.setTeaser(mTeaserHandler.getTeaser());

            IdnSearchResultsFragment idnSearchResultsFragment = this;
            // The lambda reads mTeaserHandler when the user clicks, so a handler set by a later
            // setupTeaser call is the one that gets used.
            resultListFragment.setTeaserClickListener(view -> idnSearchResultsFragment.mTeaserHandler.onClick(idnSearchResultsFragment.getActivity(), true));

            showSnackbar();
        } else {
            resultListFragment.setTeaser(null);
        }
    }

    private void showSnackbar() {
        // The flag is only cleared here, so the snackbar appears once for as long as the flag
        // stays false.
        if (snackbarNotYetShown) {
            mTeaserHandler.onShowSnackbar(getActivity(), rootView, panelLayout);
            snackbarNotYetShown = false;
        }
    }
}
