/*
 * Extends the map fragment with the phone-layout result list and filter bar. setupLayout first
 * builds the parent layout, then looks up the header and filter views, and then attaches a child
 * ResultListFragment. On phones, that list's RecyclerView becomes the sliding panel's scrollable
 * view and feeds a scroll listener that slides the list header up and down with the content.
 * Filter chips are rebuilt from the hosting activity's filters on each SetupFilterBarCommand.
 * Chip, "more filters" and icon clicks go back out on the event bus. Ad-server responses for the
 * list decide whether ads are placed inside the list or in the sticky banner.
 */
package de.tormetix.android.searches.searchresults;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.adserver.LoadLiwResultListAdsAsyncTask;
import de.tormetix.android.adserver.sticky.banner.NewStickyBannerView;
import de.tormetix.android.adserver.sticky.banner.OldStickyBannerView;
import de.tormetix.android.adserver.sticky.banner.StickyBannerAdPresenter;
import de.tormetix.android.search.filter.FilterChip;
import de.tormetix.android.searches.searchresults.resultlist.ResultListFragment;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.RecyclerViewCreationListener;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.ChipClickedCommand;
import de.tormetix.android.utils.eventbus.commands.SetupFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.ShowFilterCommand;
import de.tormetix.android.views.Chip;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.text.MessageFormat;
import java.util.List;

public class BaseSearchResultlistFragment extends BaseSearchResultmapFragment implements RecyclerViewCreationListener {

    /**
     * Position of the list item that the list header follows while scrolling.
     */
    private final int POSITION_SCROLL_HEADER = 1;

    protected ImageView filterIcon;
    private Button moreFilters;
    private LinearLayout filterContainer;
    private View listHeader;
    protected ResultListFragment resultListFragment;

    /**
     * The parent layout must exist before initViews searches rootView. setupSearchResultsFragment
     * registers this fragment as the list's RecyclerView listener, which is what later triggers
     * onCreated.
     */
    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.setupLayout(inflater, container, savedInstanceState);
        initViews();
        setupSearchResultsFragment();
        return rootView;
    }

    /**
     * Called back by the ResultListFragment once its RecyclerView exists. On tablets initViews
     * never looked up listHeader, so the panel and the header scroll listener are attached only on
     * phones.
     */
    @Override
    public void onCreated(RecyclerView recyclerView) {
        if (!Utils.isTablet(rootView.getContext())) {
            panelLayout.setScrollableView(recyclerView);
            setOnScrollListener(recyclerView);
        }
    }

    /**
     * The tablet guard is needed because moreFilters, filterIcon and filterContainer are only
     * looked up on phones and stay null on tablets.
     */
    public void onEvent(SetupFilterBarCommand command) {
        if (Utils.isTablet(getContext())) {
            return;
        }
        setupFilterBar(command.isCashpointSearch());
    }

    /**
     * Cashpoint searches hide the "more filters" button and skip updating its text, but their
     * chips are still rebuilt below.
     */
    protected void setupFilterBar(boolean isCashpointSearch) {
        if (isCashpointSearch) {
            moreFilters.setVisibility(View.GONE);
        } else {
            moreFilters.setVisibility(View.VISIBLE);
            setMoreFiltersText();
        }

        // first remove the remaining chips
        for (int i = filterContainer.getChildCount() - 1; i >= 0; i--) {
            if (filterContainer.getChildAt(i) instanceof Chip) {
                filterContainer.removeViewAt(i);
            }
        }

        // check if there are filters
        if (getActivity() == null || ((BaseSearchResultsActivity) getActivity()).getListFilters() == null) {
            return;
        }

        // then add the new ones
        for (final FilterChip chip : ((BaseSearchResultsActivity) getActivity()).getListFilters()) {
            final Chip chipToAdd = new Chip(getContext(), chip, false);
            // add click listener that posts the clicked chip on the event bus
            chipToAdd.setOnClickListener(view -> {
                chipToAdd.setLoading();
                EventBusUtil.getInstance().postEvent(new ChipClickedCommand(chip));
            }
            );
            filterContainer.addView(chipToAdd);
        }
    }

    /**
     * Uses the same guard as setupFilterBar. On an early return, the button keeps its previous
     * text and the icon keeps its previous visibility.
     */
    private void setMoreFiltersText() {
        // check if there are filters
        if (getActivity() == null || ((BaseSearchResultsActivity) getActivity()).getListFilters() == null) {
            return;
        }

        int activeFilterCount = ((BaseSearchResultsActivity) getActivity()).getActiveFilterCount();

        String moreFiltersText = getText(R.string.more_filters).toString();
        // MessageFormat puts the active filter count into the placeholder of the more_filters
        // pattern, so a count of 3 turns "{0}" into "3".
        String activeFilterText = MessageFormat.format(moreFiltersText, activeFilterCount);

        moreFilters.setText(activeFilterText);
        filterIcon.setVisibility(View.VISIBLE);
        // The filled icon marks at least one active filter, and the outline icon marks none.
        filterIcon.setImageResource(activeFilterCount > 0 ? R.drawable.ic_filter_filled : R.drawable.ic_filter_outline);
    }

    /**
     * Keeps listHeader's translationY between -height and 0 so the header slides out with the
     * content and comes back when scrolling the other way. It also clips the list's top so rows do
     * not draw under the visible part of the header.
     */
    private void setOnScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns null when the item at position 1 is not currently laid out.
                View headerView = recyclerView.getLayoutManager().findViewByPosition(POSITION_SCROLL_HEADER);
                int headerMarginTop = 0;
                // While item 0 is still completely visible, headerMarginTop stays 0 and the header
                // is fully shown. The cast assumes a LinearLayoutManager.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() >= POSITION_SCROLL_HEADER) {
                    // When scrolling the content up and item 1 sits below the header's current
                    // offset, the header follows item 1's top. Otherwise it moves by dy: with
                    // translation -30 and dy 50 it becomes -80.
                    if (headerView != null && dy > 0 && Math.round(headerView.getY()) > listHeader.getTranslationY()) {
                        headerMarginTop = Math.round(headerView.getY());
                    } else {
                        headerMarginTop = (int) listHeader.getTranslationY() - dy;
                    }
                }
                // Clamping keeps the header from moving below its resting place or further up than
                // its own height. With height 120, a value of -140 becomes -120, and a value of 10
                // becomes 0.
                headerMarginTop = Math.min(headerMarginTop, 0);
                headerMarginTop = Math.max(headerMarginTop, -listHeader.getHeight());
                listHeader.setTranslationY(headerMarginTop);
                // View.setClipBounds exists only from API 18 on. With height 120 and offset -80,
                // the clip starts 40 pixels down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    recyclerView.setClipBounds(new Rect(0, listHeader.getHeight() + headerMarginTop, recyclerView.getRight(), recyclerView.getBottom()));
                }
            }
        });
    }

    /**
     * On tablets none of these views are looked up, so the fields stay null. The tablet guards
     * elsewhere depend on this.
     */
    private void initViews() {
        if (Utils.isTablet(getContext())) {
            return;
        }

        listHeader = rootView.findViewById(R.id.listHeader);

        moreFilters = rootView.findViewById(R.id.more_filters);
        filterIcon = rootView.findViewById(R.id.filter_bar_icon);
        filterContainer = rootView.findViewById(R.id.chipContainer);
        setClickListener();
    }

    private void setClickListener() {
        // The button and the icon post the same ShowFilterCommand, so both open the filter screen.
        moreFilters.setOnClickListener(view -> EventBusUtil.getInstance().postEvent(new ShowFilterCommand()));
        filterIcon.setOnClickListener(view -> EventBusUtil.getInstance().postEvent(new ShowFilterCommand()));
    }

    /**
     * Reuses a ResultListFragment already attached under its tag, as after re-creation, instead of
     * adding a second one. The listeners are set on whichever instance is used, so they always
     * point at this fragment. commit only schedules the add.
     */
    private void setupSearchResultsFragment() {
        resultListFragment = (ResultListFragment) getChildFragmentManager().findFragmentByTag(ResultListFragment.TAG);
        if (resultListFragment == null) {
            resultListFragment = (ResultListFragment) ResultListFragment.instantiate(getActivity(), ResultListFragment.class.getName());

            getChildFragmentManager()
                .beginTransaction()
                .add(R.id.mapDetailsContentContainer, resultListFragment, ResultListFragment.TAG)
                .commit();
        }
        resultListFragment.setRecyclerViewListener(this);
        // A null or empty list changes nothing. Only the first entry decides the path: Werbeplatz
        // "0" loads ads into the result list, and any other value hands the whole list to the
        // sticky banner.
        resultListFragment.setAdserverResponseListener(adServerUrl -> {
            if (adServerUrl != null && !adServerUrl.isEmpty()) {
                AdserverUrlDTO urlDTO = adServerUrl.get(0);
                // Werbeplatz "0": ads go into the result list instead of the sticky banner
                if (urlDTO.getWerbeplatz().equals("0")) {
                    loadResultListAds(urlDTO);
                    hideAdservers();
                } else {
                    showAdservers(adServerUrl);
                }
            }
        });
    }

    private void hideAdservers() {
        // Only the new sticky banner view is hidden here. The old banner view's visibility is left
        // unchanged.
        NewStickyBannerView newStickyBannerView = rootView.findViewById(R.id.new_sticky_banner_view);
        newStickyBannerView.setVisibility(View.GONE);
    }

    private void showAdservers(List<AdserverUrlDTO> adServerUrl) {
        OldStickyBannerView oldStickyBannerView = rootView.findViewById(R.id.ad_server_view);
        NewStickyBannerView newStickyBannerView = rootView.findViewById(R.id.new_sticky_banner_view);
        // A new presenter is built for each ad response from both banner views, and it gets the
        // full list of ad-server entries.
        StickyBannerAdPresenter stickyBannerAdPresenter = new StickyBannerAdPresenter(getContext(), oldStickyBannerView, newStickyBannerView);
        stickyBannerAdPresenter.setAdServers(adServerUrl);
    }

    private void loadResultListAds(AdserverUrlDTO url) {
        // The task receives the result list fragment so it can place the loaded ads there, and it
        // runs asynchronously.
        new LoadLiwResultListAdsAsyncTask(getContext(), url, resultListFragment).execute();
    }
}
