package de.evlavo.cdand.util;

import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Phone numbers in E.164 form, read in the region of the device's network (Germany when unknown).
 */
public class PhoneNumberUtil {

    private static final String DEFAULT_REGION = "DE";

    private static TelephonyManager sTelephonyManager;

    public static void setTelephonyManager(TelephonyManager telephonyManager) {
        sTelephonyManager = telephonyManager;
    }

    private static String getRegion() {
        String region = null;
        if (sTelephonyManager != null) {
            region = sTelephonyManager.getNetworkCountryIso();
            if (StringUtils.isBlank(region)) {
                region = sTelephonyManager.getSimCountryIso();
            }
        }
        return StringUtils.isBlank(region) ? DEFAULT_REGION : region.toUpperCase(Locale.ROOT);
    }

    private static Phonenumber.PhoneNumber parse(String phoneNumber) {
        if (StringUtils.isBlank(phoneNumber)) {
            return null;
        }
        try {
            Phonenumber.PhoneNumber number = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(phoneNumber, getRegion());
            return com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().isPossibleNumber(number) ? number : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    /**
     * @return the number in E.164 form, or null if it is no possible phone number
     */
    public static String normalizeIfPossible(String phoneNumber) {
        Phonenumber.PhoneNumber number = parse(phoneNumber);
        return number == null ? null
                : com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().format(number, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * @return the place or country the number belongs to, or an empty string if none is known
     */
    public static String getDescriptionForNumber(String phoneNumber) {
        Phonenumber.PhoneNumber number = parse(phoneNumber);
        return number == null ? StringUtils.EMPTY
                : PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(number, Locale.GERMANY, getRegion());
    }
}
