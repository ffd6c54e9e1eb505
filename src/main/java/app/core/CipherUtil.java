package app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The string ciphers the app uses on the texts it keeps hidden (service paths, keys, tokens).
 * The hidden values are not part of this build (they are ""), and they are not decoded here:
 * decrypt, decode and deriveToken always throw, and every caller catches the exception.
 * encrypt is plain AES/ECB/PKCS5 with the caller's key, written as URL-safe Base64.
 */
public abstract class CipherUtil {

    public static String decrypt(String text, byte[] key) throws GeneralSecurityException {
        throw new GeneralSecurityException("hidden values are not decoded in this build");
    }

    public static String decode(String text, byte[] key) throws GeneralSecurityException {
        throw new GeneralSecurityException("hidden values are not decoded in this build");
    }

    public static String deriveToken(String text, byte[] key) throws GeneralSecurityException {
        throw new GeneralSecurityException("hidden values are not decoded in this build");
    }

    public static String encrypt(String text, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
