/*
 * Supplies the fixed name and version text for the Map & Route row of the SDK list.
 */
package de.tormetix.android.main.information.godmode.sdk;

import de.tormetix.android.main.information.godmode.SdkInfo;

public class MapAndRouteSdkInfo implements SdkInfo {

    @Override
    public String getName() {
        return "Map & Route";
    }

    @Override
    public String getVersion() {
        return "release 8.3.4";
    }
}
