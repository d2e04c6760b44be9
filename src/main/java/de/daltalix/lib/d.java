package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;

final class d {
    /** Default privacy setting of a config. */
    static final String a = IOLSessionPrivacySetting.LIN.privacyType;
}
