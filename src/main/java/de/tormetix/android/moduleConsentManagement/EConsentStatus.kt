package de.tormetix.android.moduleConsentManagement

enum class EConsentStatus
    {
    /**
     * Consent selection done, current version accepted.
     */
    CONSENT_ACTED_UPON,

    /**
     * Consent selection done for older version, current version pending.
     */
    PENDING_NEW_VERSION,

    /**
     * No selection done at all.
     */
    PENDING,

    /**
     * Unknown state.
     */
    UNKNOWN
        ;

    companion object
        {
        // Maps a stored name back to a status. Null, or any string that does not exactly match a
        // constant name (including one with different case), yields UNKNOWN instead of throwing.
        fun getForString(what: String?): EConsentStatus
            {
            if (what != null)
                {
                try
                    {
                    return valueOf(what)
                    }
                catch (e: IllegalArgumentException)
                    {
                    }
                }
            return UNKNOWN
            }
        }
    }
