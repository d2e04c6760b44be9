/*
 * Settings screen that lists settings in SettingsFragment and, on tablets, shows the chosen
 * setting in a second detail pane. Clicks from the list arrive in onSingleSettingClicked, which
 * either swaps the detail pane or opens the system app details page for the push setting. The
 * activity is also the DefaultLocationListener for that pane. The first menu item is inflated
 * hidden, is shown after a default location is saved, and is hidden again when the navigation or
 * reach pane opens.
 */
package de.tormetix.android.main.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.view.Menu;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.annotations.TrackView;
import de.tormetix.android.utils.helpers.PreferencesHelper;

@TrackView("Einstellungen")
public class SettingsActivity extends BaseActivity implements SettingsFragment.OnSingleSettingClickListener, DefaultLocationListener {

  /**
   * Set in onCreateOptionsMenu; the click and save handlers use it directly, so they assume the
   * menu already exists.
   */
  private Menu menu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Utils.isTablet(SettingsActivity.this)) {
      setContentView(R.layout.activity_settings);
    } else {
      setContentView(R.layout.activity_toolbar_fragment_container);
    }

    setupToolbar();
    setToolbarTitle(getTitle());

    // The list fragment is replaced on every creation, recreation included.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new SettingsFragment())
        .commit();

    if (Utils.isTablet(SettingsActivity.this)) {
      // On first creation the detail pane opens with navigation options. After recreation the
      // restored pane is kept, and a restored DefaultLocationFragment needs its listener attached
      // again.
      if (savedInstanceState == null) {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.single_setting_container, new NavigationOptionFragment())
            .commit();
      } else {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.single_setting_container);
        if(fragment instanceof DefaultLocationFragment){
          ((DefaultLocationFragment) fragment).setListener(this);
        }
      }
    }
  }

  @Override
  public void onSingleSettingClicked(String preferenceKey) {
    // Keys are compared as literal strings; an unknown key only logs an error.
    switch (preferenceKey) {
      case "PREFERENCE_NAVIGATION_OPTION":
        menu.getItem(0).setVisible(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.single_setting_container, new NavigationOptionFragment())
            .commit();
        break;
      case "PREFERENCE_BITPLACES_RECEIVE_PUSH":
        // Opens the system details page for this app through a "package:" URI built from
        // getPackageName(); NEW_TASK starts it in its own task.
        Intent pushIntent = new Intent();
        pushIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:"+getPackageName());
        pushIntent.setData(uri);
        startActivity(pushIntent);
        break;
      case "KEY_REACH_MEASURE":
        menu.getItem(0).setVisible(false);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.single_setting_container, new ReachMeasureFragment())
            .commit();
        break;
      case "PREFERENCE_DEFAULT_LOCATION":
        // Reads the stored location with "" as fallback and passes it in as prefill; the listener
        // is set directly because this is a new instance.
        String currentLocation = PreferencesHelper
            .readString(getString(R.string.KEY_DEFAULT_LOCATION), "", SettingsActivity.this);

        DefaultLocationFragment fragment = new DefaultLocationFragment();
        fragment.setArguments(DefaultLocationFragment.createArguments(currentLocation));
        fragment.setListener(this);
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.single_setting_container, fragment)
            .commit();
        break;
      default:
        Utils.logE("Error", "Something strange happened here...");
        break;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_default_location, menu);
    this.menu = menu;
    // Starts hidden; onNewDefaultLocation shows it after a save, and on tablets
    // DefaultLocationFragment shows it when its field has text.
    menu.getItem(0).setVisible(false);
    return true;
  }

  @Override
  public void onNewDefaultLocation(String location) {
    // Unlike DefaultLocationActivity this does not finish, so the pane stays open with the reset
    // item now visible.
    menu.getItem(0).setVisible(true);
    PreferencesHelper.saveString(getString(R.string.KEY_DEFAULT_LOCATION), location, this);
  }
}
