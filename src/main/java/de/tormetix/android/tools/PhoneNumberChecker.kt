package de.tormetix.android.tools

/**
 * Tells German mobile numbers (015x, 016x, 017x; also written +49 or 0049) from other input.
 */
object PhoneNumberChecker {
    private val MOBILE = Regex("^(?:\\+49|0049|0)1[567]\\d{7,10}$")

    /**
     * Spaces, slashes, dashes and brackets are ignored, so "0171 / 123 45 67" counts.
     */
    @JvmStatic
    fun isMobileNumber(phoneNumber: String?): Boolean {
        if (phoneNumber == null) return false
        return MOBILE.matches(phoneNumber.replace(Regex("[\\s/()\\-]"), ""))
    }
}
