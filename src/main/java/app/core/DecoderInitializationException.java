/*
 * Checked exception for a decoder that failed to start, carrying the MIME type, the secure-decoder
 * flag, the codec info and a diagnostic string alongside the message and cause.
 */
package app.core;

public final class DecoderInitializationException extends Exception {
    public final CodecInfo codecInfo;
    public final String diagnosticInfo;
    public final String mimeType;
    public final boolean secureDecoderRequired;

    public DecoderInitializationException(int i, ServerConfig config, DecoderQueryException decoderQueryException, boolean z) {
        // Codec info is left null, and the message embeds the code and the config; the diagnostic
        // string ends with the absolute code, prefixed "neg_" when negative, so i = -5 gives
        // "…MediaCodecRenderer_neg_5".
        this("Decoder init failed: [" + i + "], " + config, decoderQueryException, config.sampleMimeType, z, null, "com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_" + (i < 0 ? "neg_" : "") + Math.abs(i));
    }

    public DecoderInitializationException(String str, Throwable th, String str2, boolean z, CodecInfo codecInfo, String str3) {
        super(str, th);
        this.mimeType = str2;
        this.secureDecoderRequired = z;
        this.codecInfo = codecInfo;
        this.diagnosticInfo = str3;
    }
}
