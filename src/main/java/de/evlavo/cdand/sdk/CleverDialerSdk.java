package de.evlavo.cdand.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import de.evlavo.cdand.sdk.controller.CallInterceptionManager;
import de.evlavo.cdand.sdk.controller.CallInterceptionManager_;
import de.evlavo.cdand.sdk.controller.CoreFeatureHelper;
import de.evlavo.cdand.sdk.controller.CoreFeatureHelper_;
import de.evlavo.cdand.sdk.controller.OnboardingHelper_;
import de.evlavo.cdand.sdk.controller.PreferencesManager;
import de.evlavo.cdand.sdk.controller.PreferencesManager_;
import de.evlavo.cdand.sdk.controller.activity.AlertOverlayActivity;
import de.evlavo.cdand.sdk.controller.activity.CallInterceptorActivity;
import de.evlavo.cdand.sdk.controller.activity.CdSdkSettingsActivity;
import de.evlavo.cdand.sdk.controller.activity.CdSdkTestingActivity;
import de.evlavo.cdand.sdk.model.Status;
import de.evlavo.cdand.sdk.model.event.SdkEventHandler;
import de.evlavo.cdand.sdk.model.onboarding.Frequency;
import de.evlavo.cdand.sdk.utils.ConfigurationValidator_;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;
import de.evlavo.cdand.util.Logging;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Provides static methods to access SDK features.
 */
public final class CleverDialerSdk {

    /**
     * Defaults used by enableOnboardingProcess(Context, boolean). They are passed to the Frequency
     * constructor in this order: limit, interval days, revival days.
     */
    private static final int FREQUENCY_LIMIT = 3;
    private static final int FREQUENCY_INTERVAL_DAYS = 3;
    private static final int FREQUENCY_REVIVAL_DAYS = 45;

    private CleverDialerSdk() {
        // Should never be instantiated.
    }

    /**
     * Set all desired configurations.
     *
     * @param context used to access shared preferences
     * @param config  instance of {@link Config} holding desired configuration
     */
    public static void configure(Context context, Config config) {
        // Each Config key is a string resource id, which is resolved to the preference name before
        // writing. The commit() below writes to disk before returning, so validation and the
        // logging switch only run once the values are stored.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // save provided or default boolean values in shared preferences
        for (Map.Entry<Integer, Config.BooleanConfig> entry : config.getBooleanConfigs().entrySet()) {
            // Every registered option is written on each call, not just the ones set on the
            // builder. An option left unset is reset to its bool resource default, even if an
            // earlier configure call stored a different value.
            Config.BooleanConfig booleanConfig = entry.getValue();
            // An explicit builder value wins. A null value means the caller never set it, so the
            // resource default is used.
            boolean value = booleanConfig.getValue() != null ? booleanConfig.getValue() : context.getResources().getBoolean(booleanConfig.getDefaultResId());
            editor.putBoolean(context.getString(entry.getKey()), value);
        }
        // apply changes synchronously
        editor.commit();

        // validate configuration
        ConfigurationValidator_.getInstance_(context).validate();

        // enable or disable logging
        Logging.enable(PreferencesManager_.getInstance_(context).shouldWriteLogs());
    }

    /**
     * Set up onboarding process with default {@link Frequency}.
     *
     * @param context            used to access CDand SDK
     * @param cdSdkUsageAccepted if {@code true} the terms and conditions are considered accepted
     * @see #enableOnboardingProcess(Context, boolean, Frequency)
     */
    public static void enableOnboardingProcess(Context context, boolean cdSdkUsageAccepted) {
        enableOnboardingProcess(context, cdSdkUsageAccepted, new Frequency(FREQUENCY_LIMIT, FREQUENCY_INTERVAL_DAYS, FREQUENCY_REVIVAL_DAYS));
    }

    /**
     * Set up onboarding process and define overlay frequency.
     *
     * @param context                  used to access CDand SDK
     * @param cdSdkUsageAccepted       if {@code true} the terms and conditions are considered accepted
     * @param showOnboardingFrequency  {@link Frequency} defining overlay aggressiveness
     */
    public static void enableOnboardingProcess(Context context, boolean cdSdkUsageAccepted, Frequency showOnboardingFrequency) {
        // Frequency and the responsibility flag are stored before the overlay is requested below,
        // so the request runs after both are in place.
        OnboardingHelper_ onboardingHelper = OnboardingHelper_.getInstance_(context);
        onboardingHelper.setFrequency(showOnboardingFrequency);

        PreferencesManager_ pref = PreferencesManager_.getInstance_(context);
        pref.setResponsibleForOnboarding(true);

        // Passes false for afterOverlayReload. The public showOnboardingOverlay passes true.
        showOnboardingOverlay(context, cdSdkUsageAccepted, false);
    }

    /**
     * De-regulate automatic onboarding process. Onboarding screens can be invoked manually though.
     *
     * @param context used to access CDand SDK
     * @see #showOnboardingOverlay(Context, boolean)
     * @see #openSettingsActivity(Context, boolean)
     */
    public static void disableOnboardingProcess(Context context) {
        PreferencesManager_ pref = PreferencesManager_.getInstance_(context);
        // This only clears the responsibility flag. Stored acceptance and frequency are left as
        // they are.
        pref.setResponsibleForOnboarding(false);
    }

    /**
     * Present details about permission and configuration state.
     *
     * @param context used to access CDand SDK
     * @return an instance of {@link Status}
     */
    public static Status getStatus(Context context) {
        PreferencesManager_ pref = PreferencesManager_.getInstance_(context);

        boolean cdSdkUsageAccepted = pref.isCdSdkUsageAccepted();
        // Computed once and applied to every feature below.
        boolean isAnyMandatoryPermissionMissing = PermissionUtils_.getInstance_(context).isAnyMandatoryPermissionMissing(context);

        CoreFeatureHelper_ cfh = CoreFeatureHelper_.getInstance_(context);

        Set<Status.CoreFeatureState> features = new HashSet<>();
        // Unsupported features are left out of the status entirely rather than reported as not
        // desired.
        for (CoreFeatureHelper.CoreFeature coreFeature : cfh.getFeatures()) {
            if (coreFeature.isSupported()) {
                // A feature counts as desired only if usage is accepted, no mandatory permission
                // is missing and the feature itself is desired. Any one false makes it false.
                boolean desired = cdSdkUsageAccepted && !isAnyMandatoryPermissionMissing && coreFeature.isDesired();
                features.add(new Status.CoreFeatureState(coreFeature.getName(), desired));
            }
        }

        OnboardingHelper_ onboardingHelper = OnboardingHelper_.getInstance_(context);
        boolean isOnboarding = onboardingHelper.isOnboarding();

        // Status receives "all mandatory permissions granted", the inverse of the flag computed
        // above.
        return new Status(isOnboarding, cdSdkUsageAccepted, !isAnyMandatoryPermissionMissing, features);
    }

    /**
     * Place a call to the number or show available alternatives.
     * If an online booking is available for this number the {@link de.evlavo.cdand.sdk.controller.activity.CallInterceptorActivity CallInterceptorActivity}
     * is opened. Otherwise the dialer is opened with the number.
     * Always use this method if you want to call someone via {@link CleverDialerSdk}.
     *
     * @param context     used to access CDand SDK and open {@link de.evlavo.cdand.sdk.controller.activity.CallInterceptorActivity CallInterceptorActivity}
     * @param phoneNumber the phone number of the person to be called
     */
    @SuppressLint("CheckResult")
    public static void interceptOrDial(final Context context, final String phoneNumber) {
        // The subscription result is not kept, so the evaluation cannot be cancelled once started.
        // Only BOOKING leads to the interceptor; every other reason opens the dialer.
        CallInterceptionManager_.getInstance_(context).evaluate(phoneNumber).subscribe(interceptionReason -> {
            if (CallInterceptionManager.InterceptionReason.BOOKING.equals(interceptionReason)) {
                Intent interceptIntent = CallInterceptorActivity.getIntent(context, phoneNumber);
                context.startActivity(interceptIntent);
            } else {
                SdkEventHandler.openDialer(context, phoneNumber);
            }
        });
    }

    /**
     * Open the settings activity.
     *
     * @param context used to open the settings activity and to retrieve the preference manager from
     */
    public static void openSettingsActivity(Context context, boolean cdSdkUsageAccepted) {
        // Acceptance is stored before the settings screen is started.
        setCdSdkUsageAccepted(context, cdSdkUsageAccepted);
        startActivity(context, CdSdkSettingsActivity.class);
    }

    /**
     * Open the testing activity.
     *
     * @param context used to open the testing activity
     */
    public static void openTestingActivity(Context context) {
        startActivity(context, CdSdkTestingActivity.class);
    }

    /**
     * Set acceptance of terms and conditions.
     *
     * @param context            used to access CDand SDK
     * @param cdSdkUsageAccepted if {@code true} an appropriate flag is stored in Shared Preferences
     */
    private static void setCdSdkUsageAccepted(Context context, boolean cdSdkUsageAccepted) {
        PreferencesManager_ preferencesManager = PreferencesManager_.getInstance_(context);
        // Acceptance is sticky: it is ORed with the stored value, so passing false never revokes
        // it. For example, stored true and argument false stays true, while stored false and
        // argument true becomes true.
        preferencesManager.setCdSdkUsageAcceptance(preferencesManager.isCdSdkUsageAccepted() || cdSdkUsageAccepted);
    }

    /**
     * Show alert overlay of specified type. If the context is an activity the overlay is opened
     * immediately, otherwise it is stored as additional overlay.
     *
     * @param context used to access CDand SDK
     * @param alertType a value defining which alert to present
     */
    private static void showAlertOverlay(Context context, AlertOverlayActivity.AlertType alertType) {
        // Only an Activity context opens the overlay right away. Any other context stores the type
        // as an additional overlay to be shown later.
        if (context instanceof Activity) {
            AlertOverlayActivity.openAlertOverlay(context, alertType);
        } else {
            PreferencesManager preferencesManager = PreferencesManager_.getInstance_(context);
            preferencesManager.setAdditionalOverlay(alertType);
        }
    }

    /**
     * Show app recommendation overlay.
     *
     * @param context used to access CDand SDK
     */
    public static void showAppRecommendationOverlay(Context context) {
        showAlertOverlay(context, AlertOverlayActivity.AlertType.APP_RECOMMENDATION);
    }

    /**
     * Show app review request overlay.
     *
     * @param context used to access CDand SDK
     */
    public static void showAppReviewOverlay(Context context) {
        showAlertOverlay(context, AlertOverlayActivity.AlertType.APP_REVIEW);
    }

    /**
     * Display onboarding dialog/popup.
     *
     * @param context                  used to access CDand SDK
     * @param cdSdkUsageAccepted       if {@code true} shared preferences are adapted as if the user accepted the terms and conditions overlay
     */
    public static void showOnboardingOverlay(Context context, boolean cdSdkUsageAccepted) {
        // The public entry point always passes true for afterOverlayReload.
        showOnboardingOverlay(context, cdSdkUsageAccepted, true);
    }

    /**
     * Display onboarding dialog/popup.
     *
     * @param context            used to access CDand SDK
     * @param cdSdkUsageAccepted if {@code true} shared preferences are adapted as if the user accepted the terms and conditions overlay
     */
    private static void showOnboardingOverlay(final Context context, boolean cdSdkUsageAccepted, boolean afterOverlayReload) {
        // Acceptance is written first, so the helper's decision runs after it is stored.
        setCdSdkUsageAccepted(context, cdSdkUsageAccepted);
        OnboardingHelper_ onboardingHelper = OnboardingHelper_.getInstance_(context);
        onboardingHelper.openOnboardingActivityIfNeeded(context, afterOverlayReload);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context may be a non-Activity context, such
     * as the application context. Android refuses to start an activity from such a context without
     * this flag.
     */
    private static <T> void startActivity(Context context, Class<T> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
