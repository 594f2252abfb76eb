/*
 * Hashes text with the platform's MD5 MessageDigest and writes each digest byte as two hex digits.
 */
package net.renvonia.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5EncryptUtils {

    private MD5EncryptUtils() {
    }

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xFF mask maps a negative byte to 0 to 255, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 on the platform the caller gets an empty string, not an exception.
            return "";
        }
    }
}
