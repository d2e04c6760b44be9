package de.tormetix.android.utils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns json, parsed from an url.
     *
     * @param url The url as string
     * @return The JSONObject parsed from the url.
     * @throws IOException
     */
    public static JSONObject getJsonFromUrl(String url) throws IOException, JSONException {
        return getJsonFromUrl(url, "UTF-8");
    }

    /**
     * Returns the json string read from an url.
     *
     * @param url The url as string
     * @return The response body as string.
     * @throws IOException
     */
    public static String getJsonStringFromUrl(String url) throws IOException, JSONException {
        return getJsonStringFromUrl(url, "UTF-8");
    }

    /**
     * Returns json, parsed from an url.
     *
     * @param url     The url as string
     * @param charset The expected charset. e.g. "UTF-8"
     * @return The JSONObject parsed from the url.
     * @throws IOException
     */
    public static JSONObject getJsonFromUrl(String url, String charset) throws IOException, JSONException {
        // The body must be a JSON object; a top-level array throws JSONException.
        return new JSONObject(getJsonStringFromUrl(url, charset));
    }

    /**
     * Returns the json string read from an url.
     *
     * @param urlStr  The url as string
     * @param charset The expected charset. e.g. "UTF-8"
     * @return The response body as string.
     * @throws IOException
     */
    public static String getJsonStringFromUrl(String urlStr, String charset) throws IOException, JSONException {

        URL url = new URL(urlStr);
        // The connection is wrapped for Firebase performance monitoring. The cast requires an http
        // or https URL.
        HttpURLConnection httpClient = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        httpClient.setRequestMethod("GET");

        httpClient.setRequestProperty("Content-type", "application/json");
        httpClient.setRequestProperty("User-Agent", "android");

        try {
            // For 4xx and 5xx statuses, getInputStream throws IOException, so those reach the
            // caller as exceptions. Disconnect runs in either case.
            InputStream in = new BufferedInputStream(httpClient.getInputStream());
            return readStream(in, charset);
        } finally {
            httpClient.disconnect();
        }
    }


    private static String readStream(InputStream is, String charset) throws IOException {
        // The reader buffer is only 8 chars. Each line gets '\n' appended, so the result ends with
        // a newline.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset), 8);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * Diese statische Funktion bekommt die Adresse eines Servers und gibt den String zurück, den der Server sendet.
     * Hier wird ein String der Art "https://resmio.com/api/v1/widget/WIDGET_ID/" übergeben und
     * daraus wird mit einem HTTP GET Aufruf der String ausgelesen, der zurückgegeben wird.
     * Bei einem anderen Statuscode als 200 oder 201 wird null zurückgegeben, bei einem Fehler dessen Beschreibung.
     */
    public static String getJSON(String url) {
        // The body is decoded with the platform default charset, unlike getJsonStringFromUrl.
        // Callers cannot tell exception text from a body by type.
        HttpURLConnection c = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
            c.connect();
            int status = c.getResponseCode();

            // Only 200 and 201 are read; other success codes such as 204 fall through to null.
            switch (status) {
                case 200:
                case 201:
                    BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    return sb.toString();
            }

        } catch (Exception ex) {
            return ex.toString();
        } finally {
            if (c != null) {
                try {
                    c.disconnect();
                } catch (Exception ex) {
                }
            }
        }
        return null;
    }


}
