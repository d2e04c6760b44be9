/*
 * Shows the detail page for one subscriber and builds every section of it from a single
 * DetailseitenCommand. setupLayout inflates the view and shows a loading screen. The command then
 * arrives through the event bus, which is registered only between onStart and onStop, or it is
 * replayed from the saved state. onEvent stores the subscriber, fades the loading screen out and
 * rebuilds the whole layout through initLayout. The toolbar icons need both the options menu and
 * the subscriber, so they are set up by whichever of onCreateOptionsMenu and initLayout runs
 * second.
 */
package de.tormetix.android.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.google.android.gms.maps.model.LatLng;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.tobishiba.circularviewpager.library.CircularViewPagerHandler;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.async.CheckFavoriteRatingAsyncTask;
import de.tormetix.android.detail.address.AddressHandler;
import de.tormetix.android.detail.footer.DetailFooterHandler;
import de.tormetix.android.detail.header.DetailheaderHandler;
import de.tormetix.android.detail.header.RatingClickListener;
import de.tormetix.android.detail.partner.PartnerAdapter;
import de.tormetix.android.detail.photos.Media;
import de.tormetix.android.detail.photos.PhotoPagerAdapter;
import de.tormetix.android.detail.rating.RatingHelper;
import de.tormetix.android.detail.teaser.DetailTeaserPresenter;
import de.tormetix.android.detail.teaser.DetailTeaserView;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.map.marker.MapMarker;
import de.tormetix.android.map.marker.MapMarkerFactory;
import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchresults.BaseSearchResultsActivity;
import de.tormetix.android.utils.LoadingScreenHandler;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.FavoriteSavedCommand;
import de.tormetix.android.utils.localpush.LocalPush;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.DetailTabLayout;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenDTO;
import de.tormetix.restview2.dto.teilnehmer.KoordinatenFormatDTO;
import de.tormetix.restview2.dto.teilnehmer.MediaDTO;
import de.tormetix.restview2.dto.teilnehmer.MediaTypDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Implements RatingClickListener so the header can switch the content pager to the rating tab.
 * Nearly every method reads subscriber, so they expect onEvent(DetailseitenCommand) to have
 * accepted a command first.
 */
public class NativeSubscriberDetailFragment extends BaseFragment implements RatingClickListener {

    public static final String TAG = "NativeSubscriberDetailFragment";
    /**
     * Bundle key under which the last accepted command is saved in onSaveInstanceState and read
     * back in setupLayout.
     */
    private static final String DETAIL_COMMAND = "DETAIL_COMMAND";
    private TextView title;
    private TeilnehmerDTO subscriber;
    private View rootView;
    private Activity activity;
    private FavoritesDaoXdat2 favoritesDaoXdat2;
    private Menu menu;
    private LikeButton favoriteButton;
    private Snackbar snackbar;
    private ImageView logo;
    private StickyScrollView scrollView;
    /**
     * Recomputed by checkShowRatings for each accepted command. The header, the tab list, the
     * pager adapter and trackAction all read it, so they agree on whether a rating tab exists.
     */
    private boolean showRatings;
    private LoadingScreenHandler loadingScreenHandler;
    private DetailseitenCommand detailseitenCommand;
    /**
     * Stays true until the first onTabSelected call, so that first selection does not scroll the
     * page. It is never set back to true, so later commands do scroll.
     */
    private boolean justStarted = true;
    /**
     * Stays null until setupViewPagerMainContent runs, so onRatingClicked and the tab listener
     * need a loaded subscriber.
     */
    private DetailContentViewPager viewPager;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Utils.handleNoInternetConnection(getActivity());
        rootView = inflater.inflate(R.layout.fragment_native_subscriber_detail, container, false);
        // The favorites DAO is created before the replay because the like button state and the
        // favorite actions read it.
        favoritesDaoXdat2 = new FavoritesDaoXdat2(getContext());

        setupLoadingScreen();

        // A fresh start has no bundle. The page then stays behind the loading screen until a
        // DetailseitenCommand arrives through the event bus.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(DETAIL_COMMAND)) {
                detailseitenCommand = savedInstanceState.getParcelable(DETAIL_COMMAND);
                onEvent(detailseitenCommand);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the favorite state on each resume, so a change made while this page was stopped
        // shows up. favoriteButton is null until the menu and the subscriber both exist.
        if (favoriteButton != null) {
            favoriteButton.setLiked(isSubscriberAlreadyFavorit());
        }
        Timber.tag("Detail").e("Fragment onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps a second onStart from registering the same listener twice. onStop
        // unregisters it, so commands posted while the page is stopped do not reach this fragment.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
        Timber.tag("Detail").e("Fragment onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Only these two host types are stored. For any other context, activity stays null, while
        // fadeTitle and setupToolbarTitle later cast it to BaseActivity.
        if (context instanceof NativeSubscriberDetailActivity) {
            this.activity = (NativeSubscriberDetailActivity) context;
        } else if(context instanceof BaseSearchResultsActivity) {
            // When the page is shown inside search results, that activity's search icons are
            // hidden.
            this.activity = (BaseSearchResultsActivity) context;
            ((BaseSearchResultsActivity) activity).showActionBarIconsSearch(false);
        }

        Timber.tag("Detail").e("Fragment onAttach");
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {

        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // Any multi-window change fades the loading screen out, even when no command has arrived
        // yet.
        if (loadingScreenHandler != null) {
            loadingScreenHandler.fadeOutLoadingScreen();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the current detail command in case we need to recreate the fragment
        if (detailseitenCommand != null) {
            // detailseitenCommand is only set after onEvent's null checks pass, or from an earlier
            // save, so a restored command carries data.
            outState.putParcelable(DETAIL_COMMAND, detailseitenCommand);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so that setupToolbarIcons can find the share and save items when data
        // arrives later.
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
        // The subscriber may have come first (a fast answer, or the command replayed after
        // recreation): its icons are set up now that the menu exists.
        if (subscriber != null) {
            setupToolbarIcons();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The share item is made visible only by setupShareButton, which runs once a subscriber
        // exists, so subscriber is set whenever this branch is reached.
        if (id == R.id.menu_main_item_share) {
            SubscriberDetailToolbarHelper.shareSubscriber(getContext(), subscriber);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRatingClicked() {

        // The header can only be clicked after initLayout has finished, and by then viewPager is
        // set.
        viewPager.setCurrentItem(NativeSubscriberDetailViewPagerTabs.RATING.getValue());
    }

    /**
     * Shows the favorites snackbar, passing on the command's already-saved flag, then marks the
     * button liked and tracks the save. It expects subscriber and favoriteButton to be set
     * already.
     */
    public void onEvent(FavoriteSavedCommand command) {
        snackbar = SubscriberDetailToolbarHelper.addToFavorites(
                getContext(), rootView, subscriber, favoritesDaoXdat2, command.isAlreadySaved());
        favoriteButton.setLiked(true);
        TrackerWrapper.trackActionWithSubscriberId("Detailseite Als Favorit Speichern", subscriber.getId());
    }

    /**
     * Commands without a result or without Daten are ignored, so the page keeps what it showed
     * before. Each accepted command replaces subscriber and rebuilds every section.
     */
    public void onEvent(DetailseitenCommand detailseitenCommand) {
        if (detailseitenCommand.getTeilnehmerErgebnisDTO() == null || detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten() == null) {
            return;
        }

        this.detailseitenCommand = detailseitenCommand;
        subscriber = detailseitenCommand.getTeilnehmerErgebnisDTO().getDaten().getTeilnehmerDTO();
        // The loading screen fades out 50 ms after the data is accepted, while the layout is built
        // below it.
        loadingScreenHandler.fadeOutLoadingScreenDelayed(50);

        final CheckFavoriteRatingAsyncTask checkFavoriteRatingAsyncTask = new CheckFavoriteRatingAsyncTask(getContext());
        // The check gets two ids in this order: the id from RatingHelper.getGoLocalId and then the
        // subscriber id.
        final ArrayList<String> idList = new ArrayList<>(Arrays.asList(RatingHelper.INSTANCE.getGoLocalId(subscriber), subscriber.getId()));
        //noinspection unchecked
        checkFavoriteRatingAsyncTask.execute(idList);
        // checkShowRatings must run before initLayout because the header, the tabs and the pager
        // adapter all read showRatings.
        checkShowRatings();
        initLayout();
    }

    /**
     * Example: with no Bewertung the result is true; JA gives true; NEIN with a count of 3 gives
     * true; NEIN with a count of 0 gives false. Any other value of getDarfBewertungenHaben, null
     * included, also gives false.
     */
    private void checkShowRatings() {
        // Ratings tab is hidden only when ratings are not allowed and none exist
        showRatings = subscriber.getBewertung() == null ||
                subscriber.getBewertung().getDarfBewertungenHaben() == JaNeinDTO.JA
                ||
                (
                        subscriber.getBewertung().getDarfBewertungenHaben() == JaNeinDTO.NEIN &&
                                subscriber.getBewertung().getBewertungAnzahl() > 0
                );
    }

    private LatLng getSubscriberCoordinates() {
        if (subscriber.getAdresse().getGeodaten().getKoordinaten() == null) {
            return null;
        }
        for (KoordinatenDTO koordinatenDTO : subscriber.getAdresse().getGeodaten().getKoordinaten()) {
            if (koordinatenDTO.getKoordinatenFormat() == KoordinatenFormatDTO.WGS84) {
                if (koordinatenDTO.getX().equals("0.0") && koordinatenDTO.getY().equals("0.0")) {
                    return null;
                }
                return new LatLng(Double.parseDouble(koordinatenDTO.getY()), Double.parseDouble(koordinatenDTO.getX()));
            }
        }
        return null;
    }

    private void setupLoadingScreen() {
        // The loading screen is faded in at once and stays until onEvent or
        // onMultiWindowModeChanged fades it out.
        loadingScreenHandler = new LoadingScreenHandler(false, rootView.findViewById(R.id.loadingScreenDetailPage));
        loadingScreenHandler.fadeInLoadingScreen();
    }

    /**
     * Order matters here. setupTitle and setupScrollview run before setupTeaser, which needs
     * scrollView, and the scroll listener reads title. setupToolbarIcons does nothing until the
     * menu exists; in that case onCreateOptionsMenu calls it later.
     */
    private void initLayout() {
        setupLogo();
        setupTitle();
        setupToolbarIcons();
        setupToolbarTitle();
        setupScrollview();
        setupHeader();
        setupMap();
        setupPhotos();
        setupViewPagerMainContent();
        setupPartner();
        setupFooter();
        setupTeaser();
    }

    private void setupHeader() {
        final View headerView = rootView.findViewById(R.id.detailHeaderContainer);
        // The handler is not kept. Its work happens in the constructor, plus the click listener
        // set on the next line.
        final DetailheaderHandler detailheaderHandler = new DetailheaderHandler(headerView, subscriber, showRatings, getContext());
        detailheaderHandler.setRatingClickListener(this);
    }

    private void setupTitle() {
        title = (TextView) rootView.findViewById(R.id.native_detail_subscriber_title);
    }

    private void setupScrollview() {
        scrollView = (StickyScrollView) rootView.findViewById(R.id.native_detail_scrollview);
        // On every scroll change, any open snackbar is dismissed and the toolbar title alpha is
        // recomputed.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            dismissSnackbar();
            fadeTitle();
        });
    }

    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Fade out title on scroll.
     * */
    private void fadeTitle() {

        // Example: the title's bottom edge is at 300 px in the scroll content and scrollY is 350,
        // so diff is 50 and alpha is 0.5. The alpha is clamped, giving 0 at or above 300 and 1
        // from 400 on, so the toolbar title fades in over the 100 px after the title scrolls away.
        final int logoTop =
                getTopForViewRelativeOnlyChild(title) + title.getHeight();
        final float diff = scrollView.getScrollY() - logoTop;
        final float alpha = diff * 0.01f;
        ((BaseActivity) activity).setTitleProgress(Math.max(0.0f, Math.min(1.0f, alpha)));
    }

    /**
     * Returns the top distance of v relative to the only child of the scroll view.
     */
    private int getTopForViewRelativeOnlyChild(View v) {
        // Adds each parent's top offset until the parent is the scroll view's first child. v must
        // lie inside that child, since the loop has no other stop.
        int top = v.getTop();
        while (v.getParent() != scrollView.getChildAt(0)) {
            v = (View) v.getParent();
            top += v.getTop();
        }
        return top;
    }

    private void setupLogo() {
        // Only the first LOGO_DETAILSEITE entry is loaded, and the view is made visible only then.
        // With no media or no such entry, the logo keeps the visibility set in the layout.
        logo = (ImageView) rootView.findViewById(R.id.native_detail_logo);

        if (subscriber.getMedia() == null) {
            return;
        }
        for (MediaDTO mediaDTO :
                subscriber.getMedia()) {

            if (mediaDTO.getTyp() == MediaTypDTO.LOGO_DETAILSEITE) {
                loadLogo(mediaDTO.getUrl());
                return;
            }
        }
    }

    private void loadLogo(String url) {
        logo.setVisibility(View.VISIBLE);
        // Picasso loads the image in the background and sets it on the view when it arrives.
        Picasso.with(getContext()).load(url).into(logo);

    }

    private void setupMap() {
        AddressHandler.setupAddressAndMap(
                (LinearLayout) rootView.findViewById(R.id.native_detail_address_container),
                (ImageView) rootView.findViewById(R.id.native_detail_map),
                subscriber, getActivity());
    }

    private void setupPhotos() {

        final MapMarker mapMarker =
                MapMarkerFactory.convertSubscriberToMapMarker(subscriber, -1, getContext());
        // An empty Media is used when the subscriber has none, so the adapter and the size check
        // below never get null.
        Media media = new Media();
        if (subscriber.getMedia() != null) {
            media = Media.builder()
                    .addMedia(subscriber.getMedia())
                    .build();
        }
        final ViewPager mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabDots);
        mViewPager.setAdapter(
                new PhotoPagerAdapter(
                        NativeSubscriberDetailFragment.this.getFragmentManager(),
                        media,
                        mapMarker,
                        subscriber.getId()
                )
        );

        mViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mViewPager));

        // The photo pager starts at the index given by OPENING_TIMES.getValue() only when there is
        // media. Otherwise it stays on its default page.
        if (media.size() != 0) {
            mViewPager.setCurrentItem(NativeSubscriberDetailViewPagerTabs.OPENING_TIMES.getValue());
        }
        // Passing true lets the dots follow later adapter changes. The dot hiding below depends on
        // this call having created one tab per page first, and it needs at least one tab.
        tabLayout.setupWithViewPager(mViewPager, true);

        // Hide the dots of the first and the last page.
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tabLayout.getTabCount() - 1).setVisibility(View.GONE);
    }

    /**
     * The keywords tab is only shown when there are flags or more than one branch.
     * */
    private boolean shouldShowKeywordsTab() {
        // Example: a non-empty Kennzeichen list gives true; a null or empty list with two Branchen
        // gives true; an empty list with one Branche gives false. getBranchen is expected to be
        // non-null.
        return (subscriber.getKennzeichen() != null && !subscriber.getKennzeichen().isEmpty())
                || subscriber.getBranchen().size() > 1;
    }

    private void setupViewPagerMainContent() {
        // Tabs are added in a fixed order: actions, overview and opening times, then ratings and
        // keywords only when they apply. These positions must match the
        // NativeSubscriberDetailViewPagerTabs values used in trackAction, onRatingClicked and
        // getTabIndex.
        final DetailTabLayout detailTabLayout = (DetailTabLayout) rootView.findViewById(R.id.main_content_tabs);

        // initLayout runs for every accepted DetailseitenCommand. Clearing first keeps tabs and
        // tab listeners from being added twice.
        detailTabLayout.clearOnTabSelectedListeners();
        detailTabLayout.removeAllTabs();
        detailTabLayout.addTab(
                detailTabLayout.newTab()
                        .setText(R.string.action_viewpager_tab_actions)
                        .setCustomView(R.layout.native_tab_layout_indicator)
        );
        detailTabLayout.addTab(
                detailTabLayout.newTab()
                        .setText(R.string.action_viewpager_tab_overview)
                        .setCustomView(R.layout.native_tab_layout_indicator)
        );
        detailTabLayout.addTab(
                detailTabLayout.newTab()
                        .setText(R.string.action_viewpager_openingtimes)
                        .setCustomView(R.layout.native_tab_layout_indicator)
        );
        if (showRatings) {
            detailTabLayout.addTab(
                    detailTabLayout.newTab()
                            .setText(R.string.action_viewpager_tab_ratings)
                            .setCustomView(R.layout.native_tab_layout_indicator)
            );
        }
        if (shouldShowKeywordsTab()) {
            detailTabLayout.addTab(
                    detailTabLayout.newTab()
                            .setText(R.string.action_viewpager_tab_keywords)
                            .setCustomView(R.layout.native_tab_layout_indicator)
            );
        }

        detailTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        detailTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Hide the indicator line under the selected tab.
        detailTabLayout.setSelectedTabIndicatorHeight(0);

        // The tab count is read after all tabs are added, so the adapter gets one page per tab.
        // Example: ratings hidden and keywords shown gives 4.
        final DetailContentPagerAdapter detailContentPagerAdapter =
                new DetailContentPagerAdapter(
                        NativeSubscriberDetailFragment.this.getFragmentManager(),
                        detailTabLayout.getTabCount(),
                        showRatings,
                        subscriber,
                        getContext()
                );
        viewPager = (DetailContentViewPager) rootView.findViewById(R.id.main_content_pager);
        viewPager.setAdapter(detailContentPagerAdapter);
        // This keeps the tabs and the pager in step both ways. Swipes select the matching tab, and
        // tab taps move the pager through MyOnTabSelectedListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(detailTabLayout));
        detailTabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        // This runs last so the tab listener is already attached and can style and track the
        // selection.
        setCurrentTab();
    }

    private void setCurrentTab() {
        final int tabIndex = getTabIndex();

        // getTabIndex runs now, together with any scroll it starts. The pager switch is posted to
        // run 100 ms later.
        new Handler().postDelayed(() -> viewPager.setCurrentItem(tabIndex), 100);
    }

    private void scrollToTabsBeginning() {
        // The target is the pager's y position plus 280 dp in pixels. Example: with the pager at
        // 1200 px on a density-3 screen, 280 dp is 840 px, so the scroll goes to 2040.
        int top = (int) viewPager.getY() + (int) Utils.convertDpToPixel(280, getContext());
        scrollView.smoothScrollTo(0, top);
    }

    /**
     * OVERVIEW is the fallback. Only a non-default GOTO_TAB argument changes the index, and in
     * that case the page also scrolls down to the tabs as a side effect.
     */
    private int getTabIndex() {
        final NativeSubscriberDetailViewPagerTabs detailTab = getDetailTab();
        int tabIndex = NativeSubscriberDetailViewPagerTabs.OVERVIEW.getValue();
        if (isNotDefaultTab(detailTab)) {
            tabIndex = detailTab.getValue();
            scrollToTabsBeginning();
        }

        return tabIndex;
    }

    private NativeSubscriberDetailViewPagerTabs getDetailTab() {
        // The GOTO_TAB argument is expected to hold a NativeSubscriberDetailViewPagerTabs value.
        // With no arguments, or no such entry, DEFAULT is used.
        final Bundle bundle = NativeSubscriberDetailFragment.this.getArguments();

        return bundle != null && bundle.get("GOTO_TAB") != null
                ? (NativeSubscriberDetailViewPagerTabs) bundle.get("GOTO_TAB")
                : NativeSubscriberDetailViewPagerTabs.DEFAULT;
    }

    private boolean isNotDefaultTab(NativeSubscriberDetailViewPagerTabs detailTab) {
        // Tabs are compared by key, so any value whose key equals DEFAULT's key counts as default.
        return detailTab != null && !detailTab.getKey().equals(NativeSubscriberDetailViewPagerTabs.DEFAULT.getKey());
    }

    private void setupPartner() {
        // With a null or empty list, only the heading text is hidden here.
        if (hasAehnlcheAnbieter()) {
            setupAehnlicheAnbieter();
        } else {
            hideConsiderAlsoText();
        }
    }

    private void hideConsiderAlsoText() {
        final TextView considerAlsoText = (TextView) rootView.findViewById(R.id.considerAlsoText);
        considerAlsoText.setVisibility(View.GONE);
    }

    private void setupAehnlicheAnbieter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        PartnerAdapter aehnlicheAnbieterAdapter = new PartnerAdapter(subscriber.getAehnlicherAnbieter(), getContext());
        RecyclerView aehnlicheAnbieterRecyclerView = (RecyclerView) rootView.findViewById(R.id.partner_reyclerview);
        aehnlicheAnbieterRecyclerView.setLayoutManager(layoutManager);
        aehnlicheAnbieterRecyclerView.setAdapter(aehnlicheAnbieterAdapter);
        // trackSlide runs each time the helper works out a snap target, so each fling on the list
        // is tracked as one slide.
        SnapHelper snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                trackSlide();
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        };
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener. Because this method runs again for each accepted command on the same
        // list, the old listener is cleared first.
        aehnlicheAnbieterRecyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(aehnlicheAnbieterRecyclerView);
    }

    private void trackSlide() {
        TrackerWrapper.trackActionWithSubscriberId("Detailseite aehnliche Anbieter slide", subscriber.getId());
    }

    private boolean hasAehnlcheAnbieter() {
        return subscriber.getAehnlicherAnbieter() != null && !subscriber.getAehnlicherAnbieter().isEmpty();
    }

    private void setupFooter() {
        final View footerView = rootView.findViewById(R.id.detailFooterContainer);
        // The handler does all its work in the constructor, and the instance is not kept.
        new DetailFooterHandler(footerView, subscriber, getContext());

    }

    private void setupTeaser() {
        final DetailTeaserView detailTeaserView = (DetailTeaserView)rootView.findViewById(R.id.detail_teaser_container);

        DetailTeaserPresenter detailTeaserPresenter = new DetailTeaserPresenter(detailTeaserView);
        detailTeaserPresenter.setupDetailTeaser(
                RatingHelper.INSTANCE.getGoLocalId(subscriber),
                subscriber.getId(),
                subscriber.getAnzeigeName()
        );
        // This needs scrollView, which initLayout sets earlier in setupScrollview.
        detailTeaserPresenter.hideTeaserWhenUserScrolls(scrollView);
    }

    /**
     * It does nothing until the menu exists. It is called both here and from onCreateOptionsMenu,
     * so the icons appear whichever arrives first.
     */
    private void setupToolbarIcons() {
        if(menu != null) {
            MenuItem share = menu.findItem(R.id.menu_main_item_share);
            setupShareButton(share);
            MenuItem save = menu.findItem(R.id.menu_main_item_save);
            setFavoriteButtonVisibility(save);
            setFavoriteButtonOnLikeListener(save);
        }
    }

    private void setupToolbarTitle() {
        ((BaseActivity) activity).setToolbarTitle(" ");
        ((BaseActivity) activity).setToolbarTitle(subscriber.getAnzeigeName());
    }

    private void setupShareButton(MenuItem share) {
        share.setVisible(true);
        share.setEnabled(true);
    }

    private void setFavoriteButtonVisibility(MenuItem save) {
        save.setVisible(true);
    }

    public void setFavoriteButtonOnLikeListener(MenuItem save) {
        // The LikeButton lives in the save item's action view. Its liked state starts from the
        // favorites DAO.
        favoriteButton = (LikeButton) MenuItemCompat.getActionView(save).findViewById(R.id.favorite_menu_button);
        favoriteButton.setOnLikeListener(new MyOnLikeListener());
        favoriteButton.setLiked(isSubscriberAlreadyFavorit());
    }

    private boolean isSubscriberAlreadyFavorit() {
        return SubscriberDetailToolbarHelper.isSubscriberAlreadyFavorit(subscriber, favoritesDaoXdat2);
    }

    private void trackAction(TabLayout.Tab tab) {
        // Only the first three positions and the rating position are tracked. The showRatings
        // guard keeps a different tab at the rating position from being counted as ratings. Any
        // other position is not tracked.
        int pos = tab.getPosition();
        if (NativeSubscriberDetailViewPagerTabs.ACTION.getValue() == pos) {
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Reiter Aktionen", subscriber.getId());
        } else if (NativeSubscriberDetailViewPagerTabs.OVERVIEW.getValue() == pos) {
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Reiter Ueberblick", subscriber.getId());
        } else if (NativeSubscriberDetailViewPagerTabs.OPENING_TIMES.getValue() == pos) {
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Reiter Oeffnungszeiten", subscriber.getId());
        } else if (showRatings && NativeSubscriberDetailViewPagerTabs.RATING.getValue() == pos) {
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Reiter Bewertungen", subscriber.getId());
        }
    }

    /**
     * Returns null until a command has been accepted.
     */
    public TeilnehmerDTO getSubscriber() {
        return subscriber;
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }

    private void sendBroadcast() {
        // Sent on both like and unlike, with the subscriber id under FAV_ID.
        Intent intent = new Intent("de.tormetix.android.SYNC_FAVORITES");
        intent.putExtra("FAV_ID", subscriber.getId());
        getContext().sendBroadcast(intent);
    }

    /**
     * Each handler dismisses the old snackbar before saving the new one that the helper returns,
     * so a replaced snackbar is not left on screen. liked also starts the local push countdown and
     * passes false as the already-saved flag.
     */
    private class MyOnLikeListener implements OnLikeListener {
        @Override
        public void liked(LikeButton likeButton) {
            LocalPush.startCountdownForLocalPush(getContext(), subscriber.getId(), subscriber.getAnzeigeName());
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Als Favorit Speichern", subscriber.getId());

            favoriteButton.setContentDescription("liked");
            sendBroadcast();

            dismissSnackbar();

            //Show confirmation snackbar
            snackbar = SubscriberDetailToolbarHelper.addToFavorites(
                    getContext(), rootView, subscriber, favoritesDaoXdat2, false);
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            // Mirrors liked without the local push: it tracks, updates the content description,
            // broadcasts, and stores the snackbar from removeFromFavorites.
            TrackerWrapper.trackActionWithSubscriberId("Detailseite Favorit entfernen", subscriber.getId());
            favoriteButton.setContentDescription("not liked");

            sendBroadcast();
            dismissSnackbar();

            snackbar = SubscriberDetailToolbarHelper.removeFromFavorites(
                    getContext(), rootView, subscriber, favoritesDaoXdat2);
        }
    }

    /**
     * Styling expects every tab to have been created with the native_tab_layout_indicator custom
     * view holding the arrow and text1 views. Otherwise the casts and lookups here have nothing to
     * act on.
     */
    private class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            viewPager.setCurrentItem(tab.getPosition());

            /** Show the arrow below the selected tab */
            View selected = tab.getCustomView();
            ImageView img_indicator = (ImageView) selected.findViewById(R.id.native_tab_layout_indicator_arrow);
            img_indicator.setVisibility(View.VISIBLE);

            /** Make tab's title bold */
            TextView tv = (TextView) selected.findViewById(android.R.id.text1);
            tv.setTypeface(null, Typeface.BOLD);

            trackAction(tab);

            // Only on phones, and never for the first selection, a tab change scrolls the page up
            // to the start of the tabs.
            if (!justStarted && Utils.isPhone(getContext())) {
                scrollToTabsBeginning();
            }
            justStarted = false;
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            /** Hide the arrow below the unselected tab */
            View unselected = tab.getCustomView();
            ImageView img_indicator = (ImageView)unselected.findViewById(R.id.native_tab_layout_indicator_arrow);
            img_indicator.setVisibility(View.GONE);

            /** Change tab's title font to default */
            TextView tv = (TextView) unselected.findViewById(android.R.id.text1);
            tv.setTypeface(null, Typeface.NORMAL);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

}
