/*
 * Shows one alert overlay chosen by the AlertType carried in the launch intent and reacts to its
 * positive and negative buttons. openAlertOverlay and closeAlertOverlay start the activity with a
 * start or stop action; processIntent finishes on a stop intent or when the type maps to no
 * overlay. For the overlay-permission type, a role screening overlay may come first, and after the
 * role request the draw-over permission overlay follows if that permission is still missing. For
 * contacts, the overlay is hidden while the activity stays alive for the runtime permission
 * result, and onPermissionRequestComplete then closes it.
 */
package de.evlavo.cdand.sdk.controller.activity;

import android.content.Context;
import android.content.Intent;

import de.evlavo.cdand.sdk.view.overlay.AppRecommendationOverlay;
import de.evlavo.cdand.sdk.view.overlay.AppRecommendationOverlay_;
import de.evlavo.cdand.sdk.view.overlay.AppReviewOverlay;
import de.evlavo.cdand.sdk.view.overlay.AppReviewOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.AbstractAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.ContactPermissionOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.ContactPermissionOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DrawOverPermissionOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DrawOverPermissionOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.PendingDecisionLocalContactsOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.PendingDecisionLocalContactsOverlay_;
import de.evlavo.cdand.sdk.view.overlay.onboarding.RoleCallScreeningOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.RoleCallScreeningOverlay_;

public class AlertOverlayActivity extends AbstractOnboardingActivity {
    /**
     * Extra key under which the AlertType enum is stored as a Serializable and read back in
     * processIntent.
     */
    private static final String KEY_ALERT_TYPE = "cdSdkAlertType";

    public enum AlertType { PERMISSION_READ_CONTACTS, PERMISSION_SYSTEM_ALERT_WINDOW, PENDING_DECISION_LOCAL_CONTACTS_OVERLAYS, APP_REVIEW, APP_RECOMMENDATION }

    public static final String KEY_EXTRAS_OPENED_BY_NOTIFICATION = "keyOpenedByNotification";

    public static void closeAlertOverlay(Context context) {
        // The stop intent carries no type extra; processIntent finishes on it because only the
        // start action shows an overlay.
        Intent intent = prepareIntent(
                AlertOverlayActivity_.intent(context).get(),
                "de.evlavo.cdand.sdk.STOP_ALERT_OVERLAY_GS"
        );

        context.startActivity(intent);
    }

    public static void openAlertOverlay(Context context, AlertType type) {
        Intent intent = prepareIntent(
                AlertOverlayActivity_.intent(context).get(),
                "de.evlavo.cdand.sdk.START_ALERT_OVERLAY_GS"
        );

        // The enum goes in as a Serializable extra and processIntent casts it back with
        // getSerializableExtra.
        intent.putExtra(KEY_ALERT_TYPE, type);

        context.startActivity(intent);
    }

    public static Intent prepareIntent(Intent intent, String action) {
        // NEW_TASK lets callers start the activity from a non-Activity context such as a service
        // or receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);

        return intent;
    }

    @Override
    public void onBackPressed() {
        // An AppReviewOverlay can consume the back press: when its onBackPressed returns true, the
        // activity stays open.
        boolean shouldFinishActivity = true;

        if (mOverlayView instanceof AppReviewOverlay)
            shouldFinishActivity = !((AppReviewOverlay) mOverlayView).onBackPressed();

        if (shouldFinishActivity)
            super.onBackPressed();
    }

    @Override
    public void onNegativeBtnClicked() {
        // Declining the role overlay does not close the activity; it moves on like a finished role
        // request, showing the draw-over overlay when that permission is missing.
        if (mOverlayView instanceof RoleCallScreeningOverlay)
            onRoleCallScreeningRequestComplete();
        else {
            if (mOverlayView instanceof ContactPermissionOverlay) {
                // Declining contacts stores access as disabled, the negative button on the
                // pending-decision overlay stores it as enabled, and any other overlay postpones
                // the alert before close() runs.
                mPrefManager.setAddressBookAccessEnabled(false);
            } else if (mOverlayView instanceof PendingDecisionLocalContactsOverlay) {
                mPrefManager.setAddressBookAccessEnabled(true);
            } else
                mOnboardingHelper.postponeAlertOverlay();

            close();
        }
    }

    @Override
    public void onPermissionRequestComplete() {
        close();
    }

    @Override
    public void onPositiveBtnClicked() {
        // Revives the alert on every positive click, before the overlay-specific action.
        mOnboardingHelper.reviveAlertOverlay();

        if (mOverlayView instanceof RoleCallScreeningOverlay)
            requestRoleCallScreening();
        else if (mOverlayView instanceof DrawOverPermissionOverlay)
            openManageOverlayPermission();
        else if (mOverlayView instanceof ContactPermissionOverlay) {
            keepActivity = true; // Keeps the activity open when the overlay is closed

            // keepActivity was set first, so the closeOverlay callback does not finish; the
            // activity stays to receive onRequestPermissionsResult, which ends in
            // onPermissionRequestComplete and close().
            mOverlayView.close();

            mPermissionUtils.requestContactsPermission(this);
        } else if (mOverlayView instanceof PendingDecisionLocalContactsOverlay) {
            // On the pending-decision overlay the positive button stores address book access as
            // disabled and closes.
            mPrefManager.setAddressBookAccessEnabled(false);
            close();
        }
    }

    @Override
    public void onRoleCallScreeningRequestComplete() {
        // After the role request, the draw-over overlay replaces the current one if the permission
        // is missing; otherwise the activity closes.
        if (!isSystemAlertWindowPermissionGranted())
            setView(DrawOverPermissionOverlay_.build(this));
        else
            close();
    }

    @Override
    public void onStop() {
        // Shown events for review and recommendation overlays are sent when the activity stops,
        // before super.onStop().
        if (mOverlayView instanceof AppReviewOverlay)
            mEventBroadcaster.onAppReviewOverlayShown();
        else if (mOverlayView instanceof AppRecommendationOverlay)
            mEventBroadcaster.onAppRecommendationOverlayShown();

        super.onStop();
    }

    @Override
    public void processIntent(Intent intent) {
        // Finishes on a null intent, any action other than start (including stop), or a type that
        // yields no overlay; a start intent without the extra passes null, which matches no type,
        // so showAlertOverlay returns false.
        if (intent == null ||
                !"de.evlavo.cdand.sdk.START_ALERT_OVERLAY_GS".equals(intent.getAction()) ||
                !showAlertOverlay((AlertType) intent.getSerializableExtra(KEY_ALERT_TYPE))) {
            finish();
        }
    }

    public boolean showAlertOverlay(AlertType alertType) {
        AbstractAlertOverlay view = null;

        // The additional-overlay preference is cleared on every call, even when no overlay is
        // found.
        mPrefManager.setAdditionalOverlay(null);

        if (AlertType.PERMISSION_SYSTEM_ALERT_WINDOW.equals(alertType)) {
            // The role overlay goes first while a role request is still due; otherwise the
            // draw-over permission overlay is shown directly.
            if (shouldRequestRoleCallScreening())
                view = RoleCallScreeningOverlay_.build(this);
            else
                view = DrawOverPermissionOverlay_.build(this);
        } else if (AlertType.PERMISSION_READ_CONTACTS.equals(alertType))
            view = ContactPermissionOverlay_.build(this);
        else if (AlertType.PENDING_DECISION_LOCAL_CONTACTS_OVERLAYS.equals(alertType))
            view = PendingDecisionLocalContactsOverlay_.build(this);
        else if (AlertType.APP_REVIEW.equals(alertType))
            view = AppReviewOverlay_.build(this);
        else if (AlertType.APP_RECOMMENDATION.equals(alertType))
            view = AppRecommendationOverlay_.build(this);

        if (view != null) {
            setView(view);

            return true;
        }

        return false;
    }

}
