/*
 * Hosts the default location editor on a toolbar screen. It reads the stored default location,
 * passes it to a DefaultLocationFragment as prefill, saves whatever location the fragment reports,
 * and then closes. A menu action is shown only when a location is stored; it clears the preference
 * and closes the screen.
 */
package de.tormetix.android.main.settings;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class DefaultLocationActivity extends BaseActivity implements DefaultLocationListener {

  private String mDefaultLocation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_toolbar_fragment_container);
    setupToolbar();
    setToolbarTitle(getTitle());

    // The "" fallback is what the isEmpty check in onCreateOptionsMenu relies on when nothing is
    // stored.
    mDefaultLocation = PreferencesHelper
        .readString(getString(R.string.KEY_DEFAULT_LOCATION), "", this);

    DefaultLocationFragment fragment;
    if (savedInstanceState == null) {
      fragment = new DefaultLocationFragment();
      fragment.setArguments(DefaultLocationFragment.createArguments(mDefaultLocation));
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    } else {
      // After recreation the fragment manager has already restored the fragment, so it is looked
      // up instead of added twice. Its listener is a plain field that is not restored, so it is
      // set again below on both paths.
      fragment = (DefaultLocationFragment) getSupportFragmentManager()
          .findFragmentById(R.id.fragment_container);
    }
    fragment.setListener(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_default_location, menu);
    if (mDefaultLocation.isEmpty()) {
      // With no stored location there is nothing to reset, so the first menu item is hidden.
      menu.getItem(0).setVisible(false);
    } else {
      menu.getItem(0).getActionView().setOnClickListener(view -> {
        Toast.makeText(this, R.string.reset_default_location_info,
            Toast.LENGTH_SHORT).show();
        // Saving null under the key is how the default location gets reset.
        PreferencesHelper.saveString(getString(R.string.KEY_DEFAULT_LOCATION), null, this);
        finish();
      });
    }
    return true;
  }

  @Override
  public void onNewDefaultLocation(String location) {
    PreferencesHelper.saveString(getString(R.string.KEY_DEFAULT_LOCATION), location, this);
    finish();
  }
}
