/*
 * Hosts one bottom-aligned onboarding overlay inside a frame layout and turns its back presses,
 * background clicks and link clicks into closing, event and settings actions. Subclasses must
 * assign the frame layout and the four helper fields before these methods run, since they are
 * dereferenced without null checks. Closing is two-step: close() clears keepActivity and asks the
 * overlay to close, and the overlay's closeOverlay callback then finishes the activity unless
 * keepActivity was set again. Results from the role request and the runtime permission dialog come
 * back through onActivityResult and onRequestPermissionsResult and end in the abstract hooks
 * onRoleCallScreeningRequestComplete and onPermissionRequestComplete. tearDown runs from both
 * finish() and onDestroy(), so the notification cancel can run twice.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.controller.OnboardingHelper;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.controller.RoleHelper;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.utils.PermissionUtils;
import de.evlavo.cdand.sdk.view.overlay.BaseBottomAlignedOverlay;
import de.evlavo.cdand.sdk.view.overlay.OverlayView;
import de.evlavo.cdand.sdk.view.overlay.OverlayViewListener;
import de.evlavo.cdand.sdk.view.overlay.onboarding.AbstractAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.ActivationOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DrawOverPermissionOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.IAlertOverlayListener;
import de.evlavo.cdand.util.AbstractPermissionUtils;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractOnboardingActivity extends AppCompatActivity implements OverlayViewListener, IAlertOverlayListener {
    /**
     * Request code passed to RoleHelper and matched in onActivityResult to tell the role result
     * apart from the overlay-permission result.
     */
    private static final int ROLE_CALL_SCREENING_REQUEST = 456;

    protected FrameLayout mFrameLayout;

    protected PreferencesManager mPrefManager;

    protected PermissionUtils mPermissionUtils;

    protected EventBroadcaster mEventBroadcaster;

    protected OnboardingHelper mOnboardingHelper;

    protected BaseBottomAlignedOverlay mOverlayView;
    /**
     * When true, the overlay can close without finishing the activity, so it stays alive to
     * receive a permission result; close() resets it to false.
     */
    protected boolean keepActivity;

    /**
     * Wall-clock time of the last role request in milliseconds; stays 0 until
     * requestRoleCallScreening runs, which both the 200 ms check and
     * shouldRequestRoleCallScreening rely on.
     */
    private long roleCallScreeningRequestStartTime;

    /**
     * Scopes the settings screen to this app through a "package:" URI, so the system opens this
     * app's page for the given action.
     */
    private Intent generateOpenSettingsIntent(String actionName) {
        return new Intent(actionName, Uri.parse("package:" + getPackageName()));
    }

    private void openSettings(String actionName) {
        startActivity(generateOpenSettingsIntent(actionName));
    }

    /**
     * keepActivity is cleared first so the closeOverlay callback finishes the activity; without an
     * overlay there is no callback, so the activity finishes directly.
     */
    public void close() {
        keepActivity = false;

        if (mOverlayView != null)
            mOverlayView.close();
        else
            finish();
    }

    @Override
    public void closeOverlay(OverlayView view) {
        // Finishes only when keepActivity is false, which lets a subclass hide the overlay while a
        // permission dialog is still pending.
        if (!keepActivity)
            finish();
    }

    @Override
    public void finish() {
        // tearDown runs before super.finish() so the notification cancel happens even when the
        // activity ends through finish().
        tearDown();

        super.finish();
    }

    public boolean isSystemAlertWindowPermissionGranted() {
        return AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ROLE_CALL_SCREENING_REQUEST) {
            // A cancel that arrives very soon after the request is read as the role dialog never
            // appearing: requested at t and cancelled at t+150 ms gives 150 < 200, so default-apps
            // settings open and the hook is not called; a cancel at t+1500 ms, or any other result
            // code, calls onRoleCallScreeningRequestComplete.
            if (resultCode == RESULT_CANCELED && System.currentTimeMillis() - roleCallScreeningRequestStartTime < 200) {
                // Open Default Apps Settings in case the role popup was not able to be shown
                startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
            } else {
                onRoleCallScreeningRequestComplete();
            }
        } else if (requestCode == PermissionUtils.SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST) {
            // Returning from the manage overlay permission screen
            mPermissionUtils.startTimerToObserveSystemAlertWindowPermissionState(this);

            // The activity ends right after the timer starts, so watching the permission state
            // continues without this screen.
            finish();
        }
    }

    /**
     * Turns the screen on before processIntent, which here does nothing and is overridden by
     * subclasses to pick the overlay.
     */
    public void onAfterViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        processIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        close();
    }

    // Called when the background around the overlay is clicked
    public void onBackgroundClicked() {
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock portrait orientation on all versions except API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        tearDown();

        super.onDestroy();
    }

    @Override
    public void onLinkClicked() {
        // The link event label follows the current overlay type; link clicks on any other overlay
        // emit no event.
        if (mOverlayView instanceof ActivationOverlay) {
            mEventBroadcaster.onInfoLinkClickEvent(Label.ACTIVATION);
        } else if (mOverlayView instanceof DrawOverPermissionOverlay) {
            mEventBroadcaster.onInfoLinkClickEvent(Label.SYSTEM_ALERT_WINDOW_PERMISSION);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-runs processIntent for an intent delivered to an already running instance, so it can
        // swap the overlay or finish.
        processIntent(intent);
    }

    public abstract void onPermissionRequestComplete();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only these two request codes are handled; results for any other code are ignored.
        if ((requestCode == AbstractPermissionUtils.MANDATORY_PERMISSIONS_REQUEST || requestCode == PermissionUtils.READ_CONTACTS_PERMISSION_REQUEST)) {
            // When shouldOpenSettings is true, the app-details settings screen opens and
            // onPermissionRequestComplete is not called for that result.
            if (mPermissionUtils.shouldOpenSettings(permissions, grantResults, this))
                openSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            else
                onPermissionRequestComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cancels the notification on every resume, so returning from a settings screen after
        // completing onboarding also clears it.
        mOnboardingHelper.cancelOnboardingNotificationIfCompleted(this);
    }

    public abstract void onRoleCallScreeningRequestComplete();

    public void openManageOverlayPermission() {
        // Only on affected versions is the screen started for a result with this code, so
        // onActivityResult can start the permission timer and finish.
        if (mPermissionUtils.isVersionAffectedBySystemAlertWindowBug())
            startActivityForResult(generateOpenSettingsIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), PermissionUtils.SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST);
        else
            openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    /**
     * Empty by default; onAfterViews and onNewIntent call it, and subclasses override it to act on
     * the intent.
     */
    public void processIntent(Intent intent) {

    }

    public void removeOverlayView() {
        // Removes every child, so the frame holds only the overlay added afterwards.
        mFrameLayout.removeAllViews();
    }

    @SuppressLint("NewApi")
    public void requestRoleCallScreening() {
        // The time is stored before the request, so the 200 ms window in onActivityResult measures
        // from this call and shouldRequestRoleCallScreening turns false from now on.
        roleCallScreeningRequestStartTime = System.currentTimeMillis();

        RoleHelper.requestRoleCallScreening(this, ROLE_CALL_SCREENING_REQUEST);
    }

    /**
     * The parameter shadows the field: the header flag is set on the incoming view, which then
     * becomes the field, gets this activity as listener so its callbacks land here, and replaces
     * whatever the frame held before.
     */
    public void setOverlayView(BaseBottomAlignedOverlay mOverlayView) {
        removeOverlayView();

        mOverlayView.showHeader(showHeader());

        this.mOverlayView = mOverlayView;
        this.mOverlayView.setOverlayViewListener(this);

        mFrameLayout.addView(this.mOverlayView);
    }

    public void setView(AbstractAlertOverlay view) {
        // The view is updated with this activity before it is attached, so it is already filled in
        // when added to the frame.
        view.updateView(this);

        setOverlayView(view);
    }

    public boolean shouldRequestRoleCallScreening() {
        // Returns true only while this instance has not yet requested the role (start time 0) and
        // RoleHelper also says to ask, so the role overlay is offered at most once per instance.
        return roleCallScreeningRequestStartTime == 0 && RoleHelper.shouldRequestRoleCallScreening(this);
    }

    public boolean showHeader() {
        // Subclasses override this to get a header; setOverlayView reads it for each new overlay.
        return false;
    }

    @Override
    public void slideInAnimationDone() {
    }

    public void tearDown() {
        // Remove onboarding notifications once the onboarding is completed
        mOnboardingHelper.cancelOnboardingNotificationIfCompleted(this);
    }

}
