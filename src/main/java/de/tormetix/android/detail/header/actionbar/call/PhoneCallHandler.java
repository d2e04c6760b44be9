package de.tormetix.android.detail.header.actionbar.call;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;

import java.util.List;

/**
 * Picks phone numbers for dialing and for display from a participant's contact data, preferring
 * Tel, then Mobil, then TelFax.
 */
public class PhoneCallHandler {

    /**
     * A null or empty number shows the same toast as a missing dialer app, so the user always gets
     * feedback. ACTION_DIAL only opens the dialer with the number filled in and does not place the
     * call itself.
     */
    public static void initCallWithPhoneNumber(String phoneNumber, Context context) {
        if (! TextUtils.isEmpty(phoneNumber)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            } catch (ActivityNotFoundException e) {
                ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
            }
        } else {
            ToastMaker.showToastAtBottom(context, context.getString(R.string.not_possible));
        }
    }

    static void initCallWithTeilnehmerDTO(TeilnehmerDTO teilnehmerDTO, Context context) {
        initCallWithPhoneNumber(getCallablePhoneNumber(teilnehmerDTO), context);
    }

    /**
     * Get the phone number as <code>String</code>.
     * <br>A composition of <code>getPhoneNumberForPhoneTypTel</code>, <code>getPhoneNumberForPhoneTypMobil()</code> and <code>getPhoneNumberForPhoneTypTelFax()</code>.
     * <br><br><ol>How PhoneNumber will be composed:</ol>
     * <ol>If there is a telephone number available, it will be returned.</ol>
     * <ol>If there is no telephone number available, the mobile phone number will be returned.</ol>
     * <ol>If there is no mobile phone number available, the telephone fax number will be returned.</ol>
     * <ol>If there is no available <code>TelefonDTO</code> for any of these types, an empty <code>String</code> will be returned.</ol>
     *
     * @param teilnehmerDTO A teilnehmerDTO to get the phone number of.
     * @return The phone number as <code>String</code>.
     */
    @VisibleForTesting
    public static String getCallablePhoneNumber(TeilnehmerDTO teilnehmerDTO) {
        // Starts empty so that a missing Kontakt or phone list returns "" rather than null.
        String phoneNumber = "";

        if (teilnehmerDTO.getKontakt() != null && teilnehmerDTO.getKontakt().getTelefone() != null) {
            List<TelefonDTO> telefonDTOs = teilnehmerDTO.getKontakt().getTelefone();

            phoneNumber = getPhoneNumberForPhoneTypTel(telefonDTOs);

            // Only the first entry of each type is considered. If the first TEL entry has an empty
            // callable number, a later TEL entry is skipped and Mobil is tried next.
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = getPhoneNumberForPhoneTypMobil(telefonDTOs);
            }

            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = getPhoneNumberForPhoneTypTelFax(telefonDTOs);
            }
        }

        return phoneNumber;
    }


    /**
     * Gets a phone number with PhoneTypTel.
     * <br>There can be more phone number available with PhoneTypTel so just the first number will be chosen.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return The phone number or an empty <code>String</code> if none was found with PhoneTypTel
     */
    private static String getPhoneNumberForPhoneTypTel(List<TelefonDTO> telefonDTOs) {
        TelefonDTO telefonDTO = PhoneTypeHandler.getTelefonDTOForPhoneTypTel(telefonDTOs);
        return getPhoneNumberFromTelefonDTO(telefonDTO);
    }

    /**
     * Gets a phone number with PhoneTypMobil.
     * <br>There can be more phone number available with PhoneTypMobil so just the first number will be chosen.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return The phone number or an empty <code>String</code> if none was found with PhoneTypMobil
     */
    private static String getPhoneNumberForPhoneTypMobil(List<TelefonDTO> telefonDTOs) {
        TelefonDTO telefonDTO = PhoneTypeHandler.getTelefonDTOForPhoneTypMobil(telefonDTOs);
        return getPhoneNumberFromTelefonDTO(telefonDTO);
    }

    /**
     * Gets a phone number with PhoneTypTelFax.
     * <br>There can be more phone number available with PhoneTypTelFax so just the first number will be chosen.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return The phone number or an empty <code>String</code> if none was found with PhoneTypTelFax
     */
    private static String getPhoneNumberForPhoneTypTelFax(List<TelefonDTO> telefonDTOs) {
        TelefonDTO telefonDTO = PhoneTypeHandler.getTelefonDTOForPhoneTypTelFax(telefonDTOs);
        return getPhoneNumberFromTelefonDTO(telefonDTO);
    }

    /**
     * A missing entry of the requested type maps to "", which makes the caller fall through to the
     * next type.
     */
    private static String getPhoneNumberFromTelefonDTO(TelefonDTO telefonDTO) {
        if (telefonDTO != null) {
            return telefonDTO.getRufnummerAnrufbar();
        } else {
            return "";
        }
    }

    /**
     * Get the phone number which will be shown in the view.
     * <br>A composition of the <code>getViewablePhoneNumberForPhoneTypTel</code>, <code>getViewablePhoneNumberForPhoneTypMobil()</code> and <code>getViewablePhoneNumberForTelFax</code>.
     * <br><br><ol>How PhoneNumber will be composed:</ol>
     * <ol>If there is a telephone number available, it will be returned.</ol>
     * <ol>If there is no telephone number available, the mobile phone number will be returned.</ol>
     * <ol>If there is no mobile phone number available, the telephone fax number will be returned.</ol>
     * <ol>If there is no available <code>TelefonDTO</code>, an empty <code>String</code> will be returned.</ol>
     *
     * @param teilnehmerDTO A teilnehmerDTO to get the phone number of.
     * @return The phone number as <code>String</code>.
     */
    @VisibleForTesting
    public static String getViewablePhoneNumber(TeilnehmerDTO teilnehmerDTO) {
        // Same fallback order as getCallablePhoneNumber, but it reads getRufnummer instead of
        // getRufnummerAnrufbar. Each field decides its own fallback, so the shown number can come
        // from Tel while the dialed one comes from Mobil.
        String phoneNumber = "";

        if (teilnehmerDTO.getKontakt() != null && teilnehmerDTO.getKontakt().getTelefone() != null) {
            List<TelefonDTO> telefones = teilnehmerDTO.getKontakt().getTelefone();

            phoneNumber = getViewablePhoneNumberForPhoneTypTel(telefones);

            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = getViewablePhoneNumberForPhoneTypMobil(telefones);
            }

            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = getViewablePhoneNumberForTelFax(telefones);
            }
        }

        return phoneNumber;
    }

    private static String getViewablePhoneNumberForPhoneTypTel(List<TelefonDTO> telefonDTOs) {
        return  getViewablePhoneNumberFromTelefonDTO(PhoneTypeHandler.getTelefonDTOForPhoneTypTel(telefonDTOs));
    }

    private static String getViewablePhoneNumberForPhoneTypMobil(List<TelefonDTO> telefonDTOs) {
        return  getViewablePhoneNumberFromTelefonDTO(PhoneTypeHandler.getTelefonDTOForPhoneTypMobil(telefonDTOs));
    }

    private static String getViewablePhoneNumberForTelFax(List<TelefonDTO> telefonDTOs) {
        return getViewablePhoneNumberFromTelefonDTO(PhoneTypeHandler.getTelefonDTOForPhoneTypTelFax(telefonDTOs));
    }

    /**
     * Returns the display field, not the callable one used for dialing.
     */
    private static String getViewablePhoneNumberFromTelefonDTO(TelefonDTO telefonDTO) {
        if (telefonDTO != null) {
            return telefonDTO.getRufnummer();
        } else {
            return "";
        }
    }
}
