/*
 * Shows the state poison-control entries in a list, with the entry for the user's current state
 * above it; tapping either calls its number. Two presenters supply the data: the list presenter
 * delivers the entries and places calls, and the current-state presenter delivers the detected
 * state. On a first start the presenters are created; afterwards PresenterManager restores them
 * from saved state, so they survive re-creation. Views are bound in onResume and unbound in
 * onPause, so callbacks reach the fragment only while it is resumed.
 */
package de.tormetix.android.notfall.poison;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.notfall.poison.adapter.PoisonAdapter;
import de.tormetix.android.notfall.poison.model.PoisonState;
import de.tormetix.android.notfall.poison.presenter.PoisonCurrentStatePresenter;
import de.tormetix.android.notfall.poison.presenter.PoisonListPresenter;
import de.tormetix.android.utils.helpers.DividerItemDecoration;
import de.tormetix.android.utils.mvp.PresenterManager;

import java.util.List;

public class PoisonFragment extends BaseFragment {

    public static final String TAG = "PoisonFragment";

    /**
     * Keys under which PresenterManager stores each presenter in the saved state; saving and
     * restoring must use the same key for each presenter.
     */
    private static final String SIS_KEY_LIST_PRESENTER_ID = "SIS_KEY_LIST_PRESENTER_ID";
    private static final String SIS_KEY_CURRENT_STATE_PRESENTER_ID = "SIS_KEY_CURRENT_STATE_PRESENTER_ID";

    private PoisonListPresenter poisonListPresenter;
    private PoisonCurrentStatePresenter poisonCurrentStatePresenter;
    private RecyclerView poisonRecyclerView;
    private View rootView;
    private View currentStateContainer;
    private TextView currentStateName;
    private TextView currentStatePhoneNumber;

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_poison, container, false);

        // Views must be looked up before anything binds, since both bound callbacks write into
        // these fields.
        setupViews();
        setupPresenter(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The method references route list data to showPoisonStates and the detected state to
        // setupCurrentState.
        poisonListPresenter.bindView(this::showPoisonStates);
        poisonCurrentStatePresenter.bindView(this::setupCurrentState);
    }

    @Override
    public void onPause() {
        super.onPause();
        poisonListPresenter.unbindView();
        poisonCurrentStatePresenter.unbindView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both presenters must be saved here, because setupPresenter restores them from these keys
        // whenever savedInstanceState is non-null.
        PresenterManager.getInstance().savePresenter(SIS_KEY_LIST_PRESENTER_ID, poisonListPresenter, outState);
        PresenterManager.getInstance().savePresenter(SIS_KEY_CURRENT_STATE_PRESENTER_ID, poisonCurrentStatePresenter, outState);
    }

    @VisibleForTesting
    public void setupCurrentState(PoisonState currentState) {
        // A missing state or an empty name hides the whole container instead of showing an empty
        // row.
        if (currentState == null || TextUtils.isEmpty(currentState.getStateName())) {
            showCurrentState(View.GONE);

        } else {
            showCurrentState(View.VISIBLE);
            currentStateName.setText(getString(R.string.emergency_poison_current_land_value, currentState.getStateName()));
            currentStatePhoneNumber.setText(currentState.getStatePhoneNumber());

            // The listener reads the phone text view when tapped, so it calls whatever number is
            // shown at that moment.
            setupCurrentStateClickListener();
        }
    }

    public void permissionGranted() {
        // Location lookup for the current state starts only after the host activity reports that
        // permission was granted.
        poisonCurrentStatePresenter.setupLocationManager();
    }

    private void setupViews() {
        poisonRecyclerView = (RecyclerView) rootView.findViewById(R.id.poisonStateRecyclerView);
        currentStateContainer = rootView.findViewById(R.id.current_state_container);
        currentStateName = (TextView) currentStateContainer.findViewById(R.id.state_name);
        currentStatePhoneNumber = (TextView) currentStateContainer.findViewById(R.id.state_phone_number);
        setupRecyclerView();
    }

    private void setupPresenter(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            poisonListPresenter = new PoisonListPresenter(getActivity());
            poisonCurrentStatePresenter = new PoisonCurrentStatePresenter(getActivity());
        } else {
            // The casts assume the entries stored under these keys are presenters of the matching
            // types.
            poisonListPresenter = (PoisonListPresenter) PresenterManager.getInstance().restorePresenter(SIS_KEY_LIST_PRESENTER_ID, savedInstanceState);
            poisonCurrentStatePresenter = (PoisonCurrentStatePresenter) PresenterManager.getInstance().restorePresenter(SIS_KEY_CURRENT_STATE_PRESENTER_ID, savedInstanceState);
        }
    }

    private void setupRecyclerView() {
        // A fixed size lets RecyclerView skip re-measuring itself when its adapter contents
        // change.
        poisonRecyclerView.setHasFixedSize(true);
        poisonRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 8, 12));
        poisonRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void showPoisonStates(List<PoisonState> list) {
        // Each delivery replaces the adapter, and the click lambda captures this list, so a tapped
        // position always indexes the list on screen.
        final PoisonAdapter poisonAdapter = new PoisonAdapter(list);
        poisonRecyclerView.setAdapter(poisonAdapter);
        poisonAdapter.setClickListener((position) -> poisonListPresenter.callPoisonNumber(list.get(position).getStatePhoneNumber()));
    }

    private void showCurrentState(int visibility) {
        currentStateContainer.setVisibility(visibility);
    }

    private void setupCurrentStateClickListener() {
        // Calls go through the list presenter, the same path the list rows use.
        currentStateContainer.setOnClickListener((view) -> poisonListPresenter.callPoisonNumber(currentStatePhoneNumber.getText().toString()));
    }
}
