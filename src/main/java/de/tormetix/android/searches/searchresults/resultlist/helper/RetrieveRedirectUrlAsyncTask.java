/*
 * Follows a URL's redirects off the main thread and returns the final URL. It then reads the
 * subscriber id from the path and the calltracking value from the query, and starts the details
 * request. On phones it opens the detail activity; otherwise it posts event-bus commands that show
 * the detail, select the map marker and hide the filter bar. When openDetailPage is false, only
 * the network round trip happens. A failed request shows a toast instead.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import de.tormetix.android.R;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdFuerPerformanceAnzeigeRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.MapFragmentSelectPoiCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class RetrieveRedirectUrlAsyncTask extends AsyncTask<String, Void, URL> {

    /**
     * Held as a strong reference for the task's whole lifetime and used on the main thread after
     * the request.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context;
    private String title;
    private boolean openDetailPage;

    public RetrieveRedirectUrlAsyncTask(Context context, String title, boolean openDetailPage) {
        this.context = context;
        this.title = title;
        this.openDetailPage = openDetailPage;
    }

    @Override
    protected URL doInBackground(String... urlString) {
            URL urlReturn = null;
            try {
                URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString[0]).openConnection());
                con.connect();

                //will be redirected
                InputStream is = con.getInputStream();
                urlReturn = con.getURL();

                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return urlReturn;
        }

        @Override
        protected void onPostExecute(URL urlReturn) {
            if (!this.openDetailPage) {
                return;
            }

            if (urlReturn != null) {
                String id = getSubscriberID(urlReturn);
                String calltracking = getCallTrackingNumber(urlReturn);

                // Tracking errors are swallowed so that they cannot stop the detail page from
                // opening.
                try {
                    TrackerWrapper.trackActionWithSubscriberId("PerformanceBanner", id);
                    TrackerWrapper.trackViewWithTrackableItem("Detailseite", id, 0, true);
                } catch (Exception e) {
                    // tracking failures are ignored
                }

                // The details request is started before the view opens. The phone activity is
                // started without extras.
                DetailsAnhandIdFuerPerformanceAnzeigeRequest.getTeilnehmerUberId(id, calltracking);

                if (Utils.isPhone(context)) {
                    Intent intent = new Intent(context, NativeSubscriberDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    // On larger screens no activity is started. A minimal subscriber built from
                    // the id and title drives the event-bus commands.
                    TeilnehmerDTO subscriber = BaseSearchResults.createMinimalSubscriber(id, title);
                    EventBusUtil.getInstance().postEvent(new SubscriberShowDetailCommand(subscriber, NativeSubscriberDetailViewPagerTabs.DEFAULT));
                    EventBusUtil.getInstance().postEvent(new MapFragmentSelectPoiCommand(subscriber));
                    EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
                }
            } else {
                ToastMaker.showToastAtBottom(context, context.getString(R.string.no_ppa_opening));
            }
        }

        @NonNull
        @VisibleForTesting
        public static String getSubscriberID(URL urlReturn) {
            // Removes every slash in the path, so "/123/" gives "123" and "/a/123" gives "a123".
            return urlReturn.getPath()
                    .replace("/", "")
                    .trim();
        }

        @VisibleForTesting
        public static String getCallTrackingNumber(URL urlReturn) {
            // Reads the calltracking query parameter. The result is null when the parameter is
            // absent.
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(urlReturn.toString());
            return sanitizer.getValue("calltracking");
        }
    }
