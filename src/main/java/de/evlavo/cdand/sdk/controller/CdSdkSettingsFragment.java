/*
 * Builds the SDK's settings screen from a preference XML and keeps it current. It hides parts for
 * unsupported features and enables feature categories only once usage is accepted and mandatory
 * permissions are granted. onCreatePreferences fetches the shared helpers and calls setUp, which
 * inflates the screen, prunes it, wires listeners and runs refresh; refresh runs again on every
 * resume and whenever the permission subscription reports a relevant change. Toggle changes and
 * clicks are reported as settings events, and the spam-list entry starts a background update whose
 * task is kept so onStop can cancel it.
 */
package de.evlavo.cdand.sdk.controller;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import de.evlavo.cdand.model.db.SpamNumberDatabase;
import de.evlavo.cdand.sdk.CleverDialerSdk;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.activity.AlertOverlayActivity;
import de.evlavo.cdand.sdk.controller.receiver.SpamNumberUpdateReceiver;
import de.evlavo.cdand.sdk.model.api.ApiClient_;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.utils.PermissionUtils;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;
import de.evlavo.cdand.util.AbstractPermissionUtils;

import java.io.IOException;
import java.text.DateFormat;

import org.joda.time.DateTime;

public class CdSdkSettingsFragment extends PreferenceFragmentCompat {

    private CoreFeatureHelper mCoreFeatureHelper;
    private FeatureAwareTextManager mFeatureAwareTextManager;
    private PermissionUtils mPermissionUtils;
    private PreferencesManager mPreferencesManager;
    /**
     * Holds only the most recently started spam-list update; an earlier task is no longer
     * referenced once a new one replaces it.
     */
    private AsyncTask mUpdateSpamListTask;

    /**
     * The activation category is dropped only when mandatory permissions and the overlay-window
     * permission are both granted. Otherwise its title and button summary come from the
     * feature-aware texts, and the button opens the onboarding overlay with the current acceptance
     * flag.
     */
    private void initActivationHint(boolean cdSdkUsageAccepted, boolean allPermissionsGranted, PreferenceCategory prefCategory) {
        if (allPermissionsGranted && AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(getActivity())) {
            getPreferenceScreen().removePreference(prefCategory);
        } else {
            prefCategory.setTitle(mFeatureAwareTextManager.getPrefCategoryTitleActivationResId());
            Preference activationButton = findPreference(getString(R.string.cd_sdk_pref_activation));
            activationButton.setSummary(mFeatureAwareTextManager.getPrefSummaryActivationResId());
            activationButton.setOnPreferenceClickListener( __ -> {
                CleverDialerSdk.showOnboardingOverlay(getActivity(), cdSdkUsageAccepted);
                return true;
            });
        }
    }

    private void refresh() {
        boolean cdSdkUsageAccepted = mPreferencesManager.isCdSdkUsageAccepted();
        // Short-circuits to false while usage is not accepted, so feature categories stay disabled
        // even if every permission is granted.
        boolean allPermissionsGranted = cdSdkUsageAccepted && !mPermissionUtils.isAnyMandatoryPermissionMissing(getActivity());

        // Adjust activation button and hint depending on permission-state and cdSdkUsageAccepted
        PreferenceCategory prefCategory = (PreferenceCategory) findPreference(getString(R.string.cd_sdk_pref_category_activation));
        // The category is null once initActivationHint has removed it in an earlier refresh, so
        // the hint does not come back while this fragment's screen exists.
        if (prefCategory != null) {
            initActivationHint(cdSdkUsageAccepted, allPermissionsGranted, prefCategory);
        }

        // Disable all feature settings if no core-permissions granted
        for (CoreFeatureHelper.CoreFeature feature : mCoreFeatureHelper.getFeatures()) {
            // Categories removed as unsupported are found as null and skipped by
            // updateEnabledState. Several features share a category key, so the same category can
            // be set more than once, always with the same value.
            updateEnabledState(feature.getPrefCategoryKey(), allPermissionsGranted);
        }

        if (mCoreFeatureHelper.getFeatureSpamProtection().isSupported()) {
            updateSpamProtectionPreference();
        }
        if (mCoreFeatureHelper.getFeatureAddressBookAccess().isSupported()) {
            updateAddressBookPreference();
        }
    }

    /**
     * Spam protection and caller ID lose their whole category. Other features share a category
     * with other features, so only their toggle is taken out, and only when both the category and
     * the toggle are still present.
     */
    private void removeIfUnsupported(CoreFeatureHelper.CoreFeature feature) {
        if (!feature.isSupported()) {
            PreferenceCategory category = (PreferenceCategory) findPreference(getString(feature.getPrefCategoryKey()));
            if (Label.SPAM_PROTECTION.equals(feature.getName()) || Label.CALLER_ID.equals(feature.getName())) {
                if (category != null) {
                    // Remove the whole category for spam-protection and caller-id
                    getPreferenceScreen().removePreference(category);
                }
            } else {
                // Otherwise just remove the toggle-button of the feature
                Preference pref = findPreference(feature.getPrefEnabledKey());
                if (category != null && pref != null) {
                    category.removePreference(pref);
                }
            }
        }
    }

    private void sendSettingsChangedEvent(boolean enabled, Label settingLabel) {
        // Maps the new toggle state to an ACTIVATED or DEACTIVATED action for the given feature
        // label.
        sendSettingsEvent(enabled ? Action.ACTIVATED : Action.DEACTIVATED, settingLabel);
    }

    private void sendSettingsEvent(Action action, Label settingLabel) {
        EventBroadcaster_.getInstance_(getActivity()).sendSettingsEvent(action, settingLabel);
    }

    /**
     * Returning true lets the new value be persisted after the event is sent. A feature whose
     * toggle was removed is not found here and gets no listener.
     */
    private void setOnChangeListener(String prefEnabledKey, Label settingLabel) {
        TwoStatePreference preference = findPreference(prefEnabledKey);
        if (preference != null) {
            preference.setOnPreferenceChangeListener((__, newValue) -> {
                sendSettingsChangedEvent((Boolean) newValue, settingLabel);
                return true;
            });
        }
    }

    private void updateAddressBookPreference() {
        TwoStatePreference preference = findPreference(mCoreFeatureHelper.getFeatureAddressBookAccess().getPrefEnabledKey());

        // Permission is read once per refresh and captured by the click listener below, so a grant
        // made while the screen stays resumed is seen only at the next refresh.
        boolean havePermission = AbstractPermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS);
        // A toggle left on after READ_CONTACTS was revoked is switched off. setChecked does not
        // run the change listener, so the DEACTIVATED event is sent here explicitly.
        if (preference.isChecked() && !havePermission) {
            preference.setChecked(false);
            sendSettingsChangedEvent(false, Label.ADDRESS_BOOK_ACCESS);
        }

        // The click is always reported as handled; the overlay asking for the contacts permission
        // opens only when the permission is missing.
        preference.setOnPreferenceClickListener(__ -> {
            if (!havePermission) {
                AlertOverlayActivity.openAlertOverlay(getActivity(), AlertOverlayActivity.AlertType.PERMISSION_READ_CONTACTS);
            }
            return true;
        });
    }

    private void updateEnabledState(@StringRes int prefCategoryKey, boolean enabled) {
        Preference pref = findPreference(getString(prefCategoryKey));
        if (pref != null) {
            pref.setEnabled(enabled);
        }
    }

    /**
     * Rebuilds the spam-list entry's title, summary and click handler. It runs on each refresh and
     * again after every update finishes, which restores the title and the handler.
     */
    private void updateSpamProtectionPreference() {
        final Preference prefSpamListUpdate = findPreference(getString(R.string.cd_sdk_pref_spam_list_update));
        prefSpamListUpdate.setTitle(getString(R.string.cd_sdk_pref_title_spam_list_update));

        String summaryUpdate = getString(R.string.cd_sdk_pref_summary_spam_list_empty);
        long lastUpdate = mPreferencesManager.getLastSpamNumberUpdate().getMillis();
        // A stored time of epoch zero (0 ms) leaves the empty-list summary. Any later time shows
        // the formatted date, and when the stored size is above zero that size is added on a
        // second line.
        if (lastUpdate > new DateTime(0).getMillis()) {
            summaryUpdate = getString(R.string.cd_sdk_pref_summary_spam_list_update, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(lastUpdate));
            int listSize = mPreferencesManager.getSpamListSize();
            if (listSize > 0) {
                summaryUpdate += "\n" + getString(R.string.cd_sdk_pref_summary_spam_list_size, listSize);
            }
        }
        prefSpamListUpdate.setSummary(summaryUpdate);

        prefSpamListUpdate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onPreferenceClick(Preference preference) {
                sendSettingsEvent(Action.UPDATE, mCoreFeatureHelper.getFeatureSpamProtection().getName());
                // Removing the handler while the update runs stops repeated clicks from starting
                // parallel updates. The handler comes back only through
                // updateSpamProtectionPreference in onPostExecute.
                prefSpamListUpdate.setOnPreferenceClickListener(null);
                prefSpamListUpdate.setTitle(getString(R.string.cd_sdk_pref_spam_list_updating_status));

                mUpdateSpamListTask = new AsyncTask() {
                    @Override
                    public Object doInBackground(Object[] params) {
                        // An IOException is returned as the result instead of thrown, so it
                        // reaches onPostExecute on the UI thread and is shown as a toast; null
                        // means success.
                        try {
                            SpamNumberUpdateReceiver.updateSpamNumbers(SpamNumberDatabase.getInstance(getActivity()).spamNumberDao(), ApiClient_.getInstance_(getActivity()), mPreferencesManager);
                        } catch (IOException e) {
                            return e;
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        // Runs after success or failure, so the summary shows whatever update time
                        // and size are stored by then.
                        updateSpamProtectionPreference();
                        if (o instanceof IOException) {
                            Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                }.execute();

                return true;
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // All four helpers must be assigned before setUp, because setUp and the refresh it ends
        // with use them.
        mPermissionUtils = PermissionUtils_.getInstance_(getActivity());
        mCoreFeatureHelper = CoreFeatureHelper_.getInstance_(getActivity());
        mPreferencesManager = PreferencesManager_.getInstance_(getActivity());
        mFeatureAwareTextManager = FeatureAwareTextManager_.getInstance_(getActivity());
        setUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates acceptance and permissions each time the screen returns to the foreground.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only when the subscription reports a relevant permission change.
        mPermissionUtils.subscribeIfRelevant( relevant -> {
            if (relevant) {
                refresh();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUpdateSpamListTask != null) {
            // cancel(false) does not interrupt a running update, but AsyncTask then skips
            // onPostExecute, so no preference or toast is touched after the fragment stops.
            mUpdateSpamListTask.cancel(false);
        }
    }

    public void setUp() {
        // The XML must be inflated first because every lookup below depends on it. Unsupported
        // features are pruned before listeners are attached, so removed toggles get none.
        addPreferencesFromResource(R.xml.cd_sdk_preferences_screen);
        for (CoreFeatureHelper.CoreFeature feature : mCoreFeatureHelper.getFeatures() ) {
            removeIfUnsupported(feature);
            setOnChangeListener(feature.getPrefEnabledKey(), feature.getName());
        }

        Preference troubleshooting = findPreference(getString(R.string.cd_sdk_pref_troubleshooting));
        troubleshooting.setSummary(getActivity().getString(mFeatureAwareTextManager.getPrefSummaryTroubleshootingResId()));
        troubleshooting.setOnPreferenceClickListener(__ -> {
            sendSettingsEvent(Action.CLICK, Label.TROUBLESHOOTING);
            return true;
        });

        refresh();
    }
}
