/*
 * Starts a map-and-route API from one data folder. It derives the subfolders, registers them and
 * the two server values, then calls initialize with this object as the listener. The first attempt
 * runs 300 ms after initMSM on a Handler bound to the calling thread's Looper. If initialize
 * throws a RuntimeException, the instance uninitializes the API, starts the data copy tasks the
 * first time only, and schedules another attempt 300 ms later. This repeats until initialize
 * returns normally.
 */
package de.tormetix.android.map.init;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.R;
import de.tormetix.android.async.CopyMapAndRouteAPIAsyncTask;
import de.tormetix.android.async.CopyPoisToSdcardAsyncTask;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.velravik.android.api.Api;
import de.velravik.android.api.ApiHelper;
import de.velravik.android.api.ApiInitListener;
import de.velravik.android.api.Logging;
import de.velravik.android.api.enums.ApiError;

import java.io.File;

import timber.log.Timber;

public class MSMInitializer implements ApiInitListener {

    private Context context;
    private String dataFolder = "";
    private String vnr = "";
    private String pnr = "";
    /**
     * Shared across all retries and never reset, so the copy tasks start at most once per
     * instance, however many attempts fail.
     */
    private boolean copyStarted = false;

    @VisibleForTesting
    public MSMInitializer(Context context, String dataFolder, String vnr, String pnr) {
        this.context = context;
        this.vnr = vnr;
        this.pnr = pnr;
        this.dataFolder = dataFolder;
    }

    /**
     * Only schedules the first attempt; it does not wait for it. Calling enableLogging with false
     * leaves logging as it is.
     */
    @VisibleForTesting
    public void initMSM() {
        Timber.d("initMSM");
        new Handler().postDelayed(() -> apiInit(), 300);
        enableLogging(false);
    }

    /**
     * With true, turns on debug logging and sets levels for three log categories. False only logs
     * the flag and does not turn off logging that was enabled earlier.
     */
    public void enableLogging(boolean holoVerboseLogging) {
        Timber.d("logging is enabled: "+holoVerboseLogging);
        if (holoVerboseLogging) {
            Logging.enableDebugLogging();
            Logging.configureLogCategory("API", 21);
            Logging.configureLogCategory("APIINIT", 21);
            Logging.configureLogCategory("CALLBACK", 22);
        }
    }

    @VisibleForTesting
    private void apiInit() {
        // Example: dataFolder "/d" gives "/d/data", "/d/res", "/d/user", "/d/temp" and
        // "/d/mapservices.xml".
        String rootDir = dataFolder;
        String dataDir = dataFolder + "/data";
        String resDir = dataFolder + "/res";
        String userDir = dataFolder + "/user";
        String tmpDir = dataFolder + "/temp";
        String filePoiXml = dataFolder + "/mapservices.xml";

        // Create the temp and user directories in advance
        new File(tmpDir).mkdirs();
        new File(userDir).mkdirs();

        // Paths and server values are set on every attempt, before initialize.
        ApiHelper.Instance().initPaths(rootDir, dataDir, resDir, userDir, tmpDir, filePoiXml);

        Api.setServerValue("VNR", vnr);
        Api.setServerValue("PNR", pnr);
        try {
            // A RuntimeException here is taken to mean the copied data is missing. The API is
            // uninitialized, the copy tasks are started once, and init is retried.
            ApiHelper.Instance().initialize(context, this);
        } catch (RuntimeException e) {
            Timber.e(e.getMessage()+"\nKopierte Daten nicht auf Smartphone Speicher gefunden.");
            // Resets any partial API state, so the next attempt starts from a clean state.
            ApiHelper.Instance().uninitialize();
            if (!copyStarted) {
                copyStarted = true;
                copyMapAndRouteData();
            }
            // Runs whether or not the copy tasks have finished. Attempts simply keep repeating
            // every 300 ms while the data is absent.
            retryApiInit();
        }
    }

    public void uninitMSM() {
        ApiHelper.Instance().uninitialize();
    }

    /**
     * Both tasks are started with execute and neither is awaited. Each receives the context as its
     * only argument.
     */
    private void copyMapAndRouteData() {
        // Reset the stored API version so the data gets copied again
        PreferencesHelper.saveInt(context.getString(R.string.copy_map_and_route_api_version),0, context);
        CopyPoisToSdcardAsyncTask cptsTask = new CopyPoisToSdcardAsyncTask();
        cptsTask.execute(context);
        CopyMapAndRouteAPIAsyncTask cmarAsync = new CopyMapAndRouteAPIAsyncTask();
        cmarAsync.execute(context);
    }

    private void retryApiInit(){
        new Handler().postDelayed(() -> apiInit(), 300);
    }

    @Override
    public void onApiInitialized() {
        Timber.e("Map&Route API is initialized");
    }

    @Override
    public void onApiUninitialized() {
        // not needed here
    }

    @Override
    public void onApiInitError(ApiError apiError, String msg) {
        // not needed here
    }
}
