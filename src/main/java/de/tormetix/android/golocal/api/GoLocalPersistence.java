/*
 * Stores and loads the golocal session key and user id in preferences through PreferencesHelper,
 * under keys read from string resources.
 */
package de.tormetix.android.golocal.api;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class GoLocalPersistence {

    public static String loadSessionKey(Context context) {
        // Passes null as the fallback value for a key that was never saved.
        return PreferencesHelper.readString(context.getString(R.string.KEY_GOLOCAL_SESSION_KEY), null, context);
    }

    public static String loadUserId(Context context) {
        return PreferencesHelper.readString(context.getString(R.string.KEY_GOLOCAL_USER_ID), null, context);
    }

    public static void saveSessionKey(Context context, String sessionKey) {
        PreferencesHelper.saveString(context.getString(R.string.KEY_GOLOCAL_SESSION_KEY), sessionKey, context);
    }

    public static void saveUserId(Context context, String userId) {
        // Storing a user id also sets the account-available flag to true; saving a session key
        // does not, and nothing here clears the flag.
        PreferencesHelper.saveString(context.getString(R.string.KEY_GOLOCAL_USER_ID), userId, context);
        /* save this flag in prefs: */
        PreferencesHelper.saveBoolean(context.getString(R.string.GOLOCAL_ACCOUNT_AVAILABLE), true, context);
    }
}
