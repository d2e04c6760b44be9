/*
 * Hosts a screen with favorites, published ratings and local ratings sections, building each
 * section's helper when its layout is inflated and refreshing them on every resume. It registers
 * with the app event bus on attach, unregisters on stop and registers again on resume when needed.
 * As a result, the listener is active whenever the fragment is in the foreground.
 */
package de.tormetix.android.mypages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.MyPagesSelectedCommand;

public class MyPagesFragment extends BaseFragment {

    public static final String TAG = "MyPagesFragment";

    private FavoritesView favoritesView;
    private LocalRatingsView localRatingsView;
    private PublishedRatingsView publishedRatingsView;
    private NotificationsView notificationsView;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerEventBusListeners();
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mypages, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onStop unregisters, so returning from the background needs this; the check avoids a
        // second registration right after onAttach.
        if (!EventBusUtil.getInstance().isRegistered(this))
            registerEventBusListeners();

        // Relies on initViews having run in setupLayout, since the helpers exist only after the
        // layout is inflated.
        favoritesView.fillFavoriteContainer(getContext());

        publishedRatingsView.updateView();
        localRatingsView.updateView();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBusListeners();
    }

    private void initViews() {
        // Each helper binds its views in its constructor, so rootView must already be inflated
        // here.
        favoritesView = new FavoritesView(getActivity(), rootView);
        publishedRatingsView = new PublishedRatingsView(getActivity(), rootView);
        localRatingsView = new LocalRatingsView(getActivity(), rootView);
    }

    private void registerEventBusListeners() {
        EventBusUtil.getInstance()
                .registerEventListener(this);
    }

    private void unregisterEventBusListeners() {
        EventBusUtil.getInstance()
                .unregisterEventListener(this);
    }

    public void onEvent(MyPagesSelectedCommand command) {
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }
}
