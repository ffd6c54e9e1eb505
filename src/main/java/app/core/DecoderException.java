/*
 * Wraps a decoder IllegalStateException, naming the codec in the message, or "null" without
 * CodecInfo.
 */
package app.core;

import android.media.MediaCodec;

import androidx.annotation.Nullable;

public class DecoderException extends AbstractWrapperException {

    @Nullable
    public final String diagnosticInfo;

    public DecoderException(IllegalStateException ex, @Nullable CodecInfo info) {
        super("Decoder failed: " + (info == null ? null : info.name), ex);
        // Diagnostic info is kept only on API 21 and up, where MediaCodec.CodecException exists.
        diagnosticInfo = Util.sdkVersion >= 21 && ex instanceof MediaCodec.CodecException ? ((MediaCodec.CodecException) ex).getDiagnosticInfo() : null;
    }
}
