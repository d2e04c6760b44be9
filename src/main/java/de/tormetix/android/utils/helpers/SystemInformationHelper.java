package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Facts about the app and the device that the ad server URLs and web links carry.
 */
public class SystemInformationHelper {

    /** The app's name as the ad servers know it (its package). */
    public static String getApplicationName() {
        return "de.tormetix.android";
    }

    /** The installed version name, or "" when the package can't be read. */
    public static String getApplicationVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Width and height of the display in pixels. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** True when the device can place phone calls. */
    public static boolean getDeviceTelephonyState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
