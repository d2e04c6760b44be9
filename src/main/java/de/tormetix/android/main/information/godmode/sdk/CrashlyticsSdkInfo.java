/*
 * Supplies the fixed name and version text for the Crashlytics row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class CrashlyticsSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "Crashlytics";
    }

    @Override
    public String getVersion() {
        return "release 2.9.5";
    }
}
