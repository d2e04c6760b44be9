/*
 * Shows ReachMeasureFragment in a toolbar screen whose title is the activity's title.
 */
package de.tormetix.android.main.settings;

import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.annotations.TrackView;

@TrackView("Reichweitenmessung")
public class ReachMeasureActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_toolbar_fragment_container);
    setupToolbar();
    setToolbarTitle(getTitle());

    // replace runs on every onCreate, so after recreation a new fragment replaces the restored
    // one.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new ReachMeasureFragment())
        .commit();
  }
}
