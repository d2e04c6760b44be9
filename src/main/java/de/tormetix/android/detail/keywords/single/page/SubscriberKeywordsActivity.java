/*
 * Opens a page with every keyword of one subscriber. createIntent stores the name, city, branches
 * and keywords as extras. onCreate sets the toolbar title from the name extra and puts a
 * SubscriberKeywordsFragment into the container. That fragment passes this intent's whole extras
 * bundle to its presenter, so these keys are exactly what KeywordsModel receives.
 */
package de.tormetix.android.detail.keywords.single.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;

public class SubscriberKeywordsActivity extends BaseActivity {

    public static Intent createIntent(Context context, String subscriberName, String subscriberCity,
                                      String[] branches, String[] keywords) {
        Intent subscriberKeywordsIntent = new Intent(context, SubscriberKeywordsActivity.class);
        subscriberKeywordsIntent.putExtra("BRANCHES", branches);
        subscriberKeywordsIntent.putExtra("KEYWORDS", keywords);
        subscriberKeywordsIntent.putExtra("SUBSCRIBER_NAME", subscriberName);
        subscriberKeywordsIntent.putExtra("SUBSCRIBER_CITY", subscriberCity);

        return subscriberKeywordsIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_fragment_container);
        setupToolbar();
        // Expects the intent to carry extras, as intents from createIntent do; getExtras() is
        // dereferenced directly.
        setToolbarTitle(getIntent().getExtras().getString("SUBSCRIBER_NAME"));

        getSupportFragmentManager().beginTransaction().
                replace(R.id.fragment_container, new SubscriberKeywordsFragment()).commit();
    }
}
