/*
 * Supplies the fixed name and version text for the Permissions row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class PermissionsSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "Permissions";
    }

    @Override
    public String getVersion() {
        return "release 1.0";
    }
}
