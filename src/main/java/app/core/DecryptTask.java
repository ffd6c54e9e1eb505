/*
 * Abstract AsyncTask base with one static helper. The helper Base64-decodes text, decrypts it with
 * AES in ECB mode with PKCS5 padding, and reads the plaintext as UTF-8.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class DecryptTask
extends AsyncTask {
    public static final int modeDecrypt;

    static {
        modeDecrypt = 0;
    }

    /**
     * Decrypts URL-safe, unwrapped Base64 AES text with the given key.
     */
    public static String decrypt(String encoded, byte[] key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; the key must be 16, 24 or 32 bytes long, or init throws
        // InvalidKeyException.
        cipher.init(2, new SecretKeySpec(key, "AES"));
        // A wrong key or corrupted input usually surfaces as a BadPaddingException, thrown to the
        // caller.
        return new String(cipher.doFinal(Base64.decode(encoded, 10)), "UTF-8");
    }
}
