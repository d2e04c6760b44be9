/*
 * Supplies the app's mandatory permission list and request helpers on top of
 * AbstractPermissionUtils. The mandatory set grows with the platform version, and the contacts
 * request uses its own request code. A system alert window listener is stored only on versions the
 * base class reports as affected. The observation timer then receives whatever listener is stored,
 * which is null if none was kept.
 */
package de.evlavo.cdand.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import de.evlavo.cdand.util.AbstractPermissionUtils;

import org.apache.commons.lang3.ArrayUtils;

public class PermissionUtils
        extends AbstractPermissionUtils
{
    public static final int             SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST  = 345;

    public static final int             READ_CONTACTS_PERMISSION_REQUEST        = 234;

    private ISystemAlertWindowPermissionListener listener;

    @Override
    public String[] getMandatoryPermissions() {

        String[] permissions = new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.PROCESS_OUTGOING_CALLS };

        // From Android P (API 28) up, the array gains READ_CALL_LOG, giving three entries instead
        // of two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = ArrayUtils.add(permissions, Manifest.permission.READ_CALL_LOG);
        }

        return permissions;
    }

    public void requestContactsPermission(final Activity context) {
        request(context, new String[] { Manifest.permission.READ_CONTACTS }, READ_CONTACTS_PERMISSION_REQUEST);
    }

    public void startTimerToObserveSystemAlertWindowPermissionState(final Context context) {
        AbstractPermissionUtils.startTimerToObserveSystemAlertWindowPermissionState(context, listener);
    }

    public void subscribeIfRelevant(final ISystemAlertWindowPermissionListener listener) {
        if (isVersionAffectedBySystemAlertWindowBug()) {
            this.listener = listener;
        }
    }
}
