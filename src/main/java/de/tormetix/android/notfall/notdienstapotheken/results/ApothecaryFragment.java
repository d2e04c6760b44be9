/*
 * Shows the emergency-pharmacy search results in a list driven by a PharmacyPresenter. onCreate
 * either creates the presenter from the fragment arguments and starts the search, or restores it
 * from PresenterManager when there is saved state. onSaveInstanceState stores the presenter there
 * under a fixed key. The view interface is bound in onResume and unbound in onDestroyView. Results
 * come back through that interface to showPharmacyResults, which either fills the list or shows a
 * dialog that closes the screen.
 */
package de.tormetix.android.notfall.notdienstapotheken.results;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.notfall.notdienstapotheken.results.adapter.PharmacyAdapter;
import de.tormetix.android.notfall.notdienstapotheken.results.model.PharmacyData;
import de.tormetix.android.notfall.notdienstapotheken.results.presenter.PharmacyPresenter;
import de.tormetix.android.notfall.notdienstapotheken.results.view.PharmacyResultsInterface;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.helpers.VerticalSpaceItemDecoration;
import de.tormetix.android.utils.mvp.PresenterManager;

import timber.log.Timber;

public class ApothecaryFragment extends BaseFragment {

    private static final String SIS_PHARMACY_PRESENTER_ID = "SIS_PHARMACY_PRESENTER_ID";
    public static final String TAG = "EmergencyApothecarySuggestionsFragment";

    private View rootView;
    private RecyclerView pharmacyRecyclerView;
    private PharmacyAdapter pharmacyAdapter;
    private PharmacyPresenter pharmacyPresenter;
    /**
     * Kept in one field so that isViewAlreadyBound can recognize this exact instance on later
     * resumes and skip binding it twice.
     */
    private PharmacyResultsInterface pharmacyResultsInterface = (pharmacyData, mode) -> showPharmacyResults(pharmacyData, mode);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPresenter(savedInstanceState);
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apothecary_resultlist, container, false);
        setupRecyclerView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Timber.tag("Notfall").e("onResume bindView");
        bindViewToPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.tag("Notfall").e("onDestroyView unbindView");
        pharmacyPresenter.unbindView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterManager.getInstance().savePresenter(
                SIS_PHARMACY_PRESENTER_ID, pharmacyPresenter, outState);
    }

    /**
     * If no presenter is held at this point, a new one is created and its search started, the same
     * as on a first start.
     */
    private void bindViewToPresenter() {
        if (pharmacyPresenter == null) {
            setupPresenter(null);
        }

        if (pharmacyPresenter != null && !pharmacyPresenter.isViewAlreadyBound(pharmacyResultsInterface)) {
            pharmacyPresenter.bindView(pharmacyResultsInterface);
        }
    }

    private void setupRecyclerView() {
        pharmacyRecyclerView = rootView.findViewById(R.id.pharmacy_recycler_view);
        pharmacyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pharmacyRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(14));
    }

    /**
     * A new presenter starts searching immediately. A restored one does not start again; it keeps
     * whatever state it already had.
     */
    private void setupPresenter(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            pharmacyPresenter = new PharmacyPresenter(getActivity(), getArguments());
            pharmacyPresenter.startSearch();
        } else {
            pharmacyPresenter = (PharmacyPresenter) PresenterManager.getInstance()
                    .restorePresenter(SIS_PHARMACY_PRESENTER_ID, savedInstanceState);
        }
    }

    /**
     * The adapter is created only once. Later deliveries with non-null results leave the existing
     * list unchanged. A null result list triggers the no-results dialog instead.
     */
    private void showPharmacyResults(PharmacyData pharmacyData, boolean showDistance) {
        if (pharmacyData.getPharmacyResults() == null) {
            showNoResultsFoundDialog();
        } else if (pharmacyAdapter == null) {
            pharmacyAdapter = new PharmacyAdapter(getContext(), pharmacyData, showDistance);
            pharmacyRecyclerView.setAdapter(pharmacyAdapter);
        }
    }

    /**
     * The dialog cannot be cancelled. Its OK button finishes the hosting activity, so the user
     * leaves the empty results screen.
     */
    private void showNoResultsFoundDialog() {
        AlertDialog.Builder builder = GSAlertMaker.setupAlert(getActivity(), "",
                getActivity().getString(R.string.no_subscribers_found));
        builder.setPositiveButton(getActivity().getString(R.string.ok),
                (dialogInterface, i) -> getActivity().finish()).setCancelable(false);
        builder.show();
    }

    @Override
    protected String getFragmentName() {
        return TAG;
    }

    /**
     * The fixed name under which this screen is tracked.
     */
    @Override
    protected String getFragmentTrackingName() {
        return "NotfallApothekenVorschlaege";
    }

    /**
     * Turns tracking on for this fragment.
     */
    @Override
    protected boolean trackThisFragment() {
        return true;
    }
}
