package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

/**
 * Hard-coded version text. Update it when the Peltezo SDK changes.
 */
public class PeltezoSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "Peltezo";
    }

    @Override
    public String getVersion() {
        return "release 1.4.0";
    }
}
