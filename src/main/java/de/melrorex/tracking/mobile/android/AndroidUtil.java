/*
 * Static helpers wrap Android system services for location, connectivity, permissions and package
 * data. Each helper fetches its service from the given Context and returns null or false, instead
 * of throwing, when no service comes back. Network queries go through hasNetworkStatePermission,
 * whose answer is cached in a static field for the whole process, so getActiveNetworkInfo and
 * isNetworkConnected depend on the first Context that was checked.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

public abstract class AndroidUtil {
    /**
     * Both criteria are set up once in the static block below and shared by every caller;
     * getBestProvider only reads them.
     */
    public static final Criteria fineCriteria = new Criteria();
    public static final Criteria coarseCriteria = new Criteria();
    /**
     * Null means not yet checked. After the first hasNetworkStatePermission call it holds that
     * answer for the life of the process, and nothing here resets it.
     */
    public static Boolean networkStatePermitted = null;
    public static Boolean permissionCache = null;

    static {
        fineCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        coarseCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
    }

    public static void removeLocationUpdates(Context context, LocationListener listener) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Updates arrive on the main looper whatever thread calls this. Per the LocationManager
     * signature, l is the minimum time in milliseconds and f the minimum distance in meters
     * between updates. Does nothing if no location service is returned.
     */
    public static void requestLocationUpdates(String bestFineProvider, Context context,
            LocationListener listener, long l, float f) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.requestLocationUpdates(bestFineProvider, l, f, listener, Looper.getMainLooper());
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Without the network state permission getActiveNetworkInfo yields null, so this reports
        // false rather than failing.
        return info != null && info.isConnected();
    }

    public static boolean hasPermission(Context context, String locationPermission) {
        return checkPermission(context, locationPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks against this process's own pid and uid, so the answer is for the running app itself.
     */
    public static int checkPermission(Context context, String locationPermission) {
        return context.checkPermission(locationPermission,
                android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static boolean hasNetworkStatePermission(Context context) {
        // the result is cached after the first check
        hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        if (networkStatePermitted == null) {
            networkStatePermitted = hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        }
        return networkStatePermitted;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static String getBestFineProvider(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers, so null comes back when no matching
        // provider is enabled as well as when there is no location service.
        return locationManager != null ? locationManager.getBestProvider(fineCriteria, true) : null;
    }

    public static String getBestCoarseProvider(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null ? locationManager.getBestProvider(coarseCriteria, true) : null;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo ret = null;
        if (hasNetworkStatePermission(context)) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                ret = connectivity.getActiveNetworkInfo();
            }
        }
        return ret;
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo ret = null;
        if (packageManager != null) {
            try {
                // Flags of 0 request only the basic package data; a missing package is swallowed
                // and yields null.
                ret = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return ret;
    }
}
