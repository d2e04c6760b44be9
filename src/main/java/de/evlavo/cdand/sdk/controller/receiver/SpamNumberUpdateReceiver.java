/*
 * Keeps the local spam-number database in step with the spam-protection feature. Each broadcast
 * first shows the onboarding notification if needed, then runs doInBackground. doInBackground
 * wipes the list and stops when the feature is unsupported. It wipes a list that is more than a
 * week old, then downloads a fresh one only when the feature is desired and the active network is
 * Wi-Fi. Missing Wi-Fi and I/O failures schedule a retry. The two static helpers change the DAO,
 * the stored list size and the update timestamp together.
 */
package de.evlavo.cdand.sdk.controller.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.evlavo.cdand.model.api.SpamNumberAO;
import de.evlavo.cdand.model.api.http.exception.HttpStatusCodeException;
import de.evlavo.cdand.model.db.SpamNumberDao;
import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.sdk.controller.CoreFeatureHelper;
import de.evlavo.cdand.sdk.controller.OnboardingHelper;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.controller.service.SpamNumberUpdateScheduler;
import de.evlavo.cdand.sdk.model.api.ApiClient;
import de.evlavo.cdand.util.Logging;

import java.io.IOException;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.SystemService;
import org.joda.time.DateTime;
import org.joda.time.Weeks;

@EReceiver
public class SpamNumberUpdateReceiver extends BroadcastReceiver {

    private static final String TAG = SpamNumberUpdateReceiver.class.getSimpleName();

    @SystemService
    protected ConnectivityManager mConnectivityManager;
    @Bean
    protected ApiClient mApi;
    @Bean
    protected PreferencesManager mPrefManager;
    @Bean
    protected CoreFeatureHelper mFeatureHelper;
    @Bean
    protected OnboardingHelper mOnboardingHelper;
    @Bean
    protected SpamNumberUpdateScheduler mUpdateScheduler;

    /**
     * Resetting the timestamp to the epoch makes the next one-week staleness check true, so the
     * list counts as outdated until a download succeeds.
     */
    public static void deleteSpamNumbers(SpamNumberDao dao, PreferencesManager prefManager) {
        dao.deleteAll();
        prefManager.setSpamListSize(0);
        prefManager.setLastSpamNumberUpdate(new DateTime(0L));
    }

    public static void updateSpamNumbers(SpamNumberDao dao, ApiClient api, PreferencesManager prefManager) throws HttpStatusCodeException {
        SpamNumberAO[] spamNumbers = api.getSpamNumbers();
        Logging.d(TAG, String.format("Received %d spam numbers from API.", spamNumbers.length));

        // The preferences are written only after updateAll returns. If it throws, the previous
        // timestamp and size remain.
        dao.updateAll(spamNumbers);

        prefManager.setLastSpamNumberUpdate(DateTime.now());
        prefManager.setSpamListSize(spamNumbers.length);

        Logging.d(TAG, "Update successful.");
    }

    private boolean isActiveNetworkWifi() {
        // A null active network counts as not Wi-Fi, so having no connection at all also leads to
        // a retry.
        NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    @Background
    public void doInBackground(Context context) {
        SpamNumberDao dao = SpamNumberDatabase.getInstance(context).spamNumberDao();

        if (!mFeatureHelper.getFeatureSpamProtection().isSupported()) {
            deleteSpamNumbers(dao, mPrefManager);
            return;
        }

        // For example, a list last updated eight days ago is older than now minus one week and is
        // deleted before any new download. If that download is then skipped or fails, the list
        // stays empty.
        if (mPrefManager.getLastSpamNumberUpdate().isBefore(DateTime.now().minus(Weeks.ONE))) {
            deleteSpamNumbers(dao, mPrefManager);
        }

        String cancelReason = null;
        if (!mFeatureHelper.getFeatureSpamProtection().isDesired()) {
            // A disabled feature schedules no retry, and the current list is kept unless the check
            // above already found it stale.
            cancelReason = "Spam warning is disabled";
        } else if (!isActiveNetworkWifi()) {
            // Only the missing-Wi-Fi case schedules a retry. The disabled case does not.
            mUpdateScheduler.retryLater();
            cancelReason = "No wifi connection";
        }

        // If no cancel reason exists, update numbers now.
        if (cancelReason != null) {
            Logging.w(TAG, String.format("Update skipped: %s.", cancelReason));
        } else {
            try {
                updateSpamNumbers(dao, mApi, mPrefManager);
            } catch (IOException e) {
                Logging.e(TAG, "Update failed!", e);
                // A failed download is retried later through the same scheduler used for the
                // missing-Wi-Fi case.
                mUpdateScheduler.retryLater();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the receiver thread before the background work is queued.
        mOnboardingHelper.showOnboardingNotificationIfNeeded(context);

        doInBackground(context);
    }

}
