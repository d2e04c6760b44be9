/*
 * Shows search results as a scrolling, paged list of subscribers, fed by default-search and "IDN"
 * search command events delivered through the app's event bus. Each event stores its command,
 * reads the result data and hit info, sets adapter flags and hides the loading screen, then
 * showItems pushes subscribers, footers, a top hit and ad URLs into the adapter. Scrolling near
 * the last subscriber posts a load-more command on the bus, and the answer comes back as a command
 * that is not a new search, so its items are appended. The last command is saved in instance state
 * and replayed on re-creation, and a broadcast receiver refreshes the list when a favorite sync
 * names a shown subscriber.
 */
package de.tormetix.android.searches.searchresults.resultlist;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.victor.loading.book.BookLoading;

import de.tormetix.android.R;
import de.tormetix.android.adserver.LoadLiwResultListAdsAsyncTask;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.InDerNaeheThemenIds;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.searches.searchresults.BaseSearchResultsSingleton;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.command.DefaultSearchCommand;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;
import de.tormetix.android.searches.searchresults.idn.command.IdnSearchCommand;
import de.tormetix.android.searches.searchresults.resultlist.adapter.SubscriberBaseListAdapter;
import de.tormetix.android.searches.searchresults.resultlist.adapter.SubscriberListAdapter;
import de.tormetix.android.searches.searchresults.resultlist.adapter.TopPaddingListAdapter;
import de.tormetix.android.searches.searchresults.resultlist.enums.ResultListItemStyle;
import de.tormetix.android.searches.searchresults.resultlist.helper.CTAFootnoteHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.PerformanceViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.OnAdserverResponseListener;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.RecyclerViewCreationListener;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.SubscriberItemActionListener;
import de.tormetix.android.services.SyncFavoritesBroadcastReceiver;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.LoadMoreDataWithLastSearchConfigurationCommand;
import de.tormetix.android.utils.helpers.ActivityHelper;
import de.tormetix.android.utils.helpers.VerticalSpaceItemDecoration;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.CashpointListAdapter;
import de.tormetix.android.views.adapters.handler.calltoaction.AbstractCallToActionHandler;
import de.tormetix.android.views.adapters.teaser.Teaser;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;
import de.tormetix.restview2.dto.teilnehmer.AnzeigenDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.ToptrefferDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteDatenDTO;
import de.tormetix.xdat2.dto.InfoDTO;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ResultListAdsListener so that ads loaded elsewhere reach the adapter through
 * receivedResultListAds.
 */
public class ResultListFragment extends BaseFragment implements Serializable,
        LoadLiwResultListAdsAsyncTask.ResultListAdsListener {

    public static String TAG = "ResultListFragment";

    /**
     * Overlay with the book animation; it stays visible until the first search command arrives or
     * the multi-window mode changes.
     */
    private FrameLayout loadingScreen;

    private LinearLayoutManager mLayoutManager;
    private RecyclerView subscriberView;

    /**
     * Adapter item count at the time of the last load-more request; it blocks repeated requests
     * from scroll events until new items change the count, and is reset to 0 for each new search.
     */
    private int previousTotal;
    /**
     * Set by setupHitList; while true, requestMoreData posts nothing, so an empty page ends
     * paging.
     */
    private boolean lastResultWasEmpty;
    /**
     * These search terms and the search center are handed to the detail view when a subscriber is
     * opened.
     */
    private String whatSearchTerm;
    private String whereSearchTerm;
    private GeoLocationParameter searchCenterGeoLocation;

    /**
     * Replaced by setSubscriberAdapter whenever the item style changes; it is always shown wrapped
     * in a TopPaddingListAdapter.
     */
    private SubscriberBaseListAdapter<TeilnehmerDTO> subscriberBaseAdapter;

    /**
     * Last command of each kind; onSaveInstanceState stores the IDN one when set, otherwise the
     * default one.
     */
    private DefaultSearchCommand defaultSearchCommand;
    private IdnSearchCommand idnSearchCommand;
    private OnAdserverResponseListener adserverResponse;
    private SyncFavoritesBroadcastReceiver syncFavoritesReceiver;
    private IntentFilter intentFilter;
    private RecyclerViewCreationListener mRecyclerViewCreationListener;
    /**
     * Chooses the adapter class in setSubscriberAdapter; stays DEFAULT unless setItemStyle is
     * called.
     */
    private ResultListItemStyle mItemStyle = ResultListItemStyle.DEFAULT;

    public static ResultListFragment newInstance() {
        return new ResultListFragment();
    }

    @Override
    public View setupLayout(final LayoutInflater inflater, final ViewGroup container,
                            final Bundle savedInstanceState) {
        View returnView = inflater
                .inflate(R.layout.fragment_search_results, container, false);

        subscriberView = returnView.findViewById(R.id.subscriberListView);
        loadingScreen = returnView.findViewById(R.id.loadingScreen);
        final BookLoading loadingView = returnView.findViewById(R.id.book_loading);
        loadingView.start();
        // The adapter must exist before the saved-state replay below, because both onEvent methods
        // write to subscriberBaseAdapter.
        setupRecyclerView(subscriberView);

        // Only a listener set before setupLayout runs is told about the new RecyclerView.
        if (mRecyclerViewCreationListener != null) {
            mRecyclerViewCreationListener.onCreated(subscriberView);
        }

        // Replays the saved command through the normal onEvent path, so the list is rebuilt from
        // the stored results without a new request; IDN is checked first, matching the save order.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("IDN_SEARCH_COMMAND")) {
                idnSearchCommand = savedInstanceState.getParcelable("IDN_SEARCH_COMMAND");
                onEvent(idnSearchCommand);
            } else if (savedInstanceState.containsKey("DEFAULT_SEARCH_COMMAND")) {
                defaultSearchCommand = savedInstanceState.getParcelable("DEFAULT_SEARCH_COMMAND");
                onEvent(defaultSearchCommand);
            }
        }

        syncFavoritesReceiver = new SyncFavoritesBroadcastReceiver();
        // Scans the shown subscribers for the synced id and refreshes the whole list once on the
        // first match; an id not in the list changes nothing.
        syncFavoritesReceiver.setSyncFavoritesInterface(subscriberId -> {

            for (int i = 0; i < subscriberBaseAdapter.getSubscriberItemCount(); i++) {
                if (subscriberBaseAdapter.getSubscriber(i).getId().equals(subscriberId)) {
                    subscriberBaseAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });

        intentFilter = new IntentFilter("de.tormetix.android.SYNC_FAVORITES");

        return returnView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            // Registered on every resume but not unregistered on pause; unregistration happens in
            // onDestroyView and onDestroy.
            getContext().registerReceiver(syncFavoritesReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        // Both onDestroyView and onDestroy unregister; the second call finds the receiver already
        // gone and Android throws IllegalArgumentException, which is ignored.
        if (getContext() != null && syncFavoritesReceiver != null) {
            try {
                getContext().unregisterReceiver(syncFavoritesReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means no search command is delivered while the fragment is stopped.
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onDestroy() {
        if (getContext() != null && syncFavoritesReceiver != null) {
            try {
                getContext().unregisterReceiver(syncFavoritesReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(final boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (loadingScreen != null) {
            loadingScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only one command is stored, so a restore replays either the IDN search or the default
        // search, never both.
        if (idnSearchCommand != null) {
            outState.putParcelable("IDN_SEARCH_COMMAND", idnSearchCommand);
        } else if (defaultSearchCommand != null) {
            outState.putParcelable("DEFAULT_SEARCH_COMMAND", defaultSearchCommand);
        }
    }

    @Override
    protected boolean trackThisFragment() {
        return false;
    }

    @Override
    protected String getFragmentName() {
        return TAG;
    }

    @Override
    protected String getFragmentTrackingName() {
        return "";
    }

    @Override
    public void receivedResultListAds(final ResultListAds resultListAdps) {
        subscriberBaseAdapter.setResultListAds(resultListAdps);
    }

    /**
     * Must be called before setupLayout to receive onCreated.
     */
    public void setRecyclerViewListener(RecyclerViewCreationListener listener) {
        mRecyclerViewCreationListener = listener;
    }

    private void setupRecyclerView(final RecyclerView recyclerView) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Adds a fixed vertical gap between list items.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(14));

        // The adapter is created first because initialiseSubscriberListAdapter attaches the action
        // listener to that new instance.
        setSubscriberAdapter();
        initialiseSubscriberListAdapter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event; checkIfMoreDataNeeded keeps this from sending a
                // request each time.
                checkIfMoreDataNeeded(subscriberBaseAdapter);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Requests a page only when the item count differs from previousTotal, the last visible
     * position is at or past the number of subscriber items, and the total hit count exceeds what
     * is displayed. Example: 20 subscribers, item count 23, previousTotal 0, last visible position
     * 20, 50 hits in total; a request is made and previousTotal becomes 23, so later scroll events
     * do nothing until the count changes.
     */
    private void checkIfMoreDataNeeded(final SubscriberBaseListAdapter listAdapter) {
        if (listAdapter.getItemCount() != previousTotal) {
            if (mLayoutManager.findLastVisibleItemPosition() >= listAdapter.getSubscriberItemCount()) {
                if (listAdapter.isTotalHitCountGreaterThanDisplayItems()) {
                    listAdapter.getActionListener().onRequestMoreData();
                    previousTotal = listAdapter.getItemCount();
                }
            }
        }
    }

    private void initialiseSubscriberListAdapter() {
        // Routes item actions to the detail view, calls and call-to-action handlers;
        // onRequestMoreData closes the loop from scrolling back to requestMoreData.
        subscriberBaseAdapter.setActionListener(new SubscriberItemActionListener() {
            @Override
            public void onListItemClick(final TeilnehmerDTO teilnehmerDTO, final int position) {
                handleSubscriberClick(position, NativeSubscriberDetailViewPagerTabs.DEFAULT);
            }

            @Override
            public void onRatingBarTouch(final int position) {
                handleSubscriberClick(position, NativeSubscriberDetailViewPagerTabs.RATING);
            }

            // Long clicks are ignored.
            @Override
            public void onListItemLongClick(final int position) {
            }

            @Override
            public void onDialButtonClicked(final String phoneNumber, final int position) {
                // Starts a local push countdown keyed by the subscriber's id and display name
                // before the call starts; the number is passed in the bundle under
                // INTENT_KEY_NUMBER.
                LocalPush.startCountdownForLocalPush(getContext(), subscriberBaseAdapter.getSubscriber(position).getId(),
                        subscriberBaseAdapter.getSubscriber(position).getAnzeigeName());
                final Bundle bundle = new Bundle();
                bundle.putString("INTENT_KEY_NUMBER", phoneNumber);
                ActivityHelper.startNewCall(getActivity(), bundle);
            }

            @Override
            public void onCallToActionButtonClicked(final AbstractCallToActionHandler ctaHandlerToToInvoke, final int position) {
                // Same countdown as the dial action; then the given handler acts on the subscriber
                // at that position.
                LocalPush.startCountdownForLocalPush(getContext(), subscriberBaseAdapter.getSubscriber(position).getId(),
                        subscriberBaseAdapter.getSubscriber(position).getAnzeigeName());
                ctaHandlerToToInvoke.handle(getActivity(), subscriberBaseAdapter.getSubscriber(position));
            }

            @Override
            public void onOpeningTimesClick(int position) {
                handleSubscriberClick(position, NativeSubscriberDetailViewPagerTabs.OPENING_TIMES);
            }

            @Override
            public void onRequestMoreData() {
                requestMoreData();
            }
        });
    }

    private void setSubscriberAdapter() {
        switch (mItemStyle) {
            case CASHPOINT:
                subscriberBaseAdapter = new CashpointListAdapter<>(getActivity());
                break;
            case DEFAULT:
            default:
                subscriberBaseAdapter = new SubscriberListAdapter<>(getActivity());
                break;
        }

        // Tablets get no top padding and show the UGC view and footer; phones reserve a 108 dp
        // header, converted to pixels and truncated by the cast, e.g. 216 px at density 2.0.
        if (Utils.isTablet(getContext())) {
            TopPaddingListAdapter itemAdapter = new TopPaddingListAdapter(getContext(),
                    subscriberBaseAdapter, 0);
            subscriberBaseAdapter.setShowUGCView(true);
            subscriberBaseAdapter.setShowFooter(true);
            subscriberView.setAdapter(itemAdapter);
        } else {
            int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108,
                    getResources().getDisplayMetrics());
            TopPaddingListAdapter itemAdapter = new TopPaddingListAdapter(getContext(),
                    subscriberBaseAdapter, headerHeight);
            subscriberView.setAdapter(itemAdapter);
        }
    }

    /**
     * Clears the IDN command so a later save and restore replays this default search. The where
     * term and search center come from the DefaultSearchResults singleton, and the
     * current-location flag is true only when the where term equals the localized "current
     * location" string.
     */
    @SuppressWarnings("unchecked")
    public void onEvent(final DefaultSearchCommand searchCommand) {
        defaultSearchCommand = searchCommand;
        idnSearchCommand = null;

        final TeilnehmerlisteDatenDTO teilnehmerlisteDatenDTO = searchCommand
                .getTeilnehmerlisteErgebnisDTO().getDaten();
        final InfoDTO infoDTO = searchCommand
                .getTeilnehmerlisteErgebnisDTO().getInfo();
        boolean isNewSearchRequest = searchCommand.isNewSearchRequest();
        String radius = searchCommand.getRadius();

        whatSearchTerm = searchCommand.getWhatSearchTerm();

        whereSearchTerm = DefaultSearchResults.getInstance()
                .getCurrentWhereTerm(getContext());
        searchCenterGeoLocation = DefaultSearchResults
                .getInstance().getCurrentSearchCenter();
        subscriberBaseAdapter.setIdnSearch(false);
        subscriberBaseAdapter.setSearchAtCurrentLocation(
                whereSearchTerm.equals(getString(R.string.Am_aktuellen_Ort)));

        loadingScreen.setVisibility(View.GONE);
        showItems(teilnehmerlisteDatenDTO, infoDTO, isNewSearchRequest, radius);
    }

    /**
     * The toolbar title for the topic id becomes the what term. The radius is passed as empty, so
     * setRadius keeps whatever radius the adapter already had. defaultSearchCommand is left as it
     * is, but saving prefers this command.
     */
    @SuppressWarnings("unchecked")
    public void onEvent(final IdnSearchCommand searchCommand) {
        idnSearchCommand = searchCommand;

        final TeilnehmerlisteDatenDTO teilnehmerlisteDatenDTO = searchCommand
                .getTeilnehmerlisteErgebnisDTO().getDaten();
        final InfoDTO infoDTO = searchCommand
                .getTeilnehmerlisteErgebnisDTO().getInfo();
        boolean isNewSearchRequest = searchCommand.isNewSearchRequest();

        whatSearchTerm = InDerNaeheThemenIds.getToolBarTitleForKey(searchCommand
                .getThemenId(), getContext());
        whereSearchTerm = IdnSearchResults.getInstance()
                .getCurrentWhereTerm(getContext());
        searchCenterGeoLocation = IdnSearchResults.getInstance().getCurrentSearchCenter();
        subscriberBaseAdapter.setIdnSearch(true);
        loadingScreen.setVisibility(View.GONE);
        showItems(teilnehmerlisteDatenDTO, infoDTO, isNewSearchRequest, "");
    }

    private void showItems(TeilnehmerlisteDatenDTO teilnehmerlisteDatenDTO, InfoDTO infoDTO,
                           boolean isNewSearchRequest, String radius) {
        // Missing data or a missing subscriber list returns before any change, leaving the
        // previous list shown with the loading screen already hidden.
        if (teilnehmerlisteDatenDTO == null || teilnehmerlisteDatenDTO.getTeilnehmerListe() == null) {
            return;
        }

        final List<TeilnehmerDTO> subscribers = teilnehmerlisteDatenDTO.getTeilnehmerListe();
        // infoDTO is read here, after the data check only.
        final int totalHitCount = infoDTO.getGesamteAnzahlGesamt();
        final AnzeigenDTO anzeigenDTO = teilnehmerlisteDatenDTO.getAnzeigen();

        // The reset for a new search must run before the items are set, so the clear does not
        // remove the new page.
        onNewSearchRequest(isNewSearchRequest);
        setTotalHitCount(totalHitCount);

        setRadius(radius);
        // Makes the list visible, then replaces or appends items, then updates footers, sorting,
        // the top hit and ads.
        showSubscriberView(subscribers);
        addSubscribers(isNewSearchRequest, subscribers);
        setupHitList(subscribers, isNewSearchRequest);
        subscriberBaseAdapter.setRelevanceSorted(BaseSearchResultsSingleton.getInstance().isRelevanceSorted());
        showTopTreffer(anzeigenDTO);
        showAdvertising(anzeigenDTO != null ? anzeigenDTO.getAdserver() : null);
        showPpa(anzeigenDTO != null ? anzeigenDTO.getPpa() : null);
    }

    /**
     * Only ever makes the list visible; an empty result does not hide it.
     */
    private void showSubscriberView(final List<TeilnehmerDTO> subscribers) {
        if (subscribers != null && !subscribers.isEmpty()) {
            subscriberView.setVisibility(View.VISIBLE);
        }
    }

    private void onNewSearchRequest(boolean isNewSearchRequest) {
        // A new search clears the old subscribers, jumps to the top and resets previousTotal so
        // reaching the end can request again.
        if (isNewSearchRequest) {
            subscriberBaseAdapter.getSubscribers().clear();
            subscriberView.scrollToPosition(0);
            previousTotal = 0;

            // reset the CTA footnote flag for the new search
            CTAFootnoteHelper.setIsCtaVisible(false);
        }
        // Set on every result, so PerformanceViewHelper also learns when a page is only appended.
        PerformanceViewHelper.setNewSearch(isNewSearchRequest);
    }

    private void addSubscribers(final boolean isNewSearchRequest,
                                final List<TeilnehmerDTO> subscribers) {
        if (subscribers != null) {
            // A new search replaces the list; any other result appends a page to it.
            if (isNewSearchRequest) {
                subscriberBaseAdapter.setSubscribers(subscribers);
            } else {
                subscriberBaseAdapter.addSubscribers(subscribers);
            }
            subscriberBaseAdapter.notifyDataSetChanged();
            // rebind the item at position 12 in the adapter
            subscriberBaseAdapter.notifyItemChanged(SubscriberBaseListAdapter.UGC_POSITION);
        }
    }

    /**
     * Shows one random entry from the top hits list.
     * @param anzeigenDTO : adDTO that contains ToppTreffer
     */
    private void showTopTreffer(final AnzeigenDTO anzeigenDTO) {
        List<ToptrefferDTO> tempList = new ArrayList<>();
        if (anzeigenDTO == null || anzeigenDTO.getToptreffer() == null
                || anzeigenDTO.getToptreffer().isEmpty()) {
            // reset value and do nothing else
        } else {
            // Picks one entry at random, e.g. with 3 top hits nextInt(3) yields index 0, 1 or 2.
            // With no top hits the empty list clears a previously shown one.
            final int idx = anzeigenDTO.getToptreffer().size();
            final Random random = new Random();
            tempList.add(anzeigenDTO.getToptreffer().get(random.nextInt(idx)));
        }
        subscriberBaseAdapter.setTopHits(tempList);
        subscriberBaseAdapter.notifyDataSetChanged();
    }

    private void setTotalHitCount(final int totalHitCount) {
        subscriberBaseAdapter.setTotalHitCount(totalHitCount);
    }

    /**
     * Sent only when a listener is set and the list is not empty; showPpa forwards its list to the
     * same listener.
     */
    private void showAdvertising(final List<AdserverUrlDTO> adserverUrlDTO) {
        if (adserverResponse != null && adserverUrlDTO != null && !adserverUrlDTO.isEmpty()) {
            adserverResponse.onAdServerResponse(adserverUrlDTO);
        }
    }

    private void showPpa(final List<AdserverUrlDTO> ppaAdserverUrlDTO) {
        if (adserverResponse != null && ppaAdserverUrlDTO != null && !ppaAdserverUrlDTO.isEmpty()) {
            adserverResponse.onAdServerResponse(ppaAdserverUrlDTO);
        }
    }

    private void setRadius(final String radius) {
        // An empty radius, as sent by IDN searches, leaves the adapter's radius unchanged.
        if (!TextUtils.isEmpty(radius)) {
            subscriberBaseAdapter.setRadius(radius);
        }
    }

    /**
     * Refreshes the whole list so the teaser row is redrawn.
     */
    public void setTeaser(final Teaser teaser) {
        subscriberBaseAdapter.setTeaser(teaser);
        subscriberBaseAdapter.notifyDataSetChanged();
    }

    public void setTeaserClickListener(final View.OnClickListener clickListener) {
        subscriberBaseAdapter.setTeaserClickListener(clickListener);
    }

    private void setupHitList(final List<TeilnehmerDTO> subscribers, final boolean isNewSearchRequest) {
        // An empty page shows the no-data footer; a non-empty new search shows the loading footer;
        // a non-empty appended page leaves the footer as it was.
        lastResultWasEmpty = subscribers == null || subscribers.isEmpty();
        if (lastResultWasEmpty) {
            setFooterListNoData();
        }
        if (isNewSearchRequest) {
            if (!lastResultWasEmpty) {
                setupSubscriberListView(subscribers);
            }
        }
    }

    private void setupSubscriberListView(final List<TeilnehmerDTO> subscribers) {
        subscriberView.setVerticalFadingEdgeEnabled(false);
        subscriberView.setHorizontalFadingEdgeEnabled(false);
        if (subscribers != null && !subscribers.isEmpty()) {
            setFooterListViewLoading();
        }
    }

    private void requestMoreData() {
        // No request after an empty page; otherwise the command is posted, and its result should
        // come back through onEvent as a result that is not a new search.
        if (lastResultWasEmpty) {
            return;
        }
        final LoadMoreDataWithLastSearchConfigurationCommand command = new LoadMoreDataWithLastSearchConfigurationCommand(
                getActivity());
        EventBusUtil.getInstance().postEvent(command);
    }

    /**
     * Shows the loading screen as the footer of the listView
     */
    private void setFooterListViewLoading() {
        subscriberBaseAdapter.showFooterShowNoMoreData(false);
        subscriberBaseAdapter.showFooterShowProgressBar(true);
        subscriberBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the no-more-data or, when offline, the no-internet footer of the listView
     */
    private void setFooterListNoData() {
        // Offline, the no-internet footer replaces the no-more-data footer; either way the
        // progress bar is hidden.
        if (Utils.isOnline(getActivity())) {
            subscriberBaseAdapter.showFooterShowNoMoreData(true);
        } else {
            subscriberBaseAdapter.showFooterShowNoMoreData(false);
            subscriberBaseAdapter.showFooterNoInternet(true);
        }
        subscriberBaseAdapter.showFooterShowProgressBar(false);
        subscriberBaseAdapter.notifyDataSetChanged();
    }

    private void handleSubscriberClick(final int position, final NativeSubscriberDetailViewPagerTabs openTab) {
        // The position is the adapter position reported by the item, and the same value is used as
        // the tracking counter.
        TeilnehmerDTO teilnehmerDTO = subscriberBaseAdapter.getSubscriber(position);
        BaseSearchResults.openDetailFragment(teilnehmerDTO, whatSearchTerm, searchCenterGeoLocation, openTab, getContext());
        trackWipePerformance(teilnehmerDTO, position);
    }

    public void setAdserverResponseListener(OnAdserverResponseListener adserverResponseListener) {
        adserverResponse = adserverResponseListener;
    }

    private void trackWipePerformance(final TeilnehmerDTO subscriberDTO, final int counter) {
        TrackerWrapper.trackViewWithTrackableItem("Detailseite", subscriberDTO.getId(), counter, false);
    }

    /**
     * Builds a fresh adapter and listener, so items, top hits and ads set on the old adapter are
     * not carried over. It needs subscriberView, so call it only after setupLayout.
     */
    public void setItemStyle(@NonNull final ResultListItemStyle itemStyle) {
        mItemStyle = itemStyle;
        setSubscriberAdapter();
        initialiseSubscriberListAdapter();
    }

}
