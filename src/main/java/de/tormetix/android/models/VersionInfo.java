/*
 * Works out whether the app changed version since a version number was last saved to preferences,
 * by comparing it with a fixed current version. A fresh install counts as not an update.
 */
package de.tormetix.android.models;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class VersionInfo {

    private String firstTimeUserKey;
    private String appVersionKey;

    private Context context;

    /**
     * Resolves the preference keys from string resources once, so every later read and write uses
     * the same keys.
     */
    public VersionInfo(Context ctx) {
        this.context = ctx;

        appVersionKey = ctx.getString(R.string.KEY_APP_VERSION);
        firstTimeUserKey = ctx.getString(R.string.KEY_FIRST_TIME_USER);
    }

    public boolean isUpdate() {
        int currentVersion = getCurrentVersion();
        int oldVersion = getOldVersion();
        boolean firstTimeOpen = PreferencesHelper.readBoolean(firstTimeUserKey, true, context);

        // Example: a stored version of 0 with the first-time flag unset (it defaults to true)
        // gives false. A stored 0 with the flag set to false gives true, because the constant is
        // greater than 0.
        boolean isFirstInstallation = oldVersion == 0 && firstTimeOpen;

        Utils.logE("currentVersion: ", currentVersion + "");
        Utils.logE("oldVersion: ", oldVersion + "");

        if (isFirstInstallation) {
            boolean isUpdate = false;
            Utils.logE("isFirstInstallation: ", "isUpdate: " + isUpdate);
            return isUpdate;
        } else {
            boolean isUpdate = currentVersion > oldVersion;
            Utils.logE("currentVersion > oldVersion: ", "isUpdate: " + isUpdate);
            return isUpdate;
        }
    }

    /**
     * Until this saves the constant, isUpdate returns true on every call whenever the stored
     * version is below it.
     */
    public void updateOldVersionToCurrentVersion() {
        PreferencesHelper.saveInt(appVersionKey, 6916, context);
    }

    public int getOldVersion() {
        return PreferencesHelper.readInt(appVersionKey, 0, context);
    }

    public int getCurrentVersion() {
        return 6916;
    }
}
