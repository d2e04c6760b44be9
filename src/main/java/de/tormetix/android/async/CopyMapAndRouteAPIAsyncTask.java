/*
 * Copies the map and routing data resources to external storage once per data version, tracked by
 * an integer in preferences. It runs only while the stored number is below
 * COPY_MAP_AND_ROUTE_API_VERSION, then records that version so later startups skip it.
 */
package de.tormetix.android.async;

import android.content.Context;

import de.tormetix.android.R;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.map.init.SdCardUpdater;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.io.File;

public class CopyMapAndRouteAPIAsyncTask extends AbstractStartupAsyncTask<Void>{

    private static final int COPY_MAP_AND_ROUTE_API_VERSION = 2;

    @Override
    protected Void doInBackground(Context context) {
        // Example: a stored 0 (the default when unset) or 1 triggers the copy; a stored 2 skips
        // it.
        if(PreferencesHelper.readInt(context.getString(R.string.copy_map_and_route_api_version), 0, context) < COPY_MAP_AND_ROUTE_API_VERSION) {
            File configFolder = ExternalFilePaths.getMapSuiteMobileConfigAndCacheDir();
            // The update is pointed at the parent of the config folder, not the folder itself.
            String path = configFolder.getParent();
            if(configFolder.isDirectory()) {
                try {
                    SdCardUpdater.doDataResourceUpdate(path, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                configFolder.mkdir();
                // Unlike the branch above, this call is not wrapped, so an unchecked exception
                // leaves before the version is saved.
                SdCardUpdater.doDataResourceUpdate(path, context);
            }
        }
        // Also reached after a caught failure above, so that failed copy is not retried.
        PreferencesHelper.saveInt(context.getString(R.string.copy_map_and_route_api_version),COPY_MAP_AND_ROUTE_API_VERSION, context);
        return null;
    }
}
