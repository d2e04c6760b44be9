/*
 * Keeps a registry of the SDK's core features. Each feature is tied to a settings-category
 * resource and to two boolean preferences: whether the feature is supported, and whether it is
 * switched on. onAfterInject fills the map from the preference manager's store, so every lookup
 * returns null until it has run. The settings and testing screens look features up by label or
 * iterate over a copy of all of them.
 */
package de.evlavo.cdand.sdk.controller;

import androidx.annotation.StringRes;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.event.Label;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;

public class CoreFeatureHelper {

    /**
     * The enabled preference's key doubles as the key of the feature's toggle on the settings
     * screen.
     */
    public class CoreFeature {
        private Label mName;
        private @StringRes int mCategoryKey;
        private BooleanPrefField mPrefSupported;
        private BooleanPrefField mPrefEnabled;

        @SuppressWarnings("WeakerAccess")
        public CoreFeature(Label name, @StringRes int prefCategoryKey, BooleanPrefField prefSupported, BooleanPrefField prefEnabled) {
            mName = name;
            mCategoryKey = prefCategoryKey;
            mPrefSupported = prefSupported;
            mPrefEnabled = prefEnabled;
        }

        public Label getName() {
            return mName;
        }

        public @StringRes int getPrefCategoryKey() {
            return mCategoryKey;
        }

        public String getPrefEnabledKey() {
            return mPrefEnabled.key();
        }

        public boolean isDesired() {
            // Both flags must be true; for example, enabled true but supported false gives false.
            return isSupported() && mPrefEnabled.get();
        }

        public boolean isSupported() {
            return mPrefSupported.get();
        }
    }

    protected PreferencesManager mPrefManager;

    private HashMap<Label, CoreFeature> mFeatures = new HashMap<>();

    private CoreFeature getFeature(Label label) {
        return mFeatures.get(label);
    }

    public CoreFeature getFeatureAddressBookAccess() {
        return getFeature(Label.ADDRESS_BOOK_ACCESS);
    }

    public CoreFeature getFeatureAlternatives() {
        return getFeature(Label.ALTERNATIVES);
    }

    public CoreFeature getFeatureCallerId() {
        return getFeature(Label.CALLER_ID);
    }

    public CoreFeature getFeatureNotifications() {
        return getFeature(Label.NOTIFICATIONS);
    }

    public CoreFeature getFeatureOnlineBookingCallInterceptor() {
        return getFeature(Label.CALL_INTERCEPTOR_ONLINE_BOOKING);
    }

    public CoreFeature getFeatureSpamProtection() {
        return getFeature(Label.SPAM_PROTECTION);
    }

    public Set<CoreFeature> getFeatures() {
        // A new set on every call, so callers can change it without touching the map; iteration
        // order is unspecified.
        return new HashSet<>(mFeatures.values());
    }

    /**
     * Registers six features, one per label. Category keys are shared: caller ID, alternatives and
     * the online-booking interceptor use the caller-ID category, while address-book access and
     * notifications use the general one. Enabling or disabling a category therefore covers every
     * feature mapped to it.
     */
    public void onAfterInject() {
        // mPrefManager must already be set; CoreFeatureHelper_ assigns it right before calling
        // this.
        Preferences_ prefs = mPrefManager.mPreferences;
        mFeatures.put(Label.SPAM_PROTECTION,
                new CoreFeature(Label.SPAM_PROTECTION,
                        R.string.cd_sdk_pref_category_spam_protection,
                        prefs.cd_sdk_supportSpamProtection(),
                        prefs.cd_sdk_showSpamWarning()
                ));
        mFeatures.put(Label.CALLER_ID,
                new CoreFeature(Label.CALLER_ID,
                        R.string.cd_sdk_pref_category_caller_id,
                        prefs.cd_sdk_supportCallerId(),
                        prefs.cd_sdk_identifyPhoneNumber()
                ));
        mFeatures.put(Label.ALTERNATIVES,
                new CoreFeature(Label.ALTERNATIVES,
                        R.string.cd_sdk_pref_category_caller_id,
                        prefs.cd_sdk_supportAlternativeSuggestions(),
                        prefs.cd_sdk_showAlternativeSuggestion()
                ));
        mFeatures.put(Label.ADDRESS_BOOK_ACCESS,
                new CoreFeature(Label.ADDRESS_BOOK_ACCESS,
                        R.string.cd_sdk_pref_category_general,
                        prefs.cd_sdk_supportAddressBookAccess(),
                        prefs.cd_sdk_requiresAddressBookAccess()
                ));
        mFeatures.put(Label.NOTIFICATIONS,
                new CoreFeature(Label.NOTIFICATIONS,
                        R.string.cd_sdk_pref_category_general,
                        prefs.cd_sdk_supportNotifications(),
                        prefs.cd_sdk_showNotificationCallerDetails()
                ));
        mFeatures.put(Label.CALL_INTERCEPTOR_ONLINE_BOOKING,
                new CoreFeature(Label.CALL_INTERCEPTOR_ONLINE_BOOKING,
                        R.string.cd_sdk_pref_category_caller_id,
                        prefs.cd_sdk_supportOnlineBookingCallInterceptor(),
                        prefs.cd_sdk_showOnlineBookingCallInterceptor()
                ));
    }
}
