/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package de.daltalix.lib.iomb

import java.security.MessageDigest

internal object Md5Hasher {
    private fun digest(type: String, input: String): String {
        val md = MessageDigest.getInstance(type)
        val bytes = md.digest(input.toByteArray())
        // Each of MD5's 16 bytes gives two digits, so the result has 32 characters.
        return bytes.joinToString("") { HexByteFormatter.toHex(it) }.lowercase()
    }
    internal fun String.md5(): String {
        return digest("MD5", this)
    }
}
