/*
 * Shows the settings list from an XML resource, keeps the four known entries' summaries in step
 * with stored values, and routes taps. onCreate points the preference manager at a private named
 * store, registers a change listener, then runs the four keys through it once so summaries start
 * filled. On tablets a tap only hands the key to the host activity; on phones it opens a dedicated
 * screen or the system app-details page. The listener stays registered until onDestroy.
 */
package de.tormetix.android.main.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompatDividers;

import de.tormetix.android.R;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class SettingsFragment extends PreferenceFragmentCompatDividers {

    /**
     * These keys must match the keys in the preferences XML, since tap routing and summary updates
     * both switch on them.
     */
    public static final String SETTINGS_KEY_REACH_MEASURE = "KEY_REACH_MEASURE";
    public static final String KEY_BITPLACES_RECEIVE_PUSH = "PREFERENCE_BITPLACES_RECEIVE_PUSH";
    public static final String KEY_DEFAULT_LOCATION = "PREFERENCE_DEFAULT_LOCATION";
    public static final String KEY_NAVIGATION_OPTION = "PREFERENCE_NAVIGATION_OPTION";
    private OnSingleSettingClickListener onSingleSettingClickListener;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private Context context;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defines where to store the values used in SettingsFragment
        PreferenceManager manager = getPreferenceManager();
        // Set shared preferences name
        manager.setSharedPreferencesName("gs_shared_preferences");
        // Set shared preferences private mode
        manager.setSharedPreferencesMode(Context.MODE_PRIVATE);
        // The listener must exist before setCurrentValues, which calls it directly.
        setListener();
        setCurrentValues();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreatePreferencesFix(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.preferences);
        setDividerPreferences(16);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.context = activity;
        // Fails at attach if the host cannot take tablet click callbacks, so the cast below cannot
        // fail.
        if (!(activity instanceof OnSingleSettingClickListener)) {
            throw new RuntimeException(activity.toString()
                    + " must implement OnSingleSettingClickListener");
        }
        onSingleSettingClickListener = (OnSingleSettingClickListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment stops calling into the old activity;
        // onPreferenceTreeClick checks for null.
        onSingleSettingClickListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setListener so later changes no longer update this
        // fragment's entries.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        //If tablet detail pane has to be initialized, else startactivity
        if (Utils.isTablet(context)) {
            if (onSingleSettingClickListener != null) {
                onSingleSettingClickListener.onSingleSettingClicked(preference.getKey());
            }
            // On tablets the host has been told the key and the tap is reported as not handled
            // here.
            return false;
        } else {
            // Keys not listed fall through to return false.
            switch (preference.getKey()) {
                case KEY_NAVIGATION_OPTION:
                    startActivity(new Intent(getContext(), NavigationOptionActivity.class));
                    return true;
                case SETTINGS_KEY_REACH_MEASURE:
                    startActivity(new Intent(getContext(), ReachMeasureActivity.class));
                    return true;
                case KEY_BITPLACES_RECEIVE_PUSH:
                    openAppNotificationSettings();
                    return true;
                case KEY_DEFAULT_LOCATION:
                    startActivity(new Intent(getContext(), DefaultLocationActivity.class));
                    return true;
            }
        }
        return false;
    }

    private void openAppNotificationSettings() {
        Intent intent = new Intent();
        // Opens the system details page for this app, named by a package: URI, in a new task.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        startActivity(intent);
    }

    private void setListener() {
        // The lambda ignores the store it receives, finds the preference by key and rebuilds its
        // summary from values read through PreferencesHelper.
        listener = (sharedPrefs, key) -> {
            Preference preference = findPreference(key);
            setSummary(preference, key);
        };

        SharedPreferences currentPrefs = getPreferenceManager().getSharedPreferences();
        currentPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    private void setCurrentValues() {
        // This store is only passed as an argument the listener never reads; the four calls just
        // seed each summary.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("BACKGROUND_ACCOUNT", Context.MODE_PRIVATE);
        listener.onSharedPreferenceChanged(sharedPreferences, KEY_NAVIGATION_OPTION);
        listener.onSharedPreferenceChanged(sharedPreferences, SETTINGS_KEY_REACH_MEASURE);
        listener.onSharedPreferenceChanged(sharedPreferences, KEY_BITPLACES_RECEIVE_PUSH);
        listener.onSharedPreferenceChanged(sharedPreferences, KEY_DEFAULT_LOCATION);
    }


    /**
     * value is a preference key; keys outside the four constants leave the summary unchanged.
     */
    private void setSummary(Preference preference, String value) {
        switch (value) {
            case KEY_NAVIGATION_OPTION:
                // Shows the stored navigation option, or the car option's text when none is
                // stored.
                preference.setSummary(PreferencesHelper.readString(getString(R.string.KEY_NAVIGATION_OPTION), getString(R.string.nav_option_car), getContext()));
                break;
            case SETTINGS_KEY_REACH_MEASURE:
                // Reads the reach setting with a default of true and turns the boolean into
                // display text.
                preference.setSummary(BooleanStringConverter.convertBoolToSummary(PreferencesHelper.readBoolean(getString(R.string.SETTINGS_KEY_REACH_MEASURE), true, getContext())));
                break;
            case KEY_BITPLACES_RECEIVE_PUSH:
                // A single space keeps the summary line present but blank.
                preference.setSummary(" ");
                break;
            case KEY_DEFAULT_LOCATION:
                String defaultLocationAddress = PreferencesHelper.readString(getString(R.string.KEY_DEFAULT_LOCATION), null, getContext());
                // With no stored address the generic summary text is shown instead.
                preference.setSummary((defaultLocationAddress == null ? getContext().getString(R.string.default_location_summary) : defaultLocationAddress));
                break;
            default:
        }

    }

    /**
     * The host activity implements this to get the tapped key on tablets.
     */
    public interface OnSingleSettingClickListener {
        public void onSingleSettingClicked(String settingKey);
    }
}
