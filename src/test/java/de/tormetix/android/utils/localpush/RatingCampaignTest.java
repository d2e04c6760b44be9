package de.tormetix.android.utils.localpush;

import android.app.Application;
import android.content.Context;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rating campaign settings switch the local rating reminder on; a broken answer leaves it off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingCampaignTest {

    @Test
    public void campaignSwitchesTheReminderOn() throws Exception {
        LocalTopsServer.ensureRunning();
        Context context = RuntimeEnvironment.getApplication();
        LoadRatingCampaignAsyncTask task = new LoadRatingCampaignAsyncTask();
        task.extractValuesFromJson(context, "{\"ratingcampaign\":{}}");
        assertFalse(PreferencesHelper.readBoolean(context.getString(R.string.RATING_CAMPAIGN_PUSH), false, context));
        task.doInBackground(context);
        assertTrue(task.isSendLocalPush());
        assertTrue(PreferencesHelper.readBoolean(context.getString(R.string.RATING_CAMPAIGN_PUSH), false, context));
    }
}
