/*
 * Takes a subscriber id from the intent built by createIntent, starts the detail request for that
 * subscriber, and then opens the subscriber detail screen on its rating tab.
 */
package de.tormetix.android.utils.localpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;

public class LocalPushRatingActivity extends BaseActivity {

    private String subscriberId;

    /**
     * Stores the id under LocalPushJob.SUBSCRIBER_ID, the same key fetchData reads back.
     */
    public static Intent createIntent(Context context, String subscriberId) {
        Intent intent = new Intent(context, LocalPushRatingActivity.class);
        intent.putExtra(LocalPushJob.SUBSCRIBER_ID, subscriberId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_push_rating);

        // fetchData has to run first, because the request below uses the subscriberId it sets.
        fetchData();
        startSearchRequest();
        startDetailActivity();

    }

    /**
     * Ladet die notwendigen Daten aus dem Intent
     */
    private void fetchData() {
        Bundle bundle = getIntent().getExtras();
        subscriberId = bundle.getString(LocalPushJob.SUBSCRIBER_ID);

    }

    private void startSearchRequest() {
        DetailsAnhandIdRequest.getTeilnehmer(this.subscriberId, this);

    }

    private void startDetailActivity() {
        // Only the RATING tab and this activity as context are passed to the detail screen's
        // createIntent.
        Intent intent = NativeSubscriberDetailActivity.createIntent(NativeSubscriberDetailViewPagerTabs.RATING, this);
        startActivity(intent);

    }
}
