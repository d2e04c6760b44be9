/*
 * Typed access layer over the Preferences_ store: each method reads or writes one key and converts
 * between the stored primitives or strings and richer types. Enum values are kept by name,
 * timestamps as epoch milliseconds, and OnboardingData and MockedContacts as Gson JSON strings.
 * Reads that use getOr supply their own default for absent keys, while those that use get rely on
 * the store's default. mPreferences must be assigned before any method is called.
 */
package de.evlavo.cdand.sdk.controller;

import com.google.gson.Gson;

import de.evlavo.cdand.sdk.controller.activity.AlertOverlayActivity;
import de.evlavo.cdand.sdk.model.MockedContacts;
import de.evlavo.cdand.sdk.model.onboarding.OnboardingData;
import de.evlavo.cdand.util.GsonFactory;

import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class PreferencesManager {

    /**
     * One Gson instance from GsonFactory serves both directions, so stored objects are read back
     * with the same settings used to write them.
     */
    private final Gson gson = GsonFactory.get();

    protected Preferences_ mPreferences;

    /**
     * Blank or missing text gives null without parsing; e.g. an empty onboarding key returns null,
     * which OnboardingHelper replaces with a new object. A parse error from Gson propagates to the
     * caller.
     */
    private <T> T fromJson(final StringPrefField stringPrefField, final Class<T> classOfT) {
        T result = null;
        final String value = stringPrefField.getOr("");
        if (StringUtils.isNotBlank(value)) {
            result = gson.fromJson(value, classOfT);
        }
        return result;
    }

    public boolean areAlternativesRestricted() {
        return mPreferences.cd_sdk_restrictAlternatives().get();
    }

    public boolean didUserDecideAboutAddressBookAccess() {
        // Checks only whether the key was ever written, not its value, so any call to
        // setAddressBookAccessEnabled, true or false, counts as a decision.
        return mPreferences.cd_sdk_requiresAddressBookAccess().exists();
    }

    public AlertOverlayActivity.AlertType getAdditionalOverlay() {
        try {
            // An empty or unknown name makes valueOf throw IllegalArgumentException, which is
            // mapped to null.
            return AlertOverlayActivity.AlertType.valueOf(mPreferences.cd_sdk_additionalOverlay().getOr(""));
        } catch (final IllegalArgumentException ignored) {
            return null;
        }
    }

    public DateTime getLastSpamNumberUpdate() {
        // A missing key yields the epoch start (0 ms), so any real update compares as later.
        return new DateTime(mPreferences.cd_sdk_lastSpamNumberUpdate().getOr(0L).longValue());
    }

    public MockedContacts getMockedContacts() {
        return fromJson(mPreferences.cd_sdk_mockedContacts(), MockedContacts.class);
    }

    public OnboardingData getOnboardingData() {
        return fromJson(mPreferences.cd_sdk_onboardingData(), OnboardingData.class);
    }

    public int getSpamListSize() {
        return mPreferences.cd_sdk_currentSpamListSize().getOr(0);
    }

    public boolean isCdSdkUsageAccepted() {
        return mPreferences.cd_sdk_usageAccepted().get();
    }

    public boolean isDeviceInstructionsShown() {
        return mPreferences.cd_sdk_deviceInstructionsShown().get();
    }

    public boolean isFeatureBookingLinksSupported() {
        return mPreferences.cd_sdk_showBookingLinks().get();
    }

    public boolean isFeatureMoreAlternativesButtonSupported() {
        return mPreferences.cd_sdk_supportMoreAlternativesButton().get();
    }

    public boolean isFeatureProfileButtonSupported() {
        return mPreferences.cd_sdk_supportProfileButton().get();
    }

    public boolean isFeatureProfileSharingSupported() {
        return mPreferences.cd_sdk_supportProfileSharing().get();
    }

    public boolean isFeatureRateButtonSupported() {
        return mPreferences.cd_sdk_showRateButton().get();
    }

    public boolean isPostCallHintAlternativesShown() {
        // getOr(false) makes a flag that was never written read as not shown; the same holds for
        // the two hint flags below.
        return mPreferences.cd_sdk_postCallHintAlternativesShown().getOr(false);
    }

    public boolean isPostCallHintCallerIdShown() {
        return mPreferences.cd_sdk_postCallHintCallerIdShown().getOr(false);
    }

    public boolean isPostCallHintSpamShown() {
        return mPreferences.cd_sdk_postCallHintSpamShown().getOr(false);
    }

    public boolean isResponsibleForOnboarding() {
        return mPreferences.cd_sdk_isResponsibleForOnboarding().get();
    }

    public void setAdditionalOverlay(AlertOverlayActivity.AlertType alertType) {
        // null is stored as an empty string, which getAdditionalOverlay turns back into null.
        mPreferences.cd_sdk_additionalOverlay().put(alertType != null ? alertType.name() : "");
    }

    public void setAddressBookAccessEnabled(final boolean enabled) {
        mPreferences.cd_sdk_requiresAddressBookAccess().put(enabled);
    }

    public void setCdSdkUsageAcceptance(final boolean usageAccepted) {
        mPreferences.cd_sdk_usageAccepted().put(usageAccepted);
    }

    public void setDeviceInstructionsShown() {
        mPreferences.cd_sdk_deviceInstructionsShown().put(true);
    }

    public void setLastSpamNumberUpdate(DateTime lastUpdate) {
        // lastUpdate must not be null, because only its millisecond value is stored.
        mPreferences.cd_sdk_lastSpamNumberUpdate().put(lastUpdate.getMillis());
    }

    public void setMockedContacts(MockedContacts mockedContacts) {
        mPreferences.cd_sdk_mockedContacts().put(gson.toJson(mockedContacts));
    }

    public void setOnboardingData(OnboardingData onboardingData) {
        // The whole object is serialized; a null argument is written as the JSON text null, which
        // fromJson reads back as null.
        mPreferences.cd_sdk_onboardingData().put(gson.toJson(onboardingData));
    }

    public void setPostCallHintAlternativesShown() {
        mPreferences.cd_sdk_postCallHintAlternativesShown().put(true);
    }

    public void setPostCallHintCallerIdShown() {
        mPreferences.cd_sdk_postCallHintCallerIdShown().put(true);
    }

    public void setPostCallHintSpamShown() {
        mPreferences.cd_sdk_postCallHintSpamShown().put(true);
    }

    public void setResponsibleForOnboarding(final boolean responsibleForOnboarding) {
        mPreferences.cd_sdk_isResponsibleForOnboarding().put(responsibleForOnboarding);
    }

    public void setSpamListSize(final int spamListSize) {
        mPreferences.cd_sdk_currentSpamListSize().put(spamListSize);
    }

    public boolean shouldWriteLogs() {
        return mPreferences.cd_sdk_writeLogs().get();
    }

}
