/*
 * Loads a list of ads as JSON in the background and hands the parsed ResultListAds to the listener
 * on the main thread. It uses the same URL building and Firebase-instrumented connection as the
 * banner task. It also measures wall-clock time from onPreExecute to onPostExecute and logs it. A
 * failed request or an unparseable body reaches the listener as null.
 */
package de.tormetix.android.adserver;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import timber.log.Timber;

public class LoadLiwAdserverBannerAsyncTask extends AsyncTask<Void, Void, ResultListAds> {

    private Context context;
    private AdServerListener adserverListener;
    private AdserverUrlDTO adserver;

    /**
     * Set on the main thread before doInBackground starts and read in onPostExecute, so the
     * measured span includes queueing, network and parsing.
     */
    private long startTime;
    private long endTime;

    public LoadLiwAdserverBannerAsyncTask(final Context context, final AdserverUrlDTO adserver, final AdServerListener listener) {

        this.adserverListener = listener;
        this.context = context;
        this.adserver = adserver;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Date date = new Date();
        startTime = date.getTime();
    }

    @Override
    protected ResultListAds doInBackground(Void... params) {
        // assembleServerRequest has already switched the feed to JSON, and the body goes to the
        // JSON parser.
        String adServerUrl = AdserverUrlBuilder.assembleServerRequest(adserver, context);
        ResultListAds resultListAds = null;
        if (adServerUrl != null && !adServerUrl.isEmpty()) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(adServerUrl).openConnection());
                resultListAds = AdserverParser.createResultListAdFromJson(getResponse(urlConnection.getInputStream()));
            } catch (IOException e) {
                Log.e("BannerAsyncTask", "", e);
                // For an error status getInputStream throws, and the error body is read here only
                // for the log.
                if (urlConnection != null) {
                    Timber.e("Error: " + getResponse(urlConnection.getErrorStream()).toString());
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return resultListAds;
    }

    /**
     * Joins all lines without separators because readLine drops them. A null stream gives an empty
     * builder, and a read error keeps the partial text.
     */
    @NonNull
    private StringBuilder getResponse(InputStream inputStream) {
        StringBuilder response = new StringBuilder();
        if(inputStream == null)return response;
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        try {
            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null)
                response.append(inputLine);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(ResultListAds resultListAds) {
        Date date = new Date();
        // Example: a start of 1000 and an end of 1350 log 350 ms. A cancelled task skips this
        // method, so then no time is logged and the listener is not called.
        endTime = date.getTime();
        Timber.e("diffTime for stickyBanner Request in Milliseconds: " + (endTime - startTime));
        // Null results are passed on too, and a null listener throws here.
        adserverListener.receivedLiwAdServerResponse(resultListAds);
    }

    public interface AdServerListener {
        void receivedLiwAdServerResponse(ResultListAds resultListAds);
    }
}
