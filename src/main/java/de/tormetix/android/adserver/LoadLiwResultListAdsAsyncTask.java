/*
 * Fetches result-list ads from the adserver URL in the background. It hands the parsed
 * ResultListAds to the listener on the main thread, or null on any failure. Unlike the banner
 * tasks, it reads the body inline and does not log the error body for failed status codes.
 */
package de.tormetix.android.adserver;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoadLiwResultListAdsAsyncTask extends AsyncTask<Void, Void, ResultListAds> {

    private Context context;
    private ResultListAdsListener resultListAdsListener;
    private AdserverUrlDTO adserver;

    /**
     * The third argument is the listener for the result, and onPostExecute calls it without a null
     * check.
     */
    public LoadLiwResultListAdsAsyncTask(Context context, AdserverUrlDTO adserver, final ResultListAdsListener extras) {
        this.context = context;
        this.adserver = adserver;
        this.resultListAdsListener = extras;
    }

    @Override
    protected ResultListAds doInBackground(Void... params) {
        String adServerUrl = AdserverUrlBuilder.assembleServerRequest(adserver, context);
        if (adServerUrl != null && !adServerUrl.isEmpty()) {
            HttpURLConnection urlConnection = null;
            BufferedReader bufferedReader = null;
            try {
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(adServerUrl).openConnection());
                // getInputStream throws IOException for error statuses, which ends as a null
                // result.
                InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
                bufferedReader = new BufferedReader (inputStreamReader);
                StringBuilder responseSet = new StringBuilder();
                String inputLine;
                // readLine drops line terminators, so the JSON is joined into one line. JSON does
                // not depend on line breaks between tokens.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    responseSet.append(inputLine);
                }
                // The finally block still closes the reader and disconnects before this value is
                // returned.
                return AdserverParser.createResultListAdFromJson(responseSet);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        // Reached for an empty URL or after an IOException.
        return null;
    }

    @Override
    protected void onPostExecute(ResultListAds resultListAds) {
        // Called with null as well, so the listener must handle a missing result.
        resultListAdsListener.receivedResultListAds(resultListAds);
    }

    public interface ResultListAdsListener {
        void receivedResultListAds(ResultListAds resultListAds);
    }
}
