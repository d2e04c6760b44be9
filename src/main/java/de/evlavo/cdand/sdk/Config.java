package de.evlavo.cdand.sdk;

import java.util.HashMap;

/**
 * Defines configuration options. These options are stored in the default
 * {@link android.content.SharedPreferences SharedPreferences} by
 * {@link CleverDialerSdk#configure(android.content.Context, Config)}.<br />
 * <br />
 * <b>Shared Preference Keys:</b><br />
 * Key | Type | Explanation<br />
 * ---|----|----<br />
 * from {@code @string/cd_sdk_pref_support_spam_protection} | Boolean | If {@code true}, spam protection is included.<br />
 * from {@code @string/cd_sdk_pref_support_caller_id} | Boolean | If {@code true}, caller id is included.<br />
 * from {@code @string/cd_sdk_pref_support_alternative_suggestions} | Boolean | If {@code true}, alternative suggestions are included.<br />
 * from {@code @string/cd_sdk_pref_support_more_alternatives_button} | Boolean | If {@code true}, alternative suggestions include more button.<br />
 * from {@code @string/cd_sdk_pref_support_address_book_access} | Boolean | If {@code true}, address book access is included.<br />
 * from {@code @string/cd_sdk_pref_support_notifications} | Boolean | If {@code true}, notifications are included.<br />
 * from {@code @string/cd_sdk_pref_support_booking_links} | Boolean | If {@code true}, booking links are included.<br />
 * from {@code @string/cd_sdk_pref_support_profile_sharing} | Boolean | If {@code true}, profile sharing is included.<br />
 * from {@code @string/cd_sdk_pref_support_rate_button} | Boolean | If {@code true}, rate button is included.<br />
 * from {@code @string/cd_sdk_pref_support_profile_button} | Boolean | If {@code true}, profile button is included.<br />
 * from {@code @string/cd_sdk_pref_support_online_booking_call_interceptor} | Boolean | If {@code true}, online booking call interceptor is included.<br />
 * from {@code @string/cd_sdk_pref_write_logs} | Boolean | If {@code true}, logs are written by the SDK.<br />
 */
public final class Config {
    /**
     * Keyed by the string resource id of the preference name. A null value in an entry means "use
     * the bool resource default".
     */
    private HashMap<Integer, BooleanConfig> booleanConfigs = new HashMap<>();

    /**
     * Private, so instances come only from the Builder. Every option the Builder can set must be
     * registered here first, otherwise setBooleanValue fails on the missing entry.
     */
    private Config() {
        addBooleanValue(R.string.cd_sdk_pref_support_spam_protection, R.bool.cd_sdk_support_spam_protection);
        addBooleanValue(R.string.cd_sdk_pref_support_caller_id, R.bool.cd_sdk_support_caller_id);
        addBooleanValue(R.string.cd_sdk_pref_support_alternative_suggestions, R.bool.cd_sdk_support_alternative_suggestions);
        addBooleanValue(R.string.cd_sdk_pref_restrict_alternatives, R.bool.cd_sdk_restrict_alternatives);
        addBooleanValue(R.string.cd_sdk_pref_support_more_alternatives_button, R.bool.cd_sdk_support_more_alternatives_button);
        addBooleanValue(R.string.cd_sdk_pref_support_address_book_access, R.bool.cd_sdk_support_address_book_access);
        addBooleanValue(R.string.cd_sdk_pref_support_notifications, R.bool.cd_sdk_support_notifications);
        addBooleanValue(R.string.cd_sdk_pref_support_booking_links, R.bool.cd_sdk_support_booking_links);
        addBooleanValue(R.string.cd_sdk_pref_support_rate_button, R.bool.cd_sdk_support_rate_button);
        addBooleanValue(R.string.cd_sdk_pref_support_profile_button, R.bool.cd_sdk_support_profile_button);
        addBooleanValue(R.string.cd_sdk_pref_support_online_booking_call_interceptor, R.bool.cd_sdk_support_online_booking_call_interceptor);
        addBooleanValue(R.string.cd_sdk_pref_write_logs, R.bool.cd_sdk_write_logs);
        addBooleanValue(R.string.cd_sdk_pref_support_profile_sharing, R.bool.cd_sdk_support_profile_sharing);
    }

    /**
     * Starts with a null value, meaning the option is not set by the caller.
     */
    private void addBooleanValue(int sharedPrefKey, int defaultResId) {
        booleanConfigs.put(sharedPrefKey, new BooleanConfig(null, defaultResId));
    }

    /**
     * Returns the internal map itself, so changes to it alter this Config.
     */
    public HashMap<Integer, BooleanConfig> getBooleanConfigs() {
        return booleanConfigs;
    }

    /**
     * Pairs an optional explicit value with the bool resource id holding its default.
     */
    public static class BooleanConfig {
        private Boolean value;
        private int defaultResId;

        public BooleanConfig(Boolean initValue, int defaultResId) {
            this.value = initValue;
            this.defaultResId = defaultResId;
        }

        /**
         * Null when the caller never set this option.
         */
        public Boolean getValue() {
            return value;
        }

        public int getDefaultResId() {
            return defaultResId;
        }
    }

    /**
     * Each Builder owns a single Config. Setters write straight into it, and build() hands out
     * that same instance.
     */
    public static class Builder {
        private Config config = new Config();

        /**
         * Indicate whether the library should include spam protection.
         *
         * @param value if {@code true}, spam protection is included
         * @return Builder for easy access
         */
        public Builder supportSpamProtection(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_spam_protection, value);
        }

        /**
         * Indicate whether the library should include caller id.
         *
         * @param value if {@code true}, caller id is included
         * @return Builder for easy access
         */
        public Builder supportCallerId(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_caller_id, value);
        }

        /**
         * Indicate whether the library should include alternative suggestions.
         *
         * @param value if {@code true}, alternative suggestions are included
         * @return Builder for easy access
         */
        public Builder supportAlternativeSuggestions(boolean value) {
            // Passing null params leaves the restriction and more-button options unset, so they
            // fall back to their resource defaults.
            return supportAlternativeSuggestions(value, null);
        }

        /**
         * Indicate whether the library should include alternative suggestions.
         *
         * @param value if {@code true}, alternative suggestions are included
         * @param params {@link Alternatives} for further configuration
         * @return Builder for easy access
         */
        public Builder supportAlternativeSuggestions(boolean value, Alternatives.Params params) {
            // Only Params fields the caller actually set are applied. A null field leaves that
            // option at its current value.
            if (params != null) {
                if (params.areAlternativesRestricted != null) {
                    setBooleanValue(R.string.cd_sdk_pref_restrict_alternatives, params.areAlternativesRestricted);
                }
                if (params.isMoreButtonIncluded != null) {
                    setBooleanValue(R.string.cd_sdk_pref_support_more_alternatives_button, params.isMoreButtonIncluded);
                }
            }
            return setBooleanValue(R.string.cd_sdk_pref_support_alternative_suggestions, value);
        }

        /**
         * Indicate whether the library should include address book access.
         *
         * @param value if {@code true}, address book access is included
         * @return Builder for easy access
         */
        public Builder supportAddressBookAccess(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_address_book_access, value);
        }

        /**
         * Indicate whether the library should include notifications.
         *
         * @param value if {@code true}, notifications are included
         * @return Builder for easy access
         */
        public Builder supportNotifications(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_notifications, value);
        }

        /**
         * Indicate whether the library should include booking links.
         *
         * @param value if {@code true}, booking links are included
         * @return Builder for easy access
         */
        public Builder supportBookingLinks(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_booking_links, value);
        }

        /**
         * Indicate whether the library should include profile card sharing.
         *
         * @param value if {@code true}, profile sharing is included
         * @return Builder for easy access
         */
        public Builder supportProfileSharing(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_profile_sharing, value);
        }

        /**
         * Indicate whether the library should include rate button.
         *
         * @param value if {@code true}, rate button is included
         * @return Builder for easy access
         */
        public Builder supportRateButton(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_rate_button, value);
        }

        /**
         * Indicate whether the library should include profile button.
         *
         * @param value if {@code true}, profile button is included
         * @return Builder for easy access
         */
        public Builder supportProfileButton(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_profile_button, value);
        }

        /**
         * Indicate whether the library should include online booking call interceptor.
         *
         * @param value if {@code true}, online booking call interceptor is included
         * @return Builder for easy access
         */
        public Builder supportOnlineBookingCallInterceptor(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_support_online_booking_call_interceptor, value);
        }

        /**
         * Indicate whether the library should write logs.
         *
         * @param value if {@code true}, logs are written
         * @return Builder for easy access
         */
        public Builder writeLogs(boolean value) {
            return setBooleanValue(R.string.cd_sdk_pref_write_logs, value);
        }

        /**
         * Build {@link Config}.
         *
         * @return an instance of {@link Config}
         */
        public Config build() {
            // Returns the same instance every time, so setter calls made after build() still
            // change an already returned Config.
            return config;
        }

        private Builder setBooleanValue(int sharedPrefKey, boolean value) {
            // Works only for keys registered in the Config constructor. For any other key, get
            // returns null and this line throws a NullPointerException. The boolean is boxed into
            // the Boolean field.
            config.booleanConfigs.get(sharedPrefKey).value = value;
            return this;
        }
    }

    public static class Alternatives {
        /**
         * Both fields stay null until their setter is called. Null means
         * supportAlternativeSuggestions leaves that option untouched.
         */
        public static class Params {
            private Boolean areAlternativesRestricted;
            private Boolean isMoreButtonIncluded;
            public void restrictToUnsuccessfulCalls(boolean value) {
                this.areAlternativesRestricted = value;
            }
            public void includeMoreButton(boolean value) {
                this.isMoreButtonIncluded = value;
            }
        }
    }
}
