package app.core;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tokens and signatures of the app service's requests. encrypt and xorEncode XOR the text with
 * the key, the key repeating (the callers Base64 the result); hash is the hex HMAC-SHA512 of the
 * text. The service's key is not part of the sources: every key getter returns the same
 * placeholder.
 */
public final class Crypto {
    private static final String KEY = "REPLACE_WITH_KEY";

    public static String getKey() {
        return KEY;
    }

    public static String defaultKey() {
        return KEY;
    }

    public static String secretKey() {
        return KEY;
    }

    public static String getSecretKey() {
        return KEY;
    }

    public static String generateKey() {
        return KEY;
    }

    public static String getCipher() {
        return KEY;
    }

    public static String hashKey() {
        return KEY;
    }

    public static String encrypt(String text, String key) {
        char[] keyChars = key.toCharArray();
        char[] in = text.toCharArray();
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (char) (in[i] ^ keyChars[i % keyChars.length]);
        }
        return new String(out);
    }

    public static String xorEncode(String text, String key) {
        return encrypt(text, key);
    }

    public static String hash(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
