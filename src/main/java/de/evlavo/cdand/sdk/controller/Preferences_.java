/*
 * Gives typed, named access to the app's default SharedPreferences through the AndroidAnnotations
 * helpers. Each read accessor on the outer class builds a field object from a fixed key and a
 * default. Many boolean defaults are read from the SDK's boolean resources through the stored
 * context on every call. edit() returns the nested editor over the same SharedPreferences, whose
 * accessors name the same keys but carry no defaults. A read and a write meet only through the key
 * string, so the two spellings of each key must stay identical.
 */
package de.evlavo.cdand.sdk.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Preferences_
    extends SharedPreferencesHelper
{

    /**
     * Kept only to look up resource defaults. Each accessor reads the resource again instead of
     * caching it, so the default follows whatever the resources resolve to at call time.
     */
    private Context context_;

    public Preferences_(Context context) {
        // Binds to the package-wide default preferences file, which other code in the app may also
        // use; every key here starts with cd_sdk_, which keeps these entries apart from others in
        // that file.
        super(PreferenceManager.getDefaultSharedPreferences(context));
        context_ = context;
    }

    /**
     * An unset key and a stored empty string both read as "", so callers cannot tell them apart
     * through this field.
     */
    public StringPrefField cd_sdk_additionalOverlay() {
        return stringField("cd_sdk_additionalOverlay", "");
    }

    /**
     * Reads 0 when nothing has been stored yet.
     */
    public IntPrefField cd_sdk_currentSpamListSize() {
        return intField("cd_sdk_currentSpamListSize", 0);
    }

    /**
     * Constant false default: the flag reads false until something writes true through the editor.
     */
    public BooleanPrefField cd_sdk_deviceInstructionsShown() {
        return booleanField("cd_sdk_deviceInstructionsShown", false);
    }

    /**
     * The resource value applies only while the key is absent. Once any value is written it wins
     * over the resource, and removing the key brings the resource default back.
     */
    public BooleanPrefField cd_sdk_identifyPhoneNumber() {
        return booleanField("cd_sdk_identifyPhoneNumber", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_caller_id));
    }

    public BooleanPrefField cd_sdk_isResponsibleForOnboarding() {
        return booleanField("cd_sdk_isResponsibleForOnboarding", context_.getResources().getBoolean(R.bool.cd_sdk_is_responsible_for_onboarding));
    }

    /**
     * Long field with default 0L, so a stored 0 and a missing entry read the same.
     */
    public LongPrefField cd_sdk_lastSpamNumberUpdate() {
        return longField("cd_sdk_lastSpamNumberUpdate", 0L);
    }

    public StringPrefField cd_sdk_mockedContacts() {
        return stringField("cd_sdk_mockedContacts", "");
    }

    public StringPrefField cd_sdk_onboardingData() {
        return stringField("cd_sdk_onboardingData", "");
    }

    /**
     * Like the other post-call hint flags below, this defaults to a constant false, not a
     * resource.
     */
    public BooleanPrefField cd_sdk_postCallHintAlternativesShown() {
        return booleanField("cd_sdk_postCallHintAlternativesShown", false);
    }

    public BooleanPrefField cd_sdk_postCallHintCallerIdShown() {
        return booleanField("cd_sdk_postCallHintCallerIdShown", false);
    }

    public BooleanPrefField cd_sdk_postCallHintSpamShown() {
        return booleanField("cd_sdk_postCallHintSpamShown", false);
    }

    /**
     * From here on each boolean default is a resource lookup. The default is evaluated before the
     * field is built, so a resource id that cannot be resolved makes getBoolean throw
     * Resources.NotFoundException even when a value is already stored.
     */
    public BooleanPrefField cd_sdk_requiresAddressBookAccess() {
        return booleanField("cd_sdk_requiresAddressBookAccess", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_address_book_access));
    }

    public BooleanPrefField cd_sdk_restrictAlternatives() {
        return booleanField("cd_sdk_restrictAlternatives", context_.getResources().getBoolean(R.bool.cd_sdk_restrict_alternatives));
    }

    public BooleanPrefField cd_sdk_showAlternativeSuggestion() {
        return booleanField("cd_sdk_showAlternativeSuggestion", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_alternative_suggestions));
    }

    public BooleanPrefField cd_sdk_showBookingLinks() {
        return booleanField("cd_sdk_showBookingLinks", context_.getResources().getBoolean(R.bool.cd_sdk_support_booking_links));
    }

    public BooleanPrefField cd_sdk_showNotificationCallerDetails() {
        return booleanField("cd_sdk_showNotificationCallerDetails", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_notifications));
    }

    public BooleanPrefField cd_sdk_showOnlineBookingCallInterceptor() {
        return booleanField("cd_sdk_showOnlineBookingCallInterceptor", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_online_booking_call_interceptor));
    }

    public BooleanPrefField cd_sdk_showRateButton() {
        return booleanField("cd_sdk_showRateButton", context_.getResources().getBoolean(R.bool.cd_sdk_support_rate_button));
    }

    public BooleanPrefField cd_sdk_showSpamWarning() {
        return booleanField("cd_sdk_showSpamWarning", context_.getResources().getBoolean(R.bool.cd_sdk_default_enable_spam_protection));
    }

    /**
     * Support flags and their matching show or enable flags, for example supportCallerId and
     * identifyPhoneNumber, are separate keys with separate resource defaults; nothing in this
     * class ties one to the other.
     */
    public BooleanPrefField cd_sdk_supportAddressBookAccess() {
        return booleanField("cd_sdk_supportAddressBookAccess", context_.getResources().getBoolean(R.bool.cd_sdk_support_address_book_access));
    }

    public BooleanPrefField cd_sdk_supportAlternativeSuggestions() {
        return booleanField("cd_sdk_supportAlternativeSuggestions", context_.getResources().getBoolean(R.bool.cd_sdk_support_alternative_suggestions));
    }

    public BooleanPrefField cd_sdk_supportCallerId() {
        return booleanField("cd_sdk_supportCallerId", context_.getResources().getBoolean(R.bool.cd_sdk_support_caller_id));
    }

    public BooleanPrefField cd_sdk_supportMoreAlternativesButton() {
        return booleanField("cd_sdk_supportMoreAlternativesButton", context_.getResources().getBoolean(R.bool.cd_sdk_support_more_alternatives_button));
    }

    public BooleanPrefField cd_sdk_supportNotifications() {
        return booleanField("cd_sdk_supportNotifications", context_.getResources().getBoolean(R.bool.cd_sdk_support_notifications));
    }

    public BooleanPrefField cd_sdk_supportOnlineBookingCallInterceptor() {
        return booleanField("cd_sdk_supportOnlineBookingCallInterceptor", context_.getResources().getBoolean(R.bool.cd_sdk_support_online_booking_call_interceptor));
    }

    public BooleanPrefField cd_sdk_supportProfileButton() {
        return booleanField("cd_sdk_supportProfileButton", context_.getResources().getBoolean(R.bool.cd_sdk_support_profile_button));
    }

    public BooleanPrefField cd_sdk_supportProfileSharing() {
        return booleanField("cd_sdk_supportProfileSharing", context_.getResources().getBoolean(R.bool.cd_sdk_support_profile_sharing));
    }

    public BooleanPrefField cd_sdk_supportSpamProtection() {
        return booleanField("cd_sdk_supportSpamProtection", context_.getResources().getBoolean(R.bool.cd_sdk_support_spam_protection));
    }

    /**
     * The acceptance flag's default also comes from a resource, so a build can start with it
     * already true.
     */
    public BooleanPrefField cd_sdk_usageAccepted() {
        return booleanField("cd_sdk_usageAccepted", context_.getResources().getBoolean(R.bool.cd_sdk_usage_accepted));
    }

    public BooleanPrefField cd_sdk_writeLogs() {
        return booleanField("cd_sdk_writeLogs", context_.getResources().getBoolean(R.bool.cd_sdk_write_logs));
    }

    /**
     * Builds a fresh editor on every call. Each one wraps the same SharedPreferences, so readers
     * here see its changes once that editor is applied.
     */
    public PreferencesEditor_ edit() {
        return new PreferencesEditor_(getSharedPreferences());
    }

    /**
     * Write side of the same keys: each accessor returns an editor field whose put chains back to
     * this editor, so several keys can be set before one apply.
     */
    public final static class PreferencesEditor_
        extends EditorHelper
    {


        /**
         * Takes the SharedPreferences passed in by edit(); given a different instance it would
         * write to another file.
         */
        public PreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Editor accessors take no default, since writing needs only the key; the key string must
         * match the reader above exactly.
         */
        public StringPrefEditorField cd_sdk_additionalOverlay() {
            return stringField("cd_sdk_additionalOverlay");
        }

        public IntPrefEditorField cd_sdk_currentSpamListSize() {
            return intField("cd_sdk_currentSpamListSize");
        }

        public BooleanPrefEditorField cd_sdk_deviceInstructionsShown() {
            return booleanField("cd_sdk_deviceInstructionsShown");
        }

        public BooleanPrefEditorField cd_sdk_identifyPhoneNumber() {
            return booleanField("cd_sdk_identifyPhoneNumber");
        }

        public BooleanPrefEditorField cd_sdk_isResponsibleForOnboarding() {
            return booleanField("cd_sdk_isResponsibleForOnboarding");
        }

        /**
         * Pairs with the long reader above; the value must be written as a long for that reader to
         * get it back.
         */
        public LongPrefEditorField cd_sdk_lastSpamNumberUpdate() {
            return longField("cd_sdk_lastSpamNumberUpdate");
        }

        public StringPrefEditorField cd_sdk_mockedContacts() {
            return stringField("cd_sdk_mockedContacts");
        }

        public StringPrefEditorField cd_sdk_onboardingData() {
            return stringField("cd_sdk_onboardingData");
        }

        public BooleanPrefEditorField cd_sdk_postCallHintAlternativesShown() {
            return booleanField("cd_sdk_postCallHintAlternativesShown");
        }

        public BooleanPrefEditorField cd_sdk_postCallHintCallerIdShown() {
            return booleanField("cd_sdk_postCallHintCallerIdShown");
        }

        public BooleanPrefEditorField cd_sdk_postCallHintSpamShown() {
            return booleanField("cd_sdk_postCallHintSpamShown");
        }

        public BooleanPrefEditorField cd_sdk_requiresAddressBookAccess() {
            return booleanField("cd_sdk_requiresAddressBookAccess");
        }

        public BooleanPrefEditorField cd_sdk_restrictAlternatives() {
            return booleanField("cd_sdk_restrictAlternatives");
        }

        public BooleanPrefEditorField cd_sdk_showAlternativeSuggestion() {
            return booleanField("cd_sdk_showAlternativeSuggestion");
        }

        public BooleanPrefEditorField cd_sdk_showBookingLinks() {
            return booleanField("cd_sdk_showBookingLinks");
        }

        public BooleanPrefEditorField cd_sdk_showNotificationCallerDetails() {
            return booleanField("cd_sdk_showNotificationCallerDetails");
        }

        public BooleanPrefEditorField cd_sdk_showOnlineBookingCallInterceptor() {
            return booleanField("cd_sdk_showOnlineBookingCallInterceptor");
        }

        public BooleanPrefEditorField cd_sdk_showRateButton() {
            return booleanField("cd_sdk_showRateButton");
        }

        public BooleanPrefEditorField cd_sdk_showSpamWarning() {
            return booleanField("cd_sdk_showSpamWarning");
        }

        public BooleanPrefEditorField cd_sdk_supportAddressBookAccess() {
            return booleanField("cd_sdk_supportAddressBookAccess");
        }

        public BooleanPrefEditorField cd_sdk_supportAlternativeSuggestions() {
            return booleanField("cd_sdk_supportAlternativeSuggestions");
        }

        public BooleanPrefEditorField cd_sdk_supportCallerId() {
            return booleanField("cd_sdk_supportCallerId");
        }

        public BooleanPrefEditorField cd_sdk_supportMoreAlternativesButton() {
            return booleanField("cd_sdk_supportMoreAlternativesButton");
        }

        public BooleanPrefEditorField cd_sdk_supportNotifications() {
            return booleanField("cd_sdk_supportNotifications");
        }

        public BooleanPrefEditorField cd_sdk_supportOnlineBookingCallInterceptor() {
            return booleanField("cd_sdk_supportOnlineBookingCallInterceptor");
        }

        public BooleanPrefEditorField cd_sdk_supportProfileButton() {
            return booleanField("cd_sdk_supportProfileButton");
        }

        public BooleanPrefEditorField cd_sdk_supportProfileSharing() {
            return booleanField("cd_sdk_supportProfileSharing");
        }

        public BooleanPrefEditorField cd_sdk_supportSpamProtection() {
            return booleanField("cd_sdk_supportSpamProtection");
        }

        public BooleanPrefEditorField cd_sdk_usageAccepted() {
            return booleanField("cd_sdk_usageAccepted");
        }

        /**
         * Last editor field. A new preference needs both a reader in the outer class and a
         * matching accessor here.
         */
        public BooleanPrefEditorField cd_sdk_writeLogs() {
            return booleanField("cd_sdk_writeLogs");
        }
    }
}
