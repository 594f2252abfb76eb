package app.crypto;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the encrypted API. A request's body and query string go out as Base64 of the cipher
 * text, and an answer marked "encry":1 carries its JSON the same way in "data".
 * SplashActivity joins the transformation (algorithmPrefix) and the key (keyPrefix) at start from
 * its own pieces and GViewerApp's suffixes; the key is padded or cut to 16 bytes (AES-128).
 */
public final class CryptoUtil {
    public static final Logger logger = LoggerFactory.getLogger();

    public static String algorithmPrefix = "";
    public static String keyPrefix = "";
    // Key of the separate list service (IP blacklist), whose "data" is read with decryptWithKey.
    public static String key = "ListService-0001";

    /**
     * Returns "" when the text cannot be encrypted, e.g. before the pieces are joined.
     */
    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, keyPrefix).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return "";
        }
    }

    public static String decrypt(String text) throws Exception {
        return decryptWithKey(text, keyPrefix);
    }

    public static String decryptWithKey(String text, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithmPrefix);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return cipher;
    }
}
