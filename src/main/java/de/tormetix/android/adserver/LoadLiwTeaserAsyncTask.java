/*
 * Requests teaser ads for a partner, an optional search term and a position from a fixed endpoint,
 * and passes the parsed ResultListAds to the listener on the main thread. The request URL comes
 * from filling the placeholders of BASE_URL with replaceFirst. The response is read with
 * try-with-resources and parsed by AdserverParser. Unlike the other tasks, a failure produces no
 * callback at all.
 */
package de.tormetix.android.adserver;

import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.adserver.models.liw.ResultListAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * LIW Teaser.
 */
public class LoadLiwTeaserAsyncTask extends AsyncTask<Void, Void, ResultListAds> {

    /**
     * Each placeholder appears once. When no term is given, the searchterm parameter is removed as
     * a whole.
     */
    private static final String BASE_URL = "http://localhost:8089/ads/teaser?partner=%PARTNER_ID%&searchterm=%SEARCHTERM%&geo=%LAT%,%LON%";
    private String searchTerm;
    private Location location;
    private LiwTeaserListener liwTeaserListener;
    private String partnerId;

    public LoadLiwTeaserAsyncTask(String partnerId, String searchTerm, Location location, LiwTeaserListener liwTeaserListener) {
        this.partnerId = partnerId;
        this.searchTerm = searchTerm;
        this.location = location;
        this.liwTeaserListener = liwTeaserListener;
    }

    /**
     * partnerId and location must be non-null. partnerId is passed to replaceFirst as a
     * replacement string, so '$' and '\' in it are read as group references. searchTerm is
     * URL-encoded before it is inserted. Example:
     * partner "p1", empty term and location 52.5/13.4 give "...jsonfeed?partner=p1&geo=52.5,13.4".
     */
    @VisibleForTesting
    static String buildRequestUrl(String partnerId, String searchTerm, Location location) {
        String urlString = BASE_URL.replaceFirst("%PARTNER_ID%", partnerId);
        if (TextUtils.isEmpty(searchTerm)) {
            // Removes the key together with its leading ampersand, so no empty parameter is sent.
            urlString = urlString.replaceFirst("&searchterm=%SEARCHTERM%", "");

        } else {
            // Example: the term pizza hut is encoded as pizza%20hut, giving
            // ...&searchterm=pizza%20hut&geo=.... The encoded text has no dollar sign or
            // backslash, so replaceFirst inserts it unchanged.
            urlString = urlString.replaceFirst("%SEARCHTERM%", Uri.encode(searchTerm));

        }
        // String.valueOf writes doubles with a dot whatever the locale, so 52.52 and 13.405 give
        // geo=52.52,13.405.
        urlString = urlString.replaceFirst("%LAT%", String.valueOf(location.getLatitude()));
        urlString = urlString.replaceFirst("%LON%", String.valueOf(location.getLongitude()));
        // The full URL, including the search term, is logged at error level.
        Timber.tag("LIW").e(urlString);

        return urlString;
    }

    @Override
    protected ResultListAds doInBackground(Void... params) {

        // A null location throws NullPointerException here, which the catch below does not handle
        // because it only takes IOException.
        String requestUrl = buildRequestUrl(partnerId, searchTerm, location);

        if (!TextUtils.isEmpty(requestUrl)) {
            try {
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(requestUrl).openConnection());
                // The resources close in reverse order, reader first. Then the finally block
                // disconnects, on both the return path and the error path.
                try (InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
                     BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    StringBuilder responseSet = new StringBuilder();
                    String inputLine;
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        responseSet.append(inputLine);
                    }
                    return AdserverParser.createResultListAdFromJson(responseSet);
                } finally {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                // Covers failures to open the connection, error statuses and read errors, and each
                // ends with a null result.
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(ResultListAds resultListAds) {
        // A null result or a missing listener means no callback, so a caller waiting for the
        // teaser gets no signal of failure.
        if (resultListAds != null && this.liwTeaserListener != null) {
            liwTeaserListener.receivedTeaser(resultListAds);
        }
    }

    public interface LiwTeaserListener {
        void receivedTeaser(ResultListAds resultListAds);
    }
}
