package de.evlavo.cdand.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests of the SDK. Subclasses name the mandatory permissions.
 */
public abstract class AbstractPermissionUtils {

    /**
     * Request code of {@link #requestMandatoryPermissions(Activity)}.
     */
    public static final int MANDATORY_PERMISSIONS_REQUEST = 111;

    private static final long OBSERVE_INTERVAL_MS = 500;
    private static final int OBSERVE_MAX_TICKS = 120;

    /**
     * Told when the draw-over permission turns granted while it is observed.
     */
    public interface ISystemAlertWindowPermissionListener {
        void onSystemAlertWindowPermissionChanged(boolean relevant);
    }

    public abstract String[] getMandatoryPermissions();

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSystemAlertWindowPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Polls the draw-over permission for a minute and tells the listener once it is granted.
     */
    public static void startTimerToObserveSystemAlertWindowPermissionState(final Context context, final ISystemAlertWindowPermissionListener listener) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private int ticks = 0;

            @Override
            public void run() {
                if (isSystemAlertWindowPermissionGranted(appContext)) {
                    if (listener != null) {
                        listener.onSystemAlertWindowPermissionChanged(true);
                    }
                } else if (++ticks < OBSERVE_MAX_TICKS) {
                    handler.postDelayed(this, OBSERVE_INTERVAL_MS);
                }
            }
        }, OBSERVE_INTERVAL_MS);
    }

    public String[] getMissingMandatoryPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : getMandatoryPermissions()) {
            if (!isPermissionGranted(context, permission)) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    public boolean isAnyMandatoryPermissionMissing(Context context) {
        return getMissingMandatoryPermissions(context).length > 0;
    }

    public void requestMandatoryPermissions(Activity activity) {
        request(activity, getMissingMandatoryPermissions(activity), MANDATORY_PERMISSIONS_REQUEST);
    }

    public void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when a permission was denied and the system will not ask again, so only the app's
     * settings page can grant it.
     */
    public boolean shouldOpenSettings(String[] permissions, int[] grantResults, Activity activity) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Android 8.0 and 8.1 report the draw-over permission late after it was granted in settings.
     */
    public boolean isVersionAffectedBySystemAlertWindowBug() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }
}
