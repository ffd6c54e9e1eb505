package app.core;

import android.media.MediaCodec;

/**
 * How the sample in a decoder input buffer is encrypted, in the form the platform codec takes.
 */
public final class CryptoData {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
