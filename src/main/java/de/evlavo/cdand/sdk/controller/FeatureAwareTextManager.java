/*
 * Chooses string resource IDs for activation, permission, onboarding and preference texts, based
 * on which features the CoreFeatureHelper reports as supported. Each public getter passes three
 * candidate IDs to getStringResId, which applies one shared rule, so every text switches the same
 * way.
 */
package de.evlavo.cdand.sdk.controller;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.annotations.Bean;

public class FeatureAwareTextManager {
    /**
     * Feature support is read again on each call, so the returned IDs follow the helper's current
     * state.
     */
    @Bean
    protected CoreFeatureHelper mFeatureHelper;

    /**
     * The parameter order does not match the decision order. Both features supported gives resId;
     * spam protection only gives spamProtectionResId; no spam protection gives callerIdResId, even
     * when caller ID is also unsupported.
     */
    private int getStringResId(final int spamProtectionResId, final int callerIdResId, final int resId) {
        if (this.mFeatureHelper.getFeatureSpamProtection().isSupported()) {
            return (this.mFeatureHelper.getFeatureCallerId().isSupported()) ? resId : spamProtectionResId;
        }
        return callerIdResId;
    }

    public int getActivationOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_activation_overlay_message_spam_protection,
                R.string.cd_sdk_activation_overlay_message_caller_id,
                R.string.cd_sdk_activation_overlay_message);
    }

    public int getActivationOverlayTitleResId() {
        return getStringResId(R.string.cd_sdk_activation_overlay_title_spam_protection,
                R.string.cd_sdk_activation_overlay_title_caller_id,
                R.string.cd_sdk_activation_overlay_title);
    }

    public int getContactPermissionOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_contact_permission_overlay_message_spam_protection,
                R.string.cd_sdk_contact_permission_overlay_message_caller_id,
                R.string.cd_sdk_contact_permission_overlay_message);
    }

    public int getDeviceSettingsOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_device_settings_overlay_message_spam_protection,
                R.string.cd_sdk_device_settings_overlay_message_caller_id,
                R.string.cd_sdk_device_settings_overlay_message);
    }

    public int getDrawOverPermissionOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_draw_over_permission_overlay_message_spam_protection,
                R.string.cd_sdk_draw_over_permission_overlay_message_caller_id,
                R.string.cd_sdk_draw_over_permission_overlay_message);
    }

    public int getOnboardingNotificationBodyResId() {
        return getStringResId(R.string.cd_sdk_onboarding_notification_body_spam_protection,
                R.string.cd_sdk_onboarding_notification_body_caller_id,
                R.string.cd_sdk_onboarding_notification_body);
    }

    /**
     * The same ID is passed as the spam and combined choice, so the protection wording is shown
     * whenever spam protection is supported. The plain activate text appears only without it.
     */
    public int getOnboardingOverlayButtonPositiveResId() {
        return getStringResId(R.string.cd_sdk_btn_activate_protection, R.string.cd_sdk_btn_activate, R.string.cd_sdk_btn_activate_protection);
    }

    public int getPendingDecisionLocalContactsOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_pending_decision_local_contacts_overlay_message_spam_protection,
                R.string.cd_sdk_pending_decision_local_contacts_overlay_message_caller_id,
                R.string.cd_sdk_pending_decision_local_contacts_overlay_message);
    }

    public int getPermissionOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_permission_overlay_message_spam_protection,
                R.string.cd_sdk_permission_overlay_message_caller_id,
                R.string.cd_sdk_permission_overlay_message);
    }

    public int getPrefCategoryTitleActivationResId() {
        return getStringResId(R.string.cd_sdk_pref_category_title_activation_spam_protection,
                R.string.cd_sdk_pref_category_title_activation_caller_id,
                R.string.cd_sdk_pref_category_title_activation);
    }

    public int getPrefSummaryActivationResId() {
        return getStringResId(R.string.cd_sdk_pref_summary_activation_spam_protection,
                R.string.cd_sdk_pref_summary_activation_caller_id,
                R.string.cd_sdk_pref_summary_activation);
    }

    public int getPrefSummaryTroubleshootingResId() {
        return getStringResId(R.string.cd_sdk_pref_summary_troubleshooting_spam_protection,
                R.string.cd_sdk_pref_summary_troubleshooting_caller_id,
                R.string.cd_sdk_pref_summary_troubleshooting);
    }

    public int getRoleCallScreeningOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_csa_role_overlay_message_spam_protection,
                R.string.cd_sdk_csa_role_overlay_message_caller_id,
                R.string.cd_sdk_csa_role_overlay_message);
    }

    public int getUrgentPermissionOverlayMessageResId() {
        return getStringResId(R.string.cd_sdk_urgent_permission_overlay_message_spam_protection,
                R.string.cd_sdk_urgent_permission_overlay_message_caller_id,
                R.string.cd_sdk_urgent_permission_overlay_message);
    }

}
