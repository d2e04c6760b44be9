/*
 * Supplies the fixed name and version text for the Fabric row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class FabricSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "Fabric";
    }

    @Override
    public String getVersion() {
        return "release 1.4.4";
    }
}
