/*
 * Decrypts an upstream byte source with AES in CBC mode, using the key and IV given at
 * construction. open builds the cipher and wraps the upstream reader in a CipherInputStream. read
 * then pulls plaintext from that stream, while the URI, response headers and transfer listeners
 * all go to upstream. open must come before read, since cipherStream stays null until then.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDataSource implements DataReader {
    public CipherInputStream cipherStream;
    public final DataReader upstream;
    public final byte[] key;
    public final byte[] iv;

    public AesDataSource(DataReader upstream, byte[] key, byte[] iv) {

        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    public final void addTransferListener(TransferListener listener) {
        this.upstream.addTransferListener(listener);
    }

    public final long open(DataSpec dataSpec) throws ApiException, ServiceException, UnsupportedEncodingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(this.key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(this.iv);

            try {
                // Mode 2 is Cipher.DECRYPT_MODE. A key or IV of the wrong length fails here as an
                // unchecked RuntimeException, not a declared exception.
                cipher.init(2, keySpec, ivSpec);
                DataReaderInputStream inputStream = new DataReaderInputStream(this.upstream, dataSpec);
                // The cipher stream is assigned before upstream is opened, so if opening throws,
                // cipherStream is already set and close will still close upstream.
                this.cipherStream = new CipherInputStream(inputStream, cipher);
                inputStream.open();
                // Returns -1 instead of a length, because PKCS7 padding is stripped from the last
                // block and the plaintext size cannot be known from the ciphertext size.
                return -1L;
            } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                throw new RuntimeException(e);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
    }

    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.cipherStream.read(buffer, offset, length);
        // Any negative count from the cipher stream is reported as -1, end of input.
        return bytesRead < 0 ? -1 : bytesRead;
    }

    public final Uri getUri() {
        return this.upstream.getUri();
    }

    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    public final void close() throws NetworkIoException, ParseException3, StreamException2, WrappedIoException, PlaylistLoadException {
        // The null check makes close do nothing when open never ran or close already ran, so
        // upstream is closed once per open.
        if (null != this.cipherStream) {
            this.cipherStream = null;
            this.upstream.close();
        }
    }
}
