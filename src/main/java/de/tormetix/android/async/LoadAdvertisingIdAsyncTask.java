/*
 * Looks up the device advertising ID through Google Play services in the background and stores it
 * in preferences under the advertising_id key. Lookup errors are printed and swallowed, and the
 * task returns nothing.
 */
package de.tormetix.android.async;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import de.tormetix.android.R;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class LoadAdvertisingIdAsyncTask extends AbstractStartupAsyncTask<Void> {

    @Override
    protected Void doInBackground(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // A blocking Play services call, which is why it runs off the main thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String adId = null;
        try {
            // If the lookup failed, adInfo is still null, this call throws, and the catch below
            // means no value is saved.
            adId = adInfo.getId();
            PreferencesHelper.saveString(context.getString(R.string.advertising_id), adId, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
