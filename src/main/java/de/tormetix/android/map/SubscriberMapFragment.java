/*
 * Shows search-result subscribers as waypoints on the map, with a horizontal card list on phones
 * and event-bus driven detail display on tablets. Callers supply two parallel lists through
 * setWayPointList and setSubscriberListAndSearchType. The same index in wayPointList and
 * subscriberList must refer to the same subscriber, and both onPoiFound and the
 * MapFragmentSelectPoiCommand handler rely on this. The fragment is registered on the event bus
 * from onStart to onStop, and its onEvent methods react to filter-bar, detail, location and search
 * commands in that span. Map movement reveals the search-this-area and center buttons and is
 * reported to the MapListener.
 */
package de.tormetix.android.map;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResultsActivity;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand;
import de.tormetix.android.searches.searchresults.horizontallist.HorizontalResultListFragment;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand;
import de.tormetix.android.searches.searchresults.map.MarkerPresenter;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ChipClickedCommand;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.MapFragmentSelectPoiCommand;
import de.tormetix.android.utils.eventbus.commands.SetupFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.ShowFilterCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberHideDetailCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.utils.eventbus.commands.UpdateGeoLocationEvent;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.Chip;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;
import de.velravik.android.api.Position;
import de.velravik.android.api.Waypoint;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SubscriberMapFragment extends MapFragment {
  public static final String TAG = "SubscriberMapFragment";

  /**
   * May be null; in that case map moves are not reported and the search-this-area button does
   * nothing.
   */
  protected MapListener mapListener;
  /**
   * Set by DefaultSearchCommand or IdnSearchCommand events and passed to the tablet detail
   * request. It stays null until one of these events arrives.
   */
  private GeoLocationParameter searchCenterGeoLocation;

  /**
   * Created only on phones, in onCreateView.
   */
  private HorizontalResultListFragment horizontalResultListFragment;
  /**
   * Index-aligned with subscriberList.
   */
  private ArrayList<Waypoint> wayPointList;
  private View rootView;
  private List<TeilnehmerDTO> subscriberList;
  private boolean isCashpointSearch;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // super must run first because it builds the root view, and setMapOverlayVisibility later
    // looks up the overlay container in it.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (Utils.isPhone(getContext())) {
      setupHorizontalResultListFragment();
    }
    // Any start of map motion shows the area-search and center buttons through handleMapMoved.
    mapView.setOnMapMotionStartListener(() -> handleMapMoved());
    MarkerPresenter.getInstance().setSubscriberMapFragment(this);
    setupMapCenterButton();
    setupClickListener();

    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The guard avoids a second registration, since onStart runs again each time the fragment
    // becomes visible.
    if (!EventBusUtil.getInstance().isRegistered(this)) {
      EventBusUtil.getInstance().registerEventListener(this);
    }
  }

  @Override
  public void onResume() {
    // Restores the stored waypoints, because onStop hides all of them.
    if (wayPointList != null && map != null) {
      for (Waypoint waypoint : wayPointList) {
        map.showWaypoint(waypoint, true);
      }
    }
    super.onResume();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    setupAdapter();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unregistering balances onStart, so events stop reaching a stopped fragment.
    EventBusUtil.getInstance().unregisterEventListener(this);
    if (map != null) {
      map.hideAllWaypoints();
    }
  }

  /**
   * Uses only the first waypoint found and locates it in wayPointList with indexOf, which compares
   * by equals. For example, if it equals wayPointList element 2, then subscriberList element 2 is
   * tracked and its marker selected at index 2. A waypoint not found in the list selects nothing.
   * An empty result posts a hide-detail command instead.
   */
  @Override
  public void onPoiFound(List<Waypoint> wp) {
    if (!wp.isEmpty()) {
      Waypoint waypoint = wp.get(0);
      TeilnehmerDTO subscriber = null;
      if (wayPointList != null && subscriberList != null) {
        int index = wayPointList.indexOf(waypoint);
        if (index != -1) {
          subscriber = subscriberList.get(index);
          trackPoiClick(subscriber);
          MarkerPresenter.getInstance().selectWaypoint(waypoint, getActivity(), index);
        }

        // On tablets this loads the details by subscriber id and posts show-detail and select
        // commands. While this fragment is registered, it also receives the select command in its
        // own handler.
        if (Utils.isTablet(getActivity()) && (subscriber != null)) {
          DetailsAnhandIdRequest.getTeilnehmerUberIdWGS84(subscriber.getId(), "", searchCenterGeoLocation);
          EventBusUtil.getInstance().postEvent(new SubscriberShowDetailCommand(subscriber, NativeSubscriberDetailViewPagerTabs.DEFAULT));
          EventBusUtil.getInstance().postEvent(new MapFragmentSelectPoiCommand(subscriber));
        }
      }
    } else {
      EventBusUtil.getInstance().postEvent(new SubscriberHideDetailCommand());
    }
  }

  /**
   * On phones the list is also forwarded to the card fragment; on tablets it is only stored.
   */
  public void setWayPointList(ArrayList<Waypoint> wayPointList) {
    this.wayPointList = wayPointList;
    if (Utils.isPhone(getContext())) {
      horizontalResultListFragment.setWayPointList(wayPointList);
    }
  }

  private void handleMapMoved() {
    // Both buttons stay visible until an UpdateGeoLocationEvent hides them.
    setSearchThisAreaVisibility(true);
    setCenterMapVisibility(true);
    if (mapListener != null) {
      mapListener.onMapMoved();
    }
  }

  /**
   * The order must match wayPointList, because positions are mapped by index.
   */
  public void setSubscriberListAndSearchType(List<TeilnehmerDTO> subscriberList, boolean isCashpointSearch) {
    this.subscriberList = subscriberList;
    this.isCashpointSearch = isCashpointSearch;
    setupAdapter();
  }


  /**
   * Phones return at once. Elsewhere, the subscriber's position in subscriberList, found with
   * equals, picks the waypoint at the same index in wayPointList, so both lists must be set. The
   * map is centered only when the command asks for it, on a tablet, and when the icon is outside
   * the viewport.
   */
  public void onEvent(MapFragmentSelectPoiCommand event) {
    if (Utils.isPhone(getContext())) {
      return;
    }

    int wpIndex = subscriberList.indexOf(event.getSubscriber());

    if (wpIndex != -1) {
      Waypoint tmpWaypoint = wayPointList.get(wpIndex);
      MarkerPresenter.getInstance().selectWaypoint(tmpWaypoint, getActivity(), wpIndex);
      if (event.isCenterMap() && Utils.isTablet(getActivity()) && !isIconInsideViewport(wayPointList.get(wpIndex))) {
        centerMap(tmpWaypoint.getPosition());
      }
    }
  }

  public void onEvent(SubscriberHideDetailCommand event) {
    MarkerPresenter.getInstance().resetLatestMarker();
    filterBar.setAlpha(1.0f);

    // Hiding the overlay is posted to the UI thread because the event may be delivered on another
    // thread. On tablets the call does nothing.
    getActivity().runOnUiThread(() -> setMapOverlayVisibility(false));
  }

  public void onEvent(MapFilterBarCommand event) {
    if (event.isVisible()) {
      // Fades the filter bar in or out over 200 ms.
      filterBar.animate().alpha(1).setDuration(200).start();
    } else {
      filterBar.animate().alpha(0).setDuration(200).start();
    }
  }

  public void onEvent(SetupFilterBarCommand event) {
    setupFilterBar(event.isCashpointSearch());
  }

  public void onEvent(UpdateGeoLocationEvent event) {
    // After a location update the map is centered there, and both buttons stay hidden until the
    // next map motion.
    centerMap(event.getLocation());
    setCenterMapVisibility(false);
    setSearchThisAreaVisibility(false);
  }

  public void onEvent(DefaultSearchCommand event) {
    searchCenterGeoLocation = DefaultSearchResults.getInstance().getCurrentSearchCenter();
  }

  public void onEvent(IdnSearchCommand event) {
    searchCenterGeoLocation = IdnSearchResults.getInstance().getCurrentSearchCenter();
  }

  public void setMapListener(MapListener mapListener) {
    this.mapListener = mapListener;
  }

  private void setupMapCenterButton() {
    setCenterMapVisibility(true);
  }

  protected void setupFilterBar(boolean isCashpointSearch) {
    if (isCashpointSearch) {
      // Cashpoint searches hide the more-filters control; other searches show it with the active
      // filter count.
      moreFilters.setVisibility(View.GONE);
    } else {
      setMoreFiltersText();
    }

    // Clear filter chips: only Chip views are removed from filterContainer, other children stay
    for (int i = filterContainer.getChildCount() - 1; i >= 0; i--) {
      // Iterating from the last index down means removeViewAt(i) only shifts children that were
      // already checked.
      View childAt = filterContainer.getChildAt(i);
      if (childAt instanceof Chip) {
        filterContainer.removeViewAt(i);
      }
    }

    // Tablets show the list filters and phones the map filters. The cast requires the host
    // activity to be a BaseSearchResultsActivity.
    List<FilterChip> filtersToShow = Utils.isTablet(getContext()) ? ((BaseSearchResultsActivity) getActivity()).getListFilters() : ((BaseSearchResultsActivity) getActivity()).getMapFilters();
    for (FilterChip filterChip : filtersToShow) {
      Chip chip = new Chip(getContext(), filterChip, true);
      chip.setOnClickListener(v -> {
        // The tapped chip switches to its loading state before its FilterChip is posted on the
        // bus.
        chip.setLoading();
        EventBusUtil.getInstance().postEvent(new ChipClickedCommand(filterChip));
      });
      filterContainer.addView(chip);
    }
  }

  private void setMoreFiltersText() {
    int activeFiltersCount = ((BaseSearchResultsActivity) getActivity()).getActiveFilterCount();
    String moreFiltersText = getText(R.string.more_filters).toString();
    // The active filter count is filled in as MessageFormat argument 0 of the more_filters text.
    // The icon is drawn filled when at least one filter is active and outlined when none is.
    moreFiltersText = MessageFormat.format(moreFiltersText, activeFiltersCount);
    moreFilters.setText(moreFiltersText);
    moreFilters.setVisibility(View.VISIBLE);
    filterIcon.setVisibility(View.VISIBLE);
    filterIcon.setImageResource(activeFiltersCount > 0 ? R.drawable.ic_filter_filled_white : R.drawable.ic_filter_outline_white);
  }

  private void setupClickListener() {

    centerButton.setOnClickListener(view -> {
      // Centers on userLocation, the location field this fragment inherits.
      centerMap(userLocation);
      TrackerWrapper.trackAction("Karte auf Nutzer Position zentrieren");
    });

    searchThisArea.setOnClickListener(view -> {
      if (mapListener != null) {
        TrackerWrapper.trackAction("Suche auf Kartenausschnitt");
        // The listener's boolean decides whether the button stays visible. Afterwards the selected
        // marker is reset and the card overlay is shown, which has an effect only on phones.
        setSearchThisAreaVisibility(mapListener.onNewSearchAreaClick(map.getCenterPoint()));
        MarkerPresenter.getInstance().resetLatestMarker();
        setMapOverlayVisibility(true);
      }
    });

    moreFilters.setOnClickListener(view -> EventBusUtil.getInstance().postEvent(new ShowFilterCommand()));
    filterIcon.setOnClickListener(view -> EventBusUtil.getInstance().postEvent(new ShowFilterCommand()));
  }

  /**
   * Does nothing on tablets. On phones it switches resultListFragmentContainer between VISIBLE and
   * GONE, and it needs the rootView set in onCreateView.
   */
  public void setMapOverlayVisibility(boolean setVisible) {

    if (Utils.isTablet(getContext())) {
      return;
    }

    if (setVisible) {
      rootView.findViewById(R.id.resultListFragmentContainer).setVisibility(View.VISIBLE);
    } else {
      rootView.findViewById(R.id.resultListFragmentContainer).setVisibility(View.GONE);
    }
  }

  /**
   * Depends on horizontalResultListFragment, which exists only on phones.
   */
  public void scrollToCardPosition(int index) {
    horizontalResultListFragment.scrollToElement(index);
  }

  /**
   * The tablet branch adds the subscriber id, so tn must be non-null there. The only shown caller
   * ensures this through its index check.
   */
  private void trackPoiClick(TeilnehmerDTO tn) {

    if (Utils.isPhone(getContext())) {
      TrackerWrapper.trackAction("POI Tap: " + "Phone");
    } else {
      TrackerWrapper.trackActionWithSubscriberId("POI Tap: " + "Tablet", tn.getId());
    }
  }

  /**
   * Adds the card fragment into resultListFragmentContainer through the child fragment manager.
   * commit schedules the transaction and does not run it immediately.
   */
  private void setupHorizontalResultListFragment() {
    createResultListFragment();
    FragmentManager fragmentManager = getChildFragmentManager();
    FragmentTransaction mapOverlayTransaction = fragmentManager.beginTransaction();
    mapOverlayTransaction.add(R.id.resultListFragmentContainer, horizontalResultListFragment);
    mapOverlayTransaction.commit();
  }

  private void createResultListFragment() {
    // Fragment.instantiate creates the fragment by reflection through its no-argument constructor.
    horizontalResultListFragment = (HorizontalResultListFragment) Fragment.instantiate(getContext(),
        HorizontalResultListFragment.class.getName());
  }

  private void setupAdapter() {
  }

  /**
   * Callbacks for map motion and for the search-this-area button. The boolean returned by
   * onNewSearchAreaClick sets whether that button stays visible.
   */
  public interface MapListener {
    void onMapMoved();

    boolean onNewSearchAreaClick(Position currentCenter);
  }
}
