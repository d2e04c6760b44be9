/*
 * Hosts the SDK settings screen. onCreate places a CdSdkSettingsFragment into the window's content
 * view, and every onStart asks CleverDialerSdk to show the onboarding overlay, passing whether SDK
 * usage has already been accepted.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.evlavo.cdand.sdk.CleverDialerSdk;
import de.evlavo.cdand.sdk.controller.CdSdkSettingsFragment;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;

/**
 * Default CDSDK settings activity, allows settings
 */
public class CdSdkSettingsActivity extends AppCompatActivity {


    public void addSettingsFragment() {
        addSettingsFragment(android.R.id.content, new CdSdkSettingsFragment());
    }

    public void addSettingsFragment(int containerId, CdSdkSettingsFragment fragment) {
        // replace rather than add, so a fragment already in the container is swapped out and not
        // stacked under the new one.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSettingsFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        CleverDialerSdk.showOnboardingOverlay(this, PreferencesManager_.getInstance_(this).isCdSdkUsageAccepted());
    }
}
