package de.tormetix.android.async;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Calls a URL in the background and drops the answer, as the ad banners do for their view and
 * click trackers.
 */
public class LoadUrlInBackgroundAsyncTask extends AsyncTask<Void, Void, Integer> {
    private final String url;

    public LoadUrlInBackgroundAsyncTask(String url) {
        this.url = url;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getResponseCode();
        } catch (IOException e) {
            Timber.e(e, "Tracker-URL nicht erreichbar: %s", url);
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
