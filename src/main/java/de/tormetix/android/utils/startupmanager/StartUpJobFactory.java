/*
 * Static factory methods that each build and return a new startup task, typed as
 * AbstractStartupAsyncTask so callers can queue them without naming the concrete classes. No state
 * is kept, and every call constructs a fresh object.
 */
package de.tormetix.android.utils.startupmanager;

import de.tormetix.android.async.AbstractStartupAsyncTask;
import de.tormetix.android.async.CopyMapAndRouteAPIAsyncTask;
import de.tormetix.android.async.CopyPoisToSdcardAsyncTask;
import de.tormetix.android.async.LoadAdvertisingIdAsyncTask;
import de.tormetix.android.async.LoadCategoriesAsyncTask;
import de.tormetix.android.async.LoadWebViewUrlsAsyncTask;
import de.tormetix.android.async.MigrateFavoritesAsyncTask;
import de.tormetix.android.async.MigrateRatingsAsyncTask;
import de.tormetix.android.async.MigrateSavedBankgroupsAsyncTask;
import de.tormetix.android.async.SaveEventStageDataAsyncTask;
import de.tormetix.android.async.SaveIdnDataAsyncTask;
import de.tormetix.android.utils.localpush.LoadRatingCampaignAsyncTask;

public class StartUpJobFactory {

    /**
     * A new instance per call lets the same kind of task be queued more than once, since
     * StartUpManager starts each queued object separately through executeOnExecutor.
     */
    public static AbstractStartupAsyncTask createInsertCategoriesInDataBaseTask() {
        return new LoadCategoriesAsyncTask();
    }

    public static AbstractStartupAsyncTask createCopyPoisToSdCardTask() {
        return new CopyPoisToSdcardAsyncTask();
    }

    public static AbstractStartupAsyncTask createCopyMapAndRouteAPITask() {
        return new CopyMapAndRouteAPIAsyncTask();
    }

    public static AbstractStartupAsyncTask createLoadWebViewUrlsTask() {
        return new LoadWebViewUrlsAsyncTask();
    }

    public static AbstractStartupAsyncTask createMigrateFavoritesTask() {
        return new MigrateFavoritesAsyncTask();
    }

    public static AbstractStartupAsyncTask createMigrateSavedBankgroupsTask() {
        return new MigrateSavedBankgroupsAsyncTask();
    }

    public static AbstractStartupAsyncTask createLoadAdvertisingIdTask() {
        return new LoadAdvertisingIdAsyncTask();
    }

    /**
     * Returns a task from the localpush package, unlike the other methods, whose tasks come from
     * the async package.
     */
    public static AbstractStartupAsyncTask createLoadRatingCampaignTask() {
        return new LoadRatingCampaignAsyncTask();
    }

    /**
     * Although the name speaks of reviews, this returns a MigrateRatingsAsyncTask.
     */
    public static AbstractStartupAsyncTask createMigrateReviewsTask() {
        return new MigrateRatingsAsyncTask();
    }

    public static AbstractStartupAsyncTask createSaveIdnDataTask() {
        return new SaveIdnDataAsyncTask();
    }

    public static AbstractStartupAsyncTask createSaveEventStageDataTask() {
        return new SaveEventStageDataAsyncTask();
    }

}
