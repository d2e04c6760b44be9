/*
 * Supplies the fixed name and version text for the XDAT2 row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class Xdat2SdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "XDAT2";
    }

    @Override
    public String getVersion() {
        return "release 0.7.3";
    }
}
