package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;

final class PrivacyDefaults {
    /** Default privacy setting of a config. */
    static final String PRIVACY_SETTING = IOLSessionPrivacySetting.LIN.privacyType;
}
