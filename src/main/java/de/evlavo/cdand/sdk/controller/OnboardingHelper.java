/*
 * Decides when onboarding prompts are due: the onboarding activity, a reminder notification, or an
 * extra alert overlay after a call. It combines permission and acceptance checks from
 * PermissionUtils, AbstractPermissionUtils and PreferencesManager with throttle state held in an
 * OnboardingData record. That record is loaded once in afterInject and written back through
 * PreferencesManager after each change: postpone, revive, frequency, or notification delivery.
 * afterInject must run before any method that reads mOnboardingData. While isOnboarding is true,
 * every timed prompt is suppressed, and only a forced openOnboardingActivityIfNeeded still acts.
 */
package de.evlavo.cdand.sdk.controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import de.evlavo.cdand.sdk.controller.activity.AlertOverlayActivity;
import de.evlavo.cdand.sdk.controller.activity.OnboardingActivity_;
import de.evlavo.cdand.sdk.model.onboarding.Frequency;
import de.evlavo.cdand.sdk.model.onboarding.OnboardingData;
import de.evlavo.cdand.sdk.utils.PermissionUtils;
import de.evlavo.cdand.sdk.view.overlay.onboarding.DeviceSettingsOverlay;
import de.evlavo.cdand.util.AbstractPermissionUtils;

import org.joda.time.DateTime;

public class OnboardingHelper {

    protected PermissionUtils mPermissionUtils;
    protected PreferencesManager mPrefManager;
    protected CoreFeatureHelper mFeatureHelper;
    protected NotificationController mNotificationController;

    /**
     * Throttle state: postpone counter, postpone timestamp, chosen frequency and last notification
     * time. It is never null after afterInject, because loadOnboardingData falls back to a fresh
     * instance.
     */
    private OnboardingData mOnboardingData;

    /**
     * Set from outside through setOnboarding; while true, isShowTime answers false for every
     * caller.
     */
    private boolean isOnboarding;

    /**
     * Must be called once, after the collaborator fields are assigned, because loadOnboardingData
     * reads through mPrefManager.
     */
    public void afterInject() {
        mOnboardingData = loadOnboardingData();
    }

    /**
     * cancels the onboarding notification once the onboarding is completed
     *
     * @param context the context
     */
    public void cancelOnboardingNotificationIfCompleted(final Context context) {
        if (isCompleted(context)) {
            mNotificationController.cancelOnboardingNotification();
        }
    }

    /**
     * define if and which additional alert overlay should be handled outside
     * the onboarding
     *
     * @param context in which the check needs to happen
     * @return the defined alert type
     */
    public AlertOverlayActivity.AlertType definePostCallAlert(final Context context) {
        // Only acts when this component is responsible for onboarding; otherwise the method
        // returns null.
        if (mPrefManager.isResponsibleForOnboarding()) {
            // The overlay permission is checked first and is subject to the postpone throttle,
            // because isShowTime(false) is used.
            if (!AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(context) && isShowTime(false)) {
                return AlertOverlayActivity.AlertType.PERMISSION_SYSTEM_ALERT_WINDOW;
            }
            // isShowTime(true) skips the throttle and only checks that onboarding is not running.
            if (mFeatureHelper.getFeatureAddressBookAccess().isSupported() && isShowTime(true)) {
                if (AbstractPermissionUtils.isPermissionGranted(context, Manifest.permission.READ_CONTACTS)) {
                    // The permission is granted but no choice has been stored yet, so the user is
                    // asked to decide.
                    if (!mPrefManager.didUserDecideAboutAddressBookAccess()) {
                        return AlertOverlayActivity.AlertType.PENDING_DECISION_LOCAL_CONTACTS_OVERLAYS;
                    }
                } else {
                    // The permission is missing, so it is requested only if the feature is
                    // desired.
                    if (mFeatureHelper.getFeatureAddressBookAccess().isDesired()) {
                        return AlertOverlayActivity.AlertType.PERMISSION_READ_CONTACTS;
                    }
                }
            }
        }

        return null;
    }

    /**
     * checks missing mandatory permission and customer's approval
     *
     * @param context for permission check
     * @return condition
     */
    public boolean isMandatoryApprovalMissing(final Context context) {
        // Approval is missing if usage was not accepted or if any mandatory permission is absent.
        return !mPrefManager.isCdSdkUsageAccepted() || mPermissionUtils.isAnyMandatoryPermissionMissing(context);
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void openOnboardingActivityIfNeeded(final Context context,
                                               final boolean force) {
        // force bypasses the throttle, but onboarding is never reopened once it is completed.
        if (!isCompleted(context) && (force || isShowTime())) {
            final Intent onboardingIntent = new Intent(context, OnboardingActivity_.class);
            context.startActivity(onboardingIntent);
        }
    }

    public void postponeAlertOverlay() {
        // Each postpone raises the counter and restarts the waiting period from now; isShowTime
        // compares the counter against frequency.getLimit().
        mOnboardingData.increasePostponeCounter();
        mOnboardingData.setPostponedOn(DateTime.now().getMillis());
        saveOnboardingData(mOnboardingData);
    }

    public void reviveAlertOverlay() {
        // A zero postponedOn makes isPeriodPassed true at once, because the epoch start lies
        // before now minus any day count. Together with the counter reset, this restarts the
        // cycle.
        mOnboardingData.resetPostponeCounter();
        mOnboardingData.setPostponedOn(0L);
        saveOnboardingData(mOnboardingData);
    }

    public void setFrequency(final Frequency frequency) {
        mOnboardingData.setFrequency(frequency);
        saveOnboardingData(mOnboardingData);
    }

    public void setOnboarding(boolean onboarding) {
        isOnboarding = onboarding;
    }

    public void showOnboardingNotificationIfNeeded(final Context context) {
        if (mPrefManager.isResponsibleForOnboarding()
                && isMandatoryApprovalMissing(context)
                && isNotificationTime()) {
            final boolean notificationShown = mNotificationController.showOnboardingNotification();
            if (notificationShown) {
                // The time is stored only when the controller reports the notification as shown,
                // so a failed attempt is tried again on the next call.
                mOnboardingData.setLastNotificationDeliveryDate(DateTime.now().getMillis());
                saveOnboardingData(mOnboardingData);
            }
        }
    }

    private boolean isCompleted(final Context context) {
        // Completion requires approval, the overlay permission, and no pending device settings
        // overlay.
        return !isMandatoryApprovalMissing(context)
                && AbstractPermissionUtils.isSystemAlertWindowPermissionGranted(context)
                && !DeviceSettingsOverlay.shouldBeDisplayed(mPrefManager);
    }

    private boolean isNotificationTime() {
        // Both the postpone throttle and a full frequency interval since the last delivery are
        // required; e.g. with a 3-day interval, a delivery 4 days ago passes and one 2 days ago
        // does not. getFrequency is reached only after isShowTime returned true, which needs a
        // non-null frequency.
        return isShowTime() && new DateTime(mOnboardingData.getLastNotificationDeliveryDate())
                .isBefore(DateTime.now().minusDays(mOnboardingData.getFrequency().getIntervalDays()));
    }

    private boolean isPeriodPassed(final int periodDays) {
        // The period is measured from the last postpone; after a revive this value is 0, so any
        // period counts as passed.
        final long startPeriodTimestamp = mOnboardingData.getPostponedOn();
        return new DateTime(startPeriodTimestamp).isBefore(DateTime.now().minusDays(periodDays));
    }

    private boolean isShowTime() {
        return isShowTime(false);
    }

    private boolean isShowTime(final boolean isWhileCall) {
        if (!isOnboarding) {
            // During a call the throttle is skipped.
            if (isWhileCall) return true;

            final Frequency frequency = mOnboardingData.getFrequency();
            // Without a frequency, no timed prompt is shown.
            if (frequency != null) {
                // Below the limit, the prompt waits intervalDays after the last postpone; e.g.
                // with limit 3, counter 2 and interval 1, it shows once a day has passed.
                if (mOnboardingData.getPostponeCounter() < frequency.getLimit()) {
                    return isPeriodPassed(frequency.getIntervalDays());
                } else {
                    // At or above the limit, the prompt waits revivalDays instead. When that
                    // period passes, the counter and timestamp are reset and persisted, so this
                    // check changes stored state.
                    if (isPeriodPassed(frequency.getRevivalDays())) {
                        reviveAlertOverlay();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private OnboardingData loadOnboardingData() {
        final OnboardingData onboardingData = mPrefManager.getOnboardingData();
        // A blank stored value yields a default OnboardingData rather than null.
        return onboardingData == null ? new OnboardingData() : onboardingData;
    }

    private void saveOnboardingData(final OnboardingData onboardingData) {
        mPrefManager.setOnboardingData(onboardingData);
    }

}
