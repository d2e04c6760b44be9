/*
 * Downloads a JSON list of stage entries over HTTP and hands it to a listener on the main thread.
 * The background step reads the whole response body into one string and converts it with Gson into
 * StageEntry objects. A network error or malformed JSON yields an empty list rather than an
 * exception, so the listener then receives no entries.
 */
package de.tormetix.android.async;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.models.eventstage.StageEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LoadRatgeberStageDataAsyncTask extends AsyncTask<Void, Void, ArrayList<StageEntry>> {

    private static final String REQUEST_URL = "http://localhost:8089/cmapi/themenwelt/lead-articles";
    private StageDataListener stageDataListener;

    public LoadRatgeberStageDataAsyncTask(StageDataListener stageDataListener) {
        super();
        this.stageDataListener = stageDataListener;
    }

    @Override
    protected ArrayList<StageEntry> doInBackground(Void... voids) {

        // Returned unchanged when the request fails, so callers get an empty list instead of null.
        ArrayList<StageEntry> result = new ArrayList<>();

        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(REQUEST_URL);
            // Firebase Performance wraps the connection to measure the request; the wrapper is
            // still used as an HttpURLConnection.
            httpUrlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStreamReader in = new InputStreamReader(httpUrlConnection.getInputStream());

            BufferedReader buffer = new BufferedReader(in);
            StringBuilder total = new StringBuilder();
            String line;
            try {
                // readLine drops line breaks, so lines are joined with no separator, which leaves
                // JSON content intact.
                while ((line = buffer.readLine()) != null) {
                    total.append(line);
                }
            } finally {
                buffer.close();
            }

            return convertJsonToStageData(total.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpUrlConnection != null) {
                // Disconnects on both the success and the IOException path.
                httpUrlConnection.disconnect();
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<StageEntry> result) {
        // Gson can return null, for example for an empty body, so a null result skips the
        // listener.
        if (result != null && stageDataListener != null) {
            stageDataListener.receivedData(result);
        }
    }

    private ArrayList<StageEntry> convertJsonToStageData(String json) {
        ArrayList<StageEntry> result = new ArrayList<>();
        Gson gsonToData = new Gson();
        Type type = new TypeToken<List<StageEntry>>() {
        }.getType();
        try {
            // On a syntax error the empty list created above is kept and returned.
            result = gsonToData.fromJson(json, type);
        } catch (JsonSyntaxException | IllegalStateException e) {
            e.printStackTrace();
            Timber.e("ERROR: " + e.getMessage());
        }
        return result;
    }

    public interface StageDataListener {
        void receivedData(ArrayList<StageEntry> data);
    }
}
