package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

/**
 * Hard-coded version text. Update it when the DaltaLix SDK changes.
 */
public class DaltalixSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "DaltaLix";
    }

    @Override
    public String getVersion() {
        return "release 1.1.5.1";
    }
}
