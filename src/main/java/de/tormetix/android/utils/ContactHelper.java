package de.tormetix.android.utils;

import de.tormetix.restview2.dto.teilnehmer.EMailDTO;
import de.tormetix.restview2.dto.teilnehmer.JaNeinDTO;
import de.tormetix.restview2.dto.teilnehmer.KontaktDTO;

public class ContactHelper {
    /**
     * Diese Methode gibt an, ob die auszugebende Email-Adresse versteckt werden sollte
     *
     * @param dto Das Object aus dem ausgezählt wird, ob das Objekt versteckt werden soll.
     * @return boolean true => die E-Mail-Adresse wird versteckt.
     */
    static boolean hideEmail(EMailDTO dto) {
        // A missing flag means visible; only an explicit JA hides the address. The dto itself must
        // not be null.
        return (dto.getVerstecken() != null) &&
                (dto.getVerstecken().equals(JaNeinDTO.JA));
    }

    /**
     * Diese Methode gibt an, ob es Webadressen gibt
     *
     * @param dto Das Object, welches ausgewertet wird.
     * @return boolean Gibt an ob es Webadressen im Objekt gibt.
     */
    static boolean hasWebadressen(KontaktDTO dto) {
        // A non-null but empty list of web addresses still returns true.
        return (dto != null) && (dto.getWebAdressen() != null);
    }
}
