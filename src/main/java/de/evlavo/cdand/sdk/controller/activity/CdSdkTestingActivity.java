/*
 * Shows the testing fragment as the entire content of the screen.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.evlavo.cdand.sdk.controller.CdSdkTestingFragment_;

/**
 * Testing screen of the SDK: hosts the list of mocked contacts.
 */
public class CdSdkTestingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreate the framework restores the fragment itself, so a new one is placed only
        // when there is no saved state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, CdSdkTestingFragment_.builder().build()).commit();
        }
    }
}
