package app.core;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is created and configured with: the decoder to use, the platform format (bundle)
 * built from the track's format, the surface to render to and the crypto for DRM content.
 */
public final class SessionBundle {
    public final CodecInfo codecInfo;
    public final MediaFormat bundle;
    public final ServerConfig format;
    public final Surface surface;
    public final MediaCrypto crypto;

    public SessionBundle(CodecInfo codecInfo, MediaFormat bundle, ServerConfig format, Surface surface, MediaCrypto crypto) {
        this.codecInfo = codecInfo;
        this.bundle = bundle;
        this.format = format;
        this.surface = surface;
        this.crypto = crypto;
    }
}
