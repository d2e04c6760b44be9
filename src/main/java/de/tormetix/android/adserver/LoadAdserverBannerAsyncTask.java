/*
 * Fetches one banner in the background. AdserverUrlBuilder builds the URL, the body is read over
 * an HttpURLConnection instrumented for Firebase Performance, and AdserverParser turns it into a
 * MobileCreative. The result reaches the listener on the main thread through onPostExecute. A
 * failure along the way gives a null creative, not an exception.
 */
package de.tormetix.android.adserver;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.adserver.models.adserver.MobileCreative;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Ruft ein Banner vom Adserver ab.
 */
public class LoadAdserverBannerAsyncTask extends AsyncTask<Void, Void, MobileCreative> {

    private Context context;
    private AdServerListener adserverListener;
    private AdserverUrlDTO adserver;

    public LoadAdserverBannerAsyncTask(final Context context, final AdserverUrlDTO adserver, final AdServerListener listener) {

        this.adserverListener = listener;
        this.context = context;
        this.adserver = adserver;
    }

    @Override
    protected MobileCreative doInBackground(Void... params) {
        String adServerUrl = AdserverUrlBuilder.assembleServerRequest(adserver, context);
        MobileCreative mobileCreative = null;
        // An empty URL skips the network entirely, and the listener gets null.
        if (adServerUrl != null && !adServerUrl.isEmpty()) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(adServerUrl).openConnection());
                mobileCreative = AdserverParser.createMobileCreativeFromXML(getResponse(urlConnection.getInputStream()));
            } catch (IOException e) {
                // HttpURLConnection throws from getInputStream for error statuses, so the error
                // stream is read here only to log the server's reply.
                Log.e("BannerAsyncTask", "", e);
                if (urlConnection != null) {
                    Timber.e("Error: " + getResponse(urlConnection.getErrorStream()).toString());
                }
            } finally {
                // Runs on every path, after the response or error body has been read.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return mobileCreative;
    }

    /**
     * Reads the whole stream into one string with no line breaks, since readLine strips them:
     * lines a and b become ab. A null stream, which getErrorStream can return, gives an empty
     * builder. A read error keeps what was read so far, and closing the reader also closes the
     * stream.
     */
    @NonNull
    private StringBuilder getResponse(InputStream inputStream) {
        StringBuilder response = new StringBuilder();
        if(inputStream == null)return response;
        // No charset is given, so the platform default decodes the bytes.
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
    protected void onPostExecute(MobileCreative mobileCreative) {
        // Called even when the result is null, so the listener must handle a missing creative, and
        // a null listener throws here.
        adserverListener.receivedAdServerResponse(mobileCreative);
    }

    public interface AdServerListener {
        void receivedAdServerResponse(MobileCreative mobileCreative);
    }
}
