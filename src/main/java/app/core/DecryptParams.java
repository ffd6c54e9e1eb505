/*
 * Mutable holder: one MediaCodec.CryptoInfo created with the object, plus five public numeric
 * fields.
 */
package app.core;

import android.media.MediaCodec;

public final class DecryptParams {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int flags;
    public int ivOffset;
    public int keyOffset;
    public long presentationTime;
    public int subSampleCount;
}
