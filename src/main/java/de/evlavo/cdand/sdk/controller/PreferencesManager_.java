/*
 * Subclass of PreferencesManager that exposes one shared instance. The first getInstance_ call
 * builds it with the application context and creates the Preferences_ store that every accessor
 * reads through. Later calls return the same object and ignore their context argument.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferencesManager_
    extends PreferencesManager
{

    private Context context_;
    private Object rootFragment_;
    private static PreferencesManager_ instance_;

    private PreferencesManager_(Context context) {
        context_ = context;
    }

    private PreferencesManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PreferencesManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PreferencesManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Without this assignment, every accessor in PreferencesManager would dereference a null
        // store.
        mPreferences = new Preferences_(context_);
    }

}
