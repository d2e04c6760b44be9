/*
 * A name and version pair, shown as one row in SdkInfoAdapter's list.
 */
package de.tormetix.android.main.information.godmode;

public interface SdkInfo {

    String getName();

    String getVersion();
}
