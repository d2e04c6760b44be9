/*
 * Supplies the fixed name and version text for the WIPE row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class WipeSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "WIPE";
    }

    @Override
    public String getVersion() {
        return "release 1.7.1";
    }
}
