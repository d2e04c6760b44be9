/*
 * Hashes strings with MD5 or SHA-256 and renders the digests as lowercase hex. Null input yields
 * an empty string. An unavailable algorithm or a formatting error is logged and yields an empty
 * string, or null from the byte-array methods, so nothing here throws to the caller.
 */
package de.daltalix.lib;

import java.security.MessageDigest;

final class HashUtils {

    public static String md5Hex(String string) {
        if (string == null) {
            return "";
        }
        // getBytes uses the platform default charset, so the digest depends on that encoding of
        // the text.
        byte[] digest = md5(string.getBytes());
        if (digest == null) {
            return "";
        }
        try {
            StringBuffer md5Hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // %02x on a byte prints its unsigned value as two digits (for example, -1 becomes
                // ff), so an MD5 digest always gives 32 characters.
                md5Hex.append(String.format("%02x", digest[i]));
            }
            return md5Hex.toString();
        }
        catch (Exception e) {
            Logger.logWarning(e + " while creating hex string from md5 hash: " + e.getMessage());
        }
        return "";
    }

    public static byte[] md5(byte[] bytes) {
        // create md5 hash
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(bytes);
            return m.digest();
        }
        catch (Exception e) {
            Logger.logWarning(e + " when creating md5 hash: " + e.getMessage());
        }
        return null;
    }

    public static String saltedSha256Hex(String string) {
        if (string == null) {
            return "";
        }
        // The salt is the reversed input hashed on its own and then appended before the final
        // hash. For "abc" the result is sha256Hex("abc" + sha256Hex("cba")), which is 64 hex
        // characters.
        String saltString = new StringBuilder(string).reverse().toString();
        return sha256Hex(string + sha256Hex(saltString));
    }

    public static byte[] sha256(byte[] bytes) {
        // create sha256 hash
        try {
            MessageDigest m = MessageDigest.getInstance("SHA-256");
            m.update(bytes);
            return m.digest();
        }
        catch (Exception e) {
            Logger.logWarning(e + " when creating sha256 hash: " + e.getMessage());
        }
        return null;
    }

    private static String sha256Hex(String string) {
        if (string == null) {
            return "";
        }
        byte[] digest = sha256(string.getBytes());
        if (digest == null) {
            return "";
        }
        try {
            StringBuffer sha256Hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                sha256Hex.append(String.format("%02x", digest[i]));
            }
            return sha256Hex.toString();
        }
        catch (Exception e) {
            Logger.logWarning(e + " while creating hex string from sha256 hash: " + e.getMessage());
        }
        return "";
    }
}
