/*
 * Serves as the target of the latest-search shortcut. It sets up the map library if it is not yet
 * initialized, then shows a loading screen under a fixed toolbar title and records a tracking
 * action. Finally, it reads the newest history entry and hands it to the recent-search starter. In
 * onCreate, map setup precedes starting the search.
 */
package de.tormetix.android.shortcuts;

import android.annotation.SuppressLint;
import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.history.UserHistorySearchRequests;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.map.init.MSMInitializer;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.tormetix.android.utils.LoadingScreenHandler;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.velravik.android.api.ApiHelper;

public class LatestSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_latest_search);

        initCriticalElements();

        setupToolbar();

        setToolbarTitle("Letzte Suche wird gestartet...");
        showLoadingScreen();
        trackWipe();
        startSearch();
    }

    private void initCriticalElements() {
        initMSM();
    }

    @SuppressLint("VisibleForTests")
    private void initMSM() {
        // The initializer is built only when ApiHelper reports no initialized API, so later
        // launches in the same process skip it.
        if (!ApiHelper.Instance().isApiInitialized()) {
            final String basePath = ExternalFilePaths.getMapSuiteMobileConfigAndCacheDir().getAbsolutePath();
            new MSMInitializer(this, basePath, getResources().getString(R.string.VNR), getResources().getString(R.string.PNR)).initMSM();
        }
    }

    private void showLoadingScreen(){
        new LoadingScreenHandler(true, findViewById(R.id.loadingScreenMap)).fadeInLoadingScreen();
    }

    private void trackWipe() {
        TrackerWrapper.trackAction("Letzte Suche Shortcut");
    }

    private void startSearch() {

        // unique() yields the single newest row by timestamp, or null when the history has no
        // rows.
        UserHistoryItem latestSearch = DaoSessionHolder.getDaoSession(this).getUserHistoryItemDao().queryBuilder()
                .orderDesc(UserHistoryItemDao.Properties.Timestamp).limit(1).unique();
        // The shortcut outlives an emptied history; then there is no search to rerun.
        if (latestSearch == null) {
            finish();
            return;
        }
        UserHistorySearchRequests.startRecentSearch(latestSearch, this);
    }
}
