/*
 * Snapshots app, screen, locale, carrier and identifier data once, in the constructor, into final
 * fields that PayloadBuilder reads. Identifiers are gathered only when the privacy setting is null
 * or not PIO. Each identifier is stored only in hashed form, under keys chosen by the hashing
 * type. The identifier map is wrapped unmodifiable, so the snapshot cannot change after
 * construction.
 */
package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class DeviceInfo {

    final String packageName;
    final String versionName;
    final int versionCode;

    final String screenSize;
    final int screenDpi;
    final int screenLayout;

    final String language;
    final String country;
    final String osVersion;
    final String deviceDescription;
    final String carrier;

    final Map<String, String> uuids;

    public DeviceInfo(Context context, IOLSessionPrivacySetting privacySetting, IOLConfig.HashingTypes hashingType) {
        packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logFailure(e + " when trying to retrieve PackageInfo:" + e.getMessage());
            packageInfo = null;
        }

        if (packageInfo != null) {
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } else {
            versionName = "0.0.0";
            versionCode = -1;
        }

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Width then height in pixels, for example 1080x2340; Locale.US keeps the digits ASCII
        // whatever the default locale is.
        screenSize = String.format(Locale.US, "%sx%s", metrics.widthPixels, metrics.heightPixels);
        screenDpi = metrics.densityDpi;
        Configuration configuration = resources.getConfiguration();
        // Keeps only the size bits, one of the Configuration.SCREENLAYOUT_SIZE_* values, and drops
        // the long-screen and layout-direction bits.
        screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();

        osVersion = Build.VERSION.RELEASE;

        // Six Build values are joined by commas, so a value that itself contains a comma makes the
        // fields ambiguous to split.
        deviceDescription = String.format(Locale.US, "%s,%s,%s,%s,%s,%s",
                Build.MANUFACTURER, Build.MODEL, Build.DEVICE, Build.BRAND, Build.HARDWARE,
                Build.PRODUCT);

        // Reading operator names may throw a SecurityException
        String carrier;
        TelephonyManager manager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator name is preferred. The network operator name is tried only when that
        // result is null or empty, and a SecurityException there leaves the earlier result in
        // place.
        if (manager != null) {
            try {
                carrier = manager.getSimOperatorName();
            } catch (SecurityException e) {
                carrier = null;
                Logger.logFailure(e + " while reading sim operator name: " + e.getMessage());
            }

            if (carrier == null || carrier.length() == 0) {
                try {
                    carrier = manager.getNetworkOperatorName();
                } catch (SecurityException e) {
                    Logger.logFailure(e + " while reading network operator name: " + e.getMessage());
                }
            }
        } else
            carrier = null;
        this.carrier = carrier;

        final Map<String, String> uuids = new HashMap<String, String>();
        // Under PIO every identifier is skipped and the map stays empty.
        if (privacySetting == null || !privacySetting.equals(IOLSessionPrivacySetting.PIO)) {
            String installationId = InstallationIdStore.getInstallationId(context);
            if (installationId != null) {
                putHashed(uuids, "installationId", installationId, hashingType);
            }

            if (isPlayServicesAvailable()) {
                String advertisingIdentifier = AdvertisingIdProvider.getAdvertisingId(context);
                if (advertisingIdentifier != null) {
                    putHashed(uuids, "advertisingIdentifier", advertisingIdentifier, hashingType);
                }

                // The Android id is collected only inside the Play Services branch, and only when
                // the advertising id is null or the debug flag is on.
                if (advertisingIdentifier == null || DebugFlag.isEnabled()) {
                    String reason = DebugFlag.isEnabled() ? "Device ids are enabled and will also be logged."
                            : "Logging device ids because Google Play Services are not available on device.";
                    Logger.logInfo(reason);

                    String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (androidId != null) {
                        putHashed(uuids, "androidId", androidId, hashingType);
                    }
                }
            } else {
                Logger.logDebug("Google Play Services dependency configuration missing. Skip logging Advertising Identifier");
            }
        }
        this.uuids = Collections.unmodifiableMap(uuids);
        this.uuids.size();
    }

    private void putHashed(Map<String, String> uuids, String idKey,
            String value, IOLConfig.HashingTypes hashingType) {
        // The hashing type picks the keys. MD5 stores the MD5 hex under idKey. SHA256 stores a
        // salted SHA-256 hex under idKey plus "SHA256". MD5_SHA256 stores both, so "androidId"
        // yields androidId and androidIdSHA256. Any other type stores nothing.
        switch (hashingType) {
            default:
                return;
            case MD5:
                uuids.put(idKey, HashUtils.md5Hex(value));
                return;
            case SHA256:
                uuids.put(idKey + "SHA256", HashUtils.saltedSha256Hex(value));
                return;
            case MD5_SHA256:
                uuids.put(idKey, HashUtils.md5Hex(value));
                uuids.put(idKey + "SHA256", HashUtils.saltedSha256Hex(value));
        }
    }

    // Accessing the class fails when the Play Services dependency is missing
    private boolean isPlayServicesAvailable() {
        try {
            int gplayServices = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }
}
