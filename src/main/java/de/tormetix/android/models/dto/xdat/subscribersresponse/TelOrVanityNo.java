package de.tormetix.android.models.dto.xdat.subscribersresponse;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The number of an older favourite, with its fee text where the number costs extra.
 */
public class TelOrVanityNo implements Serializable {

    @Expose
    private String telNummer;
    @Expose
    private String fee;

    public String getTelNummer() {
        return telNummer;
    }

    public String getFee() {
        return fee;
    }
}
