/*
 * Builds the search-results screen shared by phone and tablet layouts: it inflates the view, and
 * on phones it wires a sliding-up panel that switches between map and hit list, while on tablets
 * it shows a subscriber detail fragment in a side container. setupLayout saves the current action
 * bar title so that hideDetailFragment can restore it after a detail is closed. The fragment
 * listens on the event bus only between onStart and onStop, where a SubscriberHideDetailCommand
 * closes the detail on tablets. Each settled panel change posts a MapFilterBarCommand (true when
 * the map is shown) and tracks the switch, and the first switch to the map shows a teaser
 * snackbar.
 */
package de.tormetix.android.searches.searchresults;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailFragment;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.LoadingScreenHandler;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberHideDetailCommand;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.teaser.BaseTeaserHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import timber.log.Timber;

/**
 * Handles stuff that both Phone and Tablet views have in common.
 */
public class BaseSearchResultsFragment extends BaseFragment {

    public static final String TAG = "BaseSearchResultsFragment";
    public SlidingUpPanelLayout panelLayout;
    protected View rootView;
    protected LoadingScreenHandler loadingScreenHandler;
    protected String oldTitle;
    protected BaseTeaserHandler mTeaserHandler;
    /**
     * Set to true in setupLayout and cleared once the teaser snackbar has been shown, so it
     * appears at most once per inflated layout.
     */
    protected boolean snackbarNotYetShown;
    private View mapListBtn;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        loadingScreenHandler = new LoadingScreenHandler(true, rootView.findViewById(R.id.loadingScreenMap));
        panelLayout = rootView.findViewById(R.id.sliding_layout);

        mapListBtn = rootView.findViewById(R.id.mapContainer);
        setupMapAndHitListSlidingUpPanel();

        // Needs the activity's action bar to already exist; the title saved here is restored by
        // hideDetailFragment and rewritten by setTitleAfterSearchInMapSection.
        saveCurrentTitle();
        snackbarNotYetShown = true;
        return rootView;
    }

    @Override
    protected String getFragmentTrackingName() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration if this fragment is still registered when
        // onStart runs again.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    public void onEvent(SubscriberHideDetailCommand command) {
        // The event may be delivered off the UI thread, so the fragment work is moved to
        // runOnUiThread; phones have no detail container, so only tablets react.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (Utils.isTablet(getContext())) {
                    hideDetailFragment();
                }
            });
        }
    }

    protected void openDetailPageOnTablet(final TeilnehmerDTO teilnehmerDTO, final NativeSubscriberDetailViewPagerTabs selectedTabPosition) {
        // Any exception in scheduling, such as a null activity after detachment, is logged, and
        // the detail is not opened.
        try {
            getActivity().runOnUiThread(() -> {
                openDetailFragment(teilnehmerDTO, selectedTabPosition);
                setActionBarTitle(teilnehmerDTO.getAnzeigeName());
            });
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("ERROR: " + e.getMessage());
        }
    }

    private void openDetailFragment(TeilnehmerDTO poi, NativeSubscriberDetailViewPagerTabs selectedTabPosition) {
        NativeSubscriberDetailFragment detailFragment = new NativeSubscriberDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("GOTO_TAB", selectedTabPosition);
        detailFragment.setArguments(args);

        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // On the first detail, the container is made visible and the fragment is added. Otherwise
        // the previous detail's back stack entry is popped at once before replacing it, so only
        // one detail entry stays on the stack and a single back press closes it.
        if (fragmentManager.findFragmentById(R.id.poiDetailViewContainer) == null) {
            rootView.findViewById(R.id.poiDetailViewContainer).setVisibility(View.VISIBLE);
            fragmentTransaction.add(R.id.poiDetailViewContainer, detailFragment);
        } else {
            fragmentManager.popBackStackImmediate();

            fragmentTransaction.replace(R.id.poiDetailViewContainer, detailFragment);
        }

        // Each opened detail adds exactly one back stack entry, which hideDetailFragment later
        // pops.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setActionBarTitle(String title) {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }

    private void setMapListClickListener() {
        final Rect scrollBounds = new Rect();
        mapListBtn.setOnClickListener(v -> {
            //Noe nasty hack to prevent that the button is clickable,
            // if the Teasersnacker is shown (because onclick events are passed through otherwise)
            mapListBtn.getLocalVisibleRect(scrollBounds);
            // If less than 48dp of the button is visible, the click is dropped. For example, if
            // that converts to 96 px and an overlay leaves only 60 px showing, nothing happens.
            if (scrollBounds.height() < Utils.convertDpToPixel(48, getContext())) {
                return;
            }

            // Collapsed means the map is showing, so a click expands the list. Any other state
            // collapses the panel back to the map.
            if (panelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                setImageAndText(R.drawable.ic_arrow_down, R.string.to_map);
                TrackerWrapper.trackAction("Trefferliste: Liste"); //Track action here, swipe not possible because only touch and no drag on this button is possible
                EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
                panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                setImageAndText(R.drawable.ic_arrow_up, R.string.to_list);
                EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(true));
                TrackerWrapper.trackAction("Trefferliste: Karte");
                panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    private void setupMapAndHitListSlidingUpPanel() {
        // On tablets the panel is not configured at all: it gets no click listener, no initial
        // state and no slide listener.
        if (Utils.isTablet(rootView.getContext())) {
            return;
        }
        setMapListClickListener();
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only the two settled states are handled. Intermediate states such as dragging
                // are ignored, so the label, the filter bar event and the tracking happen once per
                // completed swipe.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    setImageAndText(R.drawable.ic_arrow_up, R.string.to_list);
                    EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(true));
                    TrackerWrapper.trackAction("Trefferliste: Karte");
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    setImageAndText(R.drawable.ic_arrow_down, R.string.to_map);
                    TrackerWrapper.trackAction("Trefferliste: Liste");
                    EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
                }
            }
        });
    }

    protected void setImageAndText(int imageRes, int text) {
        if (getView() != null) {
            ImageView img = getView().findViewById(R.id.listMapImg);
            TextView description = getView().findViewById(R.id.listMapDescription);

            img.setImageResource(imageRes);
            description.setText(text);

            // R.string.to_list is passed only when the map has become visible. The 500 ms delay
            // lets the panel settle before the snackbar is shown.
            if (text == R.string.to_list) {
                //Show the teaser snackbar once the map is visible
                new Handler().postDelayed(this::showSnackbar, 500);
            }
        }
    }

    private void showSnackbar() {
        // If no teaser handler is set, nothing is shown and the flag stays true, so a later switch
        // to the map can still show the snackbar.
        if (snackbarNotYetShown && mTeaserHandler != null) {
            mTeaserHandler.onShowSnackbar(getActivity(), rootView, panelLayout);
            snackbarNotYetShown = false;
        }
    }


    protected void hideDetailFragment() {
        //Tablet specific stuff
        if (getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment detailViewPoiDetailViewContainer = fragmentManager.findFragmentById(R.id.poiDetailViewContainer);
        // The fragment only pops the back stack when a detail is present, so a repeated hide
        // command does not remove an unrelated entry.
        if (detailViewPoiDetailViewContainer != null) {
            rootView.findViewById(R.id.poiDetailViewContainer).setVisibility(View.GONE);
            fragmentManager.popBackStack();
            setActionBarTitle(oldTitle);
        }
    }

    protected void setTitleAfterSearchInMapSection() {
        // Everything from the first " in" onward is replaced, for example "Ärzte in Köln" becomes
        // "Ärzte" followed by the at_area text. Because oldTitle itself is updated, a later
        // hideDetailFragment restores this edited title.
        if (oldTitle.contains(" in")) {
            oldTitle = oldTitle.substring(0, (oldTitle.indexOf(" in"))) + getResources().getString(R.string.at_area);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(oldTitle);
    }

    /**
     * Saves the current toolbar title in an local String
     */
    protected void saveCurrentTitle() {
        // If the activity has no support action bar, oldTitle keeps its previous value.
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            //Safe the old title in a local variable
            oldTitle = (String) toolbar.getTitle();
        }
    }
}
