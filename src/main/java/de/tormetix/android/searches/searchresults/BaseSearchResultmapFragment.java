/*
 * Hosts the map part of the search results screen. It sizes the map container by orientation and
 * finds or creates the child SubscriberMapFragment once the view exists. It also stores the
 * Mapviewer handed over when the map is ready. Subscribers arrive through
 * showSubscriberMarkersOnMap, where they are turned into markers that either replace or extend the
 * current lists. A Handler loop then draws them, retrying until the map is initialised. Map
 * callbacks start a new area search or reveal the "search this area" control. The pending marker
 * loop is cancelled when markers are requested again and on destroy.
 */
package de.tormetix.android.searches.searchresults;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.map.MapFragment;
import de.tormetix.android.map.MapUtils;
import de.tormetix.android.map.SubscriberMapFragment;
import de.tormetix.android.map.configuration.MapSearchConfiguration;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.map.marker.MapMarkerFactory;
import de.tormetix.android.searches.searchresults.map.MapHelper;
import de.tormetix.android.searches.searchresults.map.MarkerPresenter;
import de.tormetix.android.utils.Utils;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.velravik.android.api.Mapviewer;
import de.velravik.android.api.Position;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchResultmapFragment extends BaseSearchResultsFragment implements SubscriberMapFragment.MapListener,
        MapFragment.MapReadyListener {

    /**
     * mapMarkerList and subscriberList are replaced together or appended together, so the markers
     * stay in step with the subscribers they came from.
     */
    private ArrayList<MapMarker> mapMarkerList = new ArrayList<>();
    private List<TeilnehmerDTO> subscriberList = new ArrayList<>();
    private Mapviewer map;
    private SubscriberMapFragment subscriberMapFragment;
    /**
     * Holds the Handler of the most recent marker request so that its pending retries can be
     * cancelled.
     */
    private Handler markerRunner;

    @Override
    protected String getFragmentTrackingName() {
        return null;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.setupLayout(inflater, container, savedInstanceState);
        setupMapContainer();
        return rootView;
    }

    /**
     * subscriberMapFragment is assigned only through initializeMap, which runs here after the view
     * has been created.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeMap();
    }

    /**
     * Recomputes the map container's layout weight for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupMapContainer();
    }

    /**
     * A null list leaves both lists unchanged and draws nothing. With replaceCurrentMarkers false,
     * 10 shown subscribers plus 5 new ones make 15 markers, and all 15 are drawn again.
     */
    public void showSubscriberMarkersOnMap(List<TeilnehmerDTO> subscribers, boolean isFromDetailGsIn, boolean replaceCurrentMarkers, boolean isIdnSearch) {
        if (subscribers == null) {
            return;
        }

        ArrayList<MapMarker> newMarkers = MapMarkerFactory.convertSubscribersToMapMarkers(subscribers, getActivity());

        if (replaceCurrentMarkers) {
            mapMarkerList = newMarkers;
            subscriberList = subscribers;
        } else {
            mapMarkerList.addAll(newMarkers);
            subscriberList.addAll(subscribers);
        }

        // The map fragment receives the whole accumulated subscriber list, not only the new page.
        subscriberMapFragment.setSubscriberListAndSearchType(subscriberList, isIdnSearch);

        showMarkersOnMap(isFromDetailGsIn);
    }

    /**
     * Cancelling the previous Handler means only the latest request keeps retrying. The runnable
     * reads mapMarkerList only when it runs, so it draws whatever list is current at that moment.
     */
    private void showMarkersOnMap(boolean isFromDetailGsIn) {
        if (markerRunner != null) {
            markerRunner.removeCallbacksAndMessages(null);
        }
        Handler runner = new Handler();
        markerRunner = runner;
        // retry until the map is ready
        runner.post(new Runnable() {
            @Override
            public void run() {
                if (map != null && MapUtils.isMapInitialized(map)) {
                    MarkerPresenter.getInstance().showMarkersOnMap(mapMarkerList, isFromDetailGsIn, getActivity(), map);
                } else {
                    // Tries again every 100 ms until onMapviewerReady has stored the map and
                    // MapUtils reports it as initialised.
                    runner.postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * rootView is null before setupLayout has built it, as can happen on an early configuration
     * change. A width of 0 lets the weight decide the share: 2 in landscape, 1 otherwise.
     */
    private void setupMapContainer() {
        if (rootView == null) {
            return;
        }

        int orientation = getResources().getConfiguration().orientation;
        float mapSize = orientation == Configuration.ORIENTATION_LANDSCAPE ? 2.0f : 1.0f;

        View mapContainer = rootView.findViewById(R.id.map_container);
        if (mapContainer != null) {
            mapContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, mapSize));
        }
    }

    private void initializeMap() {
        // On the first run, subscriberMapFragment is still null when the configuration is built,
        // because it is assigned only in initializeMapFragment.
        initializeMapFragment(MapHelper.getMapSearchConfiguration(subscriberMapFragment, getContext()));
    }

    private void initializeMapFragment(MapSearchConfiguration mapSearchConfiguration) {
        // An existing map fragment found by tag gets the new configuration, and otherwise a new
        // one is created. Either way, this fragment becomes its map and ready listener.
        subscriberMapFragment = (SubscriberMapFragment) getChildFragmentManager()
                .findFragmentByTag("SubscriberMapFragment");
        if (subscriberMapFragment == null) {
            subscriberMapFragment = MapHelper.initialiseNewMapFragment(mapSearchConfiguration, getContext(), this);
        } else {
            MapHelper.initialiseValuesForExistingMapFragment(subscriberMapFragment, mapSearchConfiguration, this);
        }

        subscriberMapFragment.setMapListener(this);
        subscriberMapFragment.setMapReadyListener(this);
    }

    @Override
    public boolean onNewSearchAreaClick(Position centerPoint) {
        map.setCenterPoint(map.getCenterPoint());
        loadingScreenHandler.fadeInLoadingScreen();
        if (Utils.isTablet(getContext())) {
            hideDetailFragment();
        }
        setTitleAfterSearchInMapSection();
        return false;
    }

    @Override
    public void onMapMoved() {
        TextView listButton;
        if (getView() == null) {
            return;
        }

        listButton = getView().findViewById(R.id.map_button_list);
        // && binds tighter than ||, so on tablets the control is always shown. On phones it is
        // shown only while the list button reads to_list.
        if (listButton != null && listButton.getText().equals(getString(R.string.to_list))
                || Utils.isTablet(getContext())) {
            subscriberMapFragment.setSearchThisAreaVisibility(true);
        }
    }

    @Override
    public void onMapviewerReady(Mapviewer map) {
        // Storing the map is what lets the marker retry loop stop and draw.
        this.map = map;
    }

    @Override
    public void onDestroy() {
        // Removes any pending retry so the loop does not keep running after the fragment is
        // destroyed.
        if (markerRunner != null) {
            markerRunner.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
