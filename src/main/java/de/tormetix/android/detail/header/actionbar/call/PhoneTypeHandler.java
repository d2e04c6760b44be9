package de.tormetix.android.detail.header.actionbar.call;

import de.tormetix.restview2.dto.teilnehmer.TelefonDTO;
import de.tormetix.restview2.dto.teilnehmer.TelefontypDTO;

import java.util.List;

/**
 * Each lookup scans the list in order and returns the first entry of one type. It returns null for
 * a null list, an empty list or no match.
 */
public class PhoneTypeHandler {
    /**
     * Gets the first <code>TelefonDTO</code> matching PhoneTypTel.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return the first <code>TelefonDTO</code> matching PhoneTypTel or null if none was found.
     */
    public static TelefonDTO getTelefonDTOForPhoneTypTel(List<TelefonDTO> telefonDTOs) {
        if (hasContactData(telefonDTOs)) {
            for (TelefonDTO telefonDTO : telefonDTOs) {
                if (isPhoneTypeTel(telefonDTO.getTelefonTyp())) {
                    return telefonDTO;
                }
            }
        }
        return null;
    }

    /**
     * Gets the first <code>TelefonDTO</code> matching PhoneTypMobil.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return the first <code>TelefonDTO</code> matching PhoneTypMobil or null if none was found.
     */
    public static TelefonDTO getTelefonDTOForPhoneTypMobil(List<TelefonDTO> telefonDTOs) {
        if (hasContactData(telefonDTOs)) {
            for (TelefonDTO telefonDTO : telefonDTOs) {
                if (isPhoneTypeMobil(telefonDTO.getTelefonTyp())) {
                    return telefonDTO;
                }
            }
        }
        return null;
    }

    /**
     * Gets the first <code>TelefonDTO</code> matching PhoneTypTelFax.
     *
     * @param telefonDTOs A list of TelefonDTOs.
     * @return the first <code>TelefonDTO</code> matching PhoneTypTelFax or null if none was found.
     */
    public static TelefonDTO getTelefonDTOForPhoneTypTelFax(List<TelefonDTO> telefonDTOs) {
        if (hasContactData(telefonDTOs)) {
            for (TelefonDTO telefonDTO : telefonDTOs) {
                if (isPhoneTypeTelFax(telefonDTO.getTelefonTyp())) {
                    return telefonDTO;
                }
            }
        }
        return null;
    }

    /**
     * equals is called on the entry's type, so every entry in the list must carry a non-null
     * TelefonTyp.
     */
    private static boolean isPhoneTypeTel(TelefontypDTO telefontyp) {
        return telefontyp.equals(TelefontypDTO.TEL);
    }

    private static boolean isPhoneTypeMobil(TelefontypDTO telefontyp) {
        return telefontyp.equals(TelefontypDTO.MOBIL);
    }

    private static boolean isPhoneTypeTelFax(TelefontypDTO telefontyp) {
        return telefontyp.equals(TelefontypDTO.TEL_FAX);
    }

    /**
     * Null and empty lists both count as no data, so the lookups never iterate a null list.
     */
    private static boolean hasContactData(List<TelefonDTO> telefonDTOs) {
        return telefonDTOs != null && ! telefonDTOs.isEmpty();
    }
}
