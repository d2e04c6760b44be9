/*
 * Runs onboarding as a chain of bottom-aligned overlays: activation while SDK usage is not
 * accepted, then mandatory permissions, then either the call-screening role request or the
 * draw-over permission, then device settings instructions, and closing once none applies. onStart
 * reads the intent flags and picks the first step. The button, permission and role callbacks
 * mostly end in showNextOrClose, which re-checks the current state to choose the next overlay.
 * impedeClosing, true by default, blocks closing by background tap and by the overlay's touch
 * listener. tearDown clears the onboarding marker and sends any pending notification-opened event.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.content.Intent;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.FeatureAwareTextManager;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.view.overlay.BaseBottomAlignedOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.AbstractAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.ActivationOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.ActivationOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DeviceSettingsOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DeviceSettingsOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DrawOverPermissionOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DrawOverPermissionOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.PermissionOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.RoleCallScreeningOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.RoleCallScreeningOverlay_;

// This class should NOT have any AndroidAnnotations annotation!
// This class implements functionality. For the actual wiring please use OnboardingActivity_
public class OnboardingActivity extends AbstractOnboardingActivity {

    public static final String KEY_EXTRAS_SHOW_HEADER = "cdSdkShowHeader";
    public static final String KEY_EXTRAS_IMPEDE_CLOSING = "cdSdkImpedeClosing";

    protected FeatureAwareTextManager mTextManager;
    private boolean showHeader = false;
    /**
     * Defaults to true, so an intent without the extra still keeps the overlay from being
     * dismissed.
     */
    private boolean impedeClosing = true;
    /**
     * Set once the user declines the call-screening role. It then stays set for this instance, so
     * showNextOrClose offers the draw-over overlay instead of asking for the role again.
     */
    private boolean skipRoleCallScreeningRequest;
    private boolean trackNotificationOpenedEvent = false;

    @Override
    public void onStart() {
        super.onStart();
        // Marks onboarding as running; tearDown clears it again.
        mOnboardingHelper.setOnboarding(true);
        // Must run before an overlay is chosen, so that the header and closing flags already apply
        // to the first overlay set.
        processIntent(getIntent());
        if (!mPrefManager.isCdSdkUsageAccepted()) {
            setView(ActivationOverlay_.build(this));
        } else {
            showNextOrClose();
        }
    }

    @Override
    public void processIntent(Intent intent) {
        if (intent != null) {
            showHeader = intent.getBooleanExtra(KEY_EXTRAS_SHOW_HEADER, false);
            impedeClosing = intent.getBooleanExtra(KEY_EXTRAS_IMPEDE_CLOSING, true);
            // ORed, so a true value read once survives later calls and is cleared only in tearDown
            // after the event has been sent.
            trackNotificationOpenedEvent = trackNotificationOpenedEvent || intent.getBooleanExtra("keyOpenedByNotification", false);
        }
    }

    @Override
    public void setOverlayView(BaseBottomAlignedOverlay view) {
        if (impedeClosing) {
            // Drops the overlay's own touch listener before it is installed, so touches on the
            // view cannot trigger that listener while closing is impeded.
            view.setOnTouchListener(null);
        }
        super.setOverlayView(view);
    }

    @Override
    public void tearDown() {
        super.tearDown();
        mOnboardingHelper.setOnboarding(false);
        if (trackNotificationOpenedEvent) {
            // Reset before broadcasting, so a repeated tearDown sends the notification-opened
            // event only once.
            trackNotificationOpenedEvent = false;
            mEventBroadcaster.onActivationNotificationOpened();
        }
    }

    @Override
    public void onBackgroundClicked() {
        // While closing is impeded, background taps are swallowed here and never reach the parent
        // handler.
        if (!impedeClosing) {
            super.onBackgroundClicked();
        }
    }

    @Override
    public boolean showHeader() {
        return showHeader;
    }

    @Override
    public void onNegativeBtnClicked() {
        // Declining the role only skips that step and moves on. On any other overlay, the alert is
        // postponed and the activity closes, with a postpone event sent only for the activation
        // overlay.
        if (mOverlayView instanceof RoleCallScreeningOverlay) {
            skipRoleCallScreeningRequest = true;
            showNextOrClose();
        } else {
            mOnboardingHelper.postponeAlertOverlay();
            if (mOverlayView instanceof ActivationOverlay) {
                mEventBroadcaster.onActivationOverlayClickEvent(Label.POSTPONE);
            }
            close();
        }
    }

    @Override
    public void onPositiveBtnClicked() {
        mOnboardingHelper.reviveAlertOverlay();
        keepActivity = true;
        mOverlayView.close();
        if (mOverlayView instanceof RoleCallScreeningOverlay) {
            requestRoleCallScreening();
        } else if (mOverlayView instanceof DrawOverPermissionOverlay) {
            openManageOverlayPermission();
        } else if (mOverlayView instanceof DeviceSettingsOverlay) {
            // mark device instructions as shown this way the overlay won't be displayed on the next run as well
            mPrefManager.setDeviceInstructionsShown();
            mEventBroadcaster.onInfoLinkClickEvent(Label.DEVICE_SETTINGS);
            close();
        } else {
            if (mOverlayView instanceof ActivationOverlay) {
                // Acceptance is stored before the permission check, so a later onStart skips the
                // activation overlay even if permissions are still missing.
                mPrefManager.setCdSdkUsageAcceptance(true);
                mEventBroadcaster.onActivationOverlayClickEvent(Label.ACCEPT);
            }
            // When a request is made, the flow continues in onPermissionRequestComplete.
            if (mPermissionUtils.isAnyMandatoryPermissionMissing(this)) {
                mPermissionUtils.requestMandatoryPermissions(this);
            } else {
                showNextOrClose();
            }
        }
    }

    @Override
    public void onRoleCallScreeningRequestComplete() {
        showNextOrClose();
    }

    @Override
    public void onPermissionRequestComplete() {
        // Permissions still missing right after the activation step leads to the urgent permission
        // overlay. After any other overlay, the activity closes instead of asking again.
        if (mPermissionUtils.isAnyMandatoryPermissionMissing(this)) {
            if (mOverlayView instanceof ActivationOverlay) {
                AbstractAlertOverlay overlay = PermissionOverlay_.build(this);
                overlay.updateView(R.string.cd_sdk_urgent_permission_overlay_title, mTextManager.getUrgentPermissionOverlayMessageResId(), this);
                setOverlayView(overlay);
            } else {
                close();
            }
        } else {
            showNextOrClose();
        }
    }

    /**
     * Checks run in a fixed order and the first match wins. For example, with every permission
     * granted except draw-over, a call-screening role worth requesting and no earlier decline, the
     * role overlay is built. After a decline, the draw-over overlay is built instead.
     */
    private void showNextOrClose() {
        AbstractAlertOverlay overlay;
        if (mPermissionUtils.isAnyMandatoryPermissionMissing(this)) {
            overlay = PermissionOverlay_.build(this);
        } else if (!isSystemAlertWindowPermissionGranted()) {
            if (!skipRoleCallScreeningRequest && shouldRequestRoleCallScreening()) {
                overlay = RoleCallScreeningOverlay_.build(this);
            } else {
                overlay = DrawOverPermissionOverlay_.build(this);
            }
        } else if (DeviceSettingsOverlay.shouldBeDisplayed(mPrefManager)) {
            overlay = DeviceSettingsOverlay_.build(this);
        } else {
            // Nothing left to show: the activity closes and returns before setView is reached.
            close();
            return;
        }
        setView(overlay);
    }
}
