// Stand-in of the preference-fix library's PreferenceFragmentCompatDividers (built on android.support only) for the old settings list: androidx's PreferenceFragmentCompat, which draws the dividers itself.
package com.takisoft.fix.support.v7.preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public abstract class PreferenceFragmentCompatDividers extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferencesFix(savedInstanceState, rootKey);
    }

    public abstract void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey);

    public void setDividerPreferences(int flags) {
    }
}
