/*
 * Lists the privacy settings, each carrying a lowercase code in privacyType.
 */
package de.daltalix.lib.iomb;

/**
 * defines the different privacy types
 */
public enum IOLSessionPrivacySetting {
    ACK("ack"),

    LIN("lin"),

    PIO("pio");

    public final String privacyType;

    private IOLSessionPrivacySetting(String privacyType) {
        this.privacyType = privacyType;
    }
}
