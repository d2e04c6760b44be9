/*
 * Runs a pharmacy search from an arguments bundle and hands the result to the bound view.
 * startSearch first wraps the bundle in a BundleModel. It then starts a load task with the city
 * and coordinates from that model and registers itself as the listener. When results arrive, they
 * are stored and passed to setModel. updateView then shows them with a flag telling whether the
 * search used the current position. updateView reads bundleModel, which only startSearch sets.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import de.tormetix.android.notfall.notdienstapotheken.results.model.BundleModel;
import de.tormetix.android.notfall.notdienstapotheken.results.model.LoadApothecaryAsyncTask;
import de.tormetix.android.notfall.notdienstapotheken.results.model.PharmacyData;
import de.tormetix.android.notfall.notdienstapotheken.results.model.ResultsLoadedListener;
import de.tormetix.android.notfall.notdienstapotheken.results.view.PharmacyResultsInterface;
import de.tormetix.android.utils.mvp.BasePresenter;

public class PharmacyPresenter extends BasePresenter<PharmacyData, PharmacyResultsInterface> implements ResultsLoadedListener {

    public static final String SEARCH_CITY = "SEARCH_CITY";
    public static final String SEARCH_LAT = "SEARCH_LAT";
    public static final String SEARCH_LNG = "SEARCH_LNG";
    private Activity activity;
    private Bundle args;
    private PharmacyData pharmacyData;
    private BundleModel bundleModel;

    public PharmacyPresenter(Activity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    public void startSearch() {
        fetchData();
        startRequest();
    }

    private void fetchData() {
        bundleModel = new BundleModel(args);
    }

    private void startRequest() {
        // The task gets the activity as context, plus either a city or coordinates depending on
        // what the bundle held.
        LoadApothecaryAsyncTask loadAsyncTask = new LoadApothecaryAsyncTask(activity, bundleModel.getSearchCity(), bundleModel.getSearchLat(), bundleModel.getSearchLon());
        loadAsyncTask.setResultsLoadedListener(this);
        // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        loadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void updateView() {
        view().showResults(pharmacyData, bundleModel.isSearchAtCurrentPosition());
    }

    @Override
    public void onResultsLoaded(PharmacyData pharmacyData) {
        this.pharmacyData = pharmacyData;
        setModel(pharmacyData);
    }
}
