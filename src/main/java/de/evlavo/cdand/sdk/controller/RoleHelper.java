/*
 * Checks and requests the Android call screening role. shouldRequestRoleCallScreening tells
 * whether to ask, and requestRoleCallScreening launches the system request, whose result returns
 * to the calling activity.
 */
package de.evlavo.cdand.sdk.controller;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Helper class for dealing with the call screening role via RoleManager. */
public final class RoleHelper {
  private RoleHelper() {}

  /**
   * Precondition: API 29 or higher, as no version check is made here. The outcome arrives in the
   * activity's onActivityResult under requestCode.
   */
  public static void requestRoleCallScreening(Activity activity, int requestCode) {
    RoleManager roleManager = (RoleManager) activity.getSystemService(Context.ROLE_SERVICE);
    Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    activity.startActivityForResult(intent, requestCode);
  }

  public static boolean shouldRequestRoleCallScreening(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      // RoleManager is only available for API 29+
      return false;
    }

    RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
    // True only when the role exists on this device and the app does not hold it yet.
    return roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING)
        && !roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
  }
}
