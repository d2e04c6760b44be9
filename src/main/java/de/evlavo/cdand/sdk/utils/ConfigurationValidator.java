/*
 * Rejects inconsistent feature combinations reported by a CoreFeatureHelper by throwing
 * ConfigurationException with one of the error codes below. Either CALLER_ID or SPAM_PROTECTION
 * must be supported, and ALTERNATIVES and the online booking interceptor each also need CALLER_ID.
 * mCoreFeatureHelper is assigned by the generated subclass's init_, not here, and validate reads
 * it.
 */
package de.evlavo.cdand.sdk.utils;

import de.evlavo.cdand.sdk.controller.CoreFeatureHelper;
import de.evlavo.cdand.sdk.model.ConfigurationException;

public class ConfigurationValidator {

    private static final String TAG = "ConfigurationValidator";

    protected CoreFeatureHelper mCoreFeatureHelper;

    public static final int ERROR_SPAM_OR_CALLER_ID = 1;

    public static final int ERROR_ALTERNATIVE_SUGGESTIONS = 2;

    public static final int ERROR_CALL_INTERCEPTOR_ONLINE_BOOKING = 3;

    /**
     * Validate if the configuration is valid.
     *
     * @throws ConfigurationException
     */
    public void validate() {
        // Rules run in order and only the first failure is thrown; e.g. spam protection alone with
        // alternatives supported passes this rule, then fails the next with code 2.
        if (!mCoreFeatureHelper.getFeatureSpamProtection().isSupported() && !mCoreFeatureHelper.getFeatureCallerId().isSupported()) {
            throw new ConfigurationException("At least CALLER_ID or SPAM_PROTECTION must be supported.", ERROR_SPAM_OR_CALLER_ID);
        }
        else if (!mCoreFeatureHelper.getFeatureCallerId().isSupported() && mCoreFeatureHelper.getFeatureAlternatives().isSupported()) {
            throw new ConfigurationException("In order to support ALTERNATIVES, the feature CALLER_ID must be supported, too.", ERROR_ALTERNATIVE_SUGGESTIONS);
        }
        else if (!mCoreFeatureHelper.getFeatureCallerId().isSupported() && mCoreFeatureHelper.getFeatureOnlineBookingCallInterceptor().isSupported()) {
            throw new ConfigurationException("In order to support CALL_INTERCEPTOR_ONLINE_BOOKING, the feature CALLER_ID must be supported, too.", ERROR_CALL_INTERCEPTOR_ONLINE_BOOKING);
        }
    }

}
