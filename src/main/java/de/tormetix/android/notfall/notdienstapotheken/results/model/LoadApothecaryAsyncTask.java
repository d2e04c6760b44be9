/*
 * Loads pharmacy entries over HTTP in the background and hands the parsed list to a
 * ResultsLoadedListener. onPreExecute shows a non-cancelable progress dialog. doInBackground
 * builds the signed query, reads the XML response and turns it into PharmacyData through XStream.
 * onPostExecute passes that data to the listener and closes the dialog. The listener must be set
 * before the task finishes, because onPostExecute calls it without a null check.
 */
package de.tormetix.android.notfall.notdienstapotheken.results.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

import de.tormetix.android.R;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlContent;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlCoordinations;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlOpenHours;
import de.tormetix.android.notfall.notdienstapotheken.results.model.xml.parser.ApothecarySuggestionsXmlParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import timber.log.Timber;

public class LoadApothecaryAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private ProgressDialog progressDialog;
    private String location;
    /**
     * Used only when location is empty; longitude is appended as cx and latitude as cy.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Written on the background thread by createObjectsFromXML or the catch blocks, and read in
     * onPostExecute on the main thread.
     */
    private PharmacyData pharmacyData;
    private ResultsLoadedListener resultsLoadedListener;

    public LoadApothecaryAsyncTask(Context context, String location, Double latitude, Double longitude) {
        this.context = context;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setResultsLoadedListener(ResultsLoadedListener resultsLoadedListener) {
        this.resultsLoadedListener = resultsLoadedListener;
    }

    @Override
    protected void onPreExecute() {
        // Created in onPreExecute, which runs on the main thread where dialogs can be shown.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.emergency_apothecary_suggestions_async_title));
        progressDialog.setMessage(context.getString(R.string.emergency_apothecary_suggestions_async_message));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String urlParameters = createUrlParameterForRequest();
        StringBuilder responseStringBuilder = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            // The query from createUrlParameterForRequest is appended directly to the base URL
            // string resource.
            URL url = new URL(context.getString(R.string.API_BASE_DAS_OERTLICHE) + urlParameters);
            // Wrapped by Firebase Performance so the request is measured; the cast to
            // HttpURLConnection assumes an HTTP or HTTPS URL.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // the query carries the publisher id and auth token, so only the address without it is logged
            Timber.e("URL: " + url.getProtocol() + "://" + url.getHost() + url.getPath());

            // Only a 200 response is read and parsed; any other code is logged and leaves
            // pharmacyData unchanged.
            if (urlConnection != null && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader responseStreamReader =
                        new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line;
                // readLine drops line breaks, so the response is joined into one string without
                // newlines.
                while ((line = responseStreamReader.readLine()) != null) {
                    responseStringBuilder.append(line);
                }

                // A parse failure here throws XStreamException or ClassCastException, which the
                // catch below turns into an empty PharmacyData.
                createObjectsFromXML(responseStringBuilder);
            } else {
                if (urlConnection != null) {
                    Timber.e("Error getting apothecary list: (" + urlConnection.getResponseCode() + ") " + urlConnection.getErrorStream());
                } else {
                    Timber.e("Error getting apothecary list: urlConnection is null!");
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            pharmacyData = new PharmacyData(); // empty object so nothing crashes
        } catch (IOException e) {
            e.printStackTrace();
            pharmacyData = new PharmacyData(); // empty object so nothing crashes
        } catch (XStreamException | ClassCastException e) {
            e.printStackTrace();
            pharmacyData = new PharmacyData(); // empty object so nothing crashes
        } finally {
            // The connection is disconnected on every path, including after exceptions.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The listener is called before the dialog is dismissed; after a caught exception it
        // receives the empty fallback object.
        resultsLoadedListener.onResultsLoaded(pharmacyData);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared so the finished task keeps no reference to the dialog.
        progressDialog = null;
    }

    @VisibleForTesting
    public String createUrlParameterForRequest() {
        StringBuilder parameterStringBuilder = new StringBuilder();
        parameterStringBuilder.append("po=pha");
        parameterStringBuilder.append("&cr=30000");
        parameterStringBuilder.append("&be=0");
        parameterStringBuilder.append("&mr=12");
        parameterStringBuilder.append("&ol=1");

        // A null or empty location selects a coordinate search.
        if (TextUtils.isEmpty(location)) {
            parameterStringBuilder.append("&cx=");
            parameterStringBuilder.append(longitude);
            parameterStringBuilder.append("&cy=");
            parameterStringBuilder.append(latitude);
        } else {
            String searchLocation = removeCitySuburbDetails(location);
            try {
                // Encoded as UTF-8 form data; for example, "Bad Homburg" becomes "Bad+Homburg". If
                // encoding fails, the raw text is used.
                searchLocation = URLEncoder.encode(searchLocation, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Timber.e("ERROR: " + e.getMessage());
            }
            parameterStringBuilder.append("&dv=");
            parameterStringBuilder.append(searchLocation);
        }

        String DAS_OERTLICHE_PID = context.getString(R.string.DAS_OERTLICHE_PID);

        parameterStringBuilder.append("&pid=");
        parameterStringBuilder.append(DAS_OERTLICHE_PID); //PublisherID
        String DAS_OERTLICHE_SECRET = context.getString(R.string.DAS_OERTLICHE_SECRET);

        /* Calculate Authentifizierungstoken */
        long timeMillis = System.currentTimeMillis() / 1000;
        // timeMillis holds seconds since the epoch. The same value goes into both the hash input
        // and the ati parameter. The secret is appended only to the hash input and never to the
        // URL.
        String authentifizierungstoken = createMd5FromString(parameterStringBuilder.toString() + "&ati=" + timeMillis + DAS_OERTLICHE_SECRET);
        parameterStringBuilder.append("&ati=");
        parameterStringBuilder.append(timeMillis);
        parameterStringBuilder.append("&ak=");
        parameterStringBuilder.append(authentifizierungstoken);

        return parameterStringBuilder.toString();
    }

    /**
     * Cuts the text just before "Stadtteil" and then before "Bezirk", also dropping the character
     * before the word. For example, in "Berlin Stadtteil Mitte" the word starts at index 7, so
     * substring(0, 6) gives "Berlin". A match at index 0 or 1 is left as it is.
     */
    private String removeCitySuburbDetails(String location) {
        int endIndex = location.indexOf("Stadtteil");
        if (endIndex > 1) {
            location = location.substring(0, endIndex - 1);
        }
        endIndex = location.indexOf("Bezirk");
        if (endIndex > 1) {
            location = location.substring(0, endIndex - 1);
        }
        return location;
    }

    private String createMd5FromString(String s) {
        try {
            // Create MD5 Hash
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII characters are hashed as
            // that charset encodes them.
            messageDigest.update(s.getBytes());
            byte messageDigestMD5[] = messageDigest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (byte b : messageDigestMD5) {
                // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff". Single
                // digits get a leading zero, so 10 gives "0a", and the result is always 32 hex
                // characters.
                String h = Integer.toHexString(0xFF & b);
                if (h.length() == 1)
                    hexString.append('0');
                hexString.append(h);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Timber.e(e.toString());
        }

        // Reached only if MD5 is unavailable, in which case the token is empty.
        return "";
    }

    public void createObjectsFromXML(StringBuilder resultXmlString){
        // Strips the attributes from na start tags; the non-greedy match stops at the first ">",
        // so '<na b="x">Name</na>' becomes '<na>Name</na>'.
        resultXmlString = new StringBuilder(resultXmlString.toString().replaceAll("<na b=.*?>","<na>"));

        XStream xstream = new XStream();
        // Default security rejects types that are not explicitly allowed, and allowTypes admits
        // the four parser classes whose annotations map the XML.
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypes(new Class[]{
                ApothecarySuggestionsXmlParser.class,
                ApothecarySuggestionsXmlContent.class,
                ApothecarySuggestionsXmlOpenHours.class,
                ApothecarySuggestionsXmlCoordinations.class
        });
        xstream.processAnnotations(ApothecarySuggestionsXmlParser.class);
        xstream.processAnnotations(ApothecarySuggestionsXmlContent.class);
        xstream.processAnnotations(ApothecarySuggestionsXmlOpenHours.class);
        xstream.processAnnotations(ApothecarySuggestionsXmlCoordinations.class);

        // The root element must map to ApothecarySuggestionsXmlParser; otherwise the cast throws
        // ClassCastException, which doInBackground catches.
        ApothecarySuggestionsXmlParser resultsEntries = (ApothecarySuggestionsXmlParser) xstream.fromXML(resultXmlString.toString());
        ArrayList<ApothecarySuggestionsXmlContent> orderList = resultsEntries.getContentList();

        // The content list is stored as it is, without copying.
        pharmacyData = new PharmacyData(orderList);
    }
}
