package de.daltalix.lib;

import java.util.List;

final class FlagsParser {

    /**
     * The consent is two characters followed by one four-hex-digit group per configured id, each
     * a bit set of purposes (purpose n is bit n-1). It holds the required flags when every group
     * grants purpose 1 (storage and access), e.g. "0000810141" for two ids, and "0000000000" not.
     */
    public static boolean hasRequiredFlags(String consent, List<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            int start = 2 + i * 4;
            if (consent.length() < start + 4) {
                return false;
            }
            int group = Integer.parseInt(consent.substring(start, start + 4), 16);
            if ((group & 1) == 0) {
                return false;
            }
        }
        return true;
    }
}
