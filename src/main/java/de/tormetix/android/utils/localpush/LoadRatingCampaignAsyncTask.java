/*
 * Downloads the rating campaign configuration as JSON during startup, reads two flags from its
 * "ratingcampaign" object and saves them in preferences. doInBackground fetches the text and hands
 * it to extractValuesFromJson, which sets both fields and then writes the flags.
 * LocalPush.startCountdownForLocalPush reads the saved push flag before scheduling anything. Both
 * getters report false until a parse has succeeded.
 */
package de.tormetix.android.utils.localpush;

import android.content.Context;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.R;
import de.tormetix.android.async.AbstractStartupAsyncTask;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Load the configuration file from GS servers about Rating campaign
 */
public class LoadRatingCampaignAsyncTask extends AbstractStartupAsyncTask<Void> {

    private boolean showTeaser;
    private boolean sendLocalPush;

    @Override
    protected Void doInBackground(Context contextRef) {
        try {
            URL url = new URL(contextRef.getString(R.string.CREEMEDIA_RATING_CAMPAIGN_URL));
            // Wrapping the connection lets Firebase Performance record the request, and
            // setUseCaches(false) asks for a fresh copy of the configuration rather than a cached
            // one.
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setUseCaches(false);
            InputStream inputStream = connection.getInputStream();
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which keeps the JSON valid because line
                    // breaks between tokens are only whitespace.
                    builder.append(line);
                }
            }
            String jsonString = builder.toString();
            extractValuesFromJson(contextRef, jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @VisibleForTesting
    void extractValuesFromJson(Context contextRef, String jsonString) {
        try {
            JSONObject JsonObject = new JSONObject(jsonString);
            // Expects {"ratingcampaign": {"hometeaser": true, "actionpush": false}}. A missing key
            // throws JSONException and saves nothing, though showTeaser is already set if only
            // "actionpush" is missing.
            JSONObject jsonCampaign = JsonObject.getJSONObject("ratingcampaign");
            showTeaser = jsonCampaign.getBoolean("hometeaser");
            sendLocalPush = jsonCampaign.getBoolean("actionpush");

            PreferencesHelper.saveBoolean(contextRef.getString(R.string
                            .RATING_CAMPAIGN_TEASER),
                    showTeaser,
                    contextRef);
            PreferencesHelper.saveBoolean(contextRef.getString(R.string
                            .RATING_CAMPAIGN_PUSH),
                    sendLocalPush,
                    contextRef);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            // As with a JSONException, no flag is saved here.
            Timber.e("jsonString von der RatingCampaign ist null");
        }
    }

    public boolean isShowTeaser() {
        return showTeaser;
    }

    public boolean isSendLocalPush() {
        return sendLocalPush;
    }


}
