package app.core;

import android.os.Looper;

/**
 * The DRM session manager used when none is configured: it supports no DRM. Formats with DRM data
 * are reported as unsupported (crypto type 1) and no session is ever opened.
 */
public final class DefaultMediaSourceFactory implements MediaSourceFactory {
    @Override
    public final void prepare(Looper looper, PlaybackSessionId playbackSessionId) {
    }

    /** 1 (unsupported) for a format with DRM data, 0 for clear content. */
    @Override
    public final int getCryptoType(ServerConfig format) {
        return format.drmInitData != null ? 1 : 0;
    }

    @Override
    public final DrmSession createSession(DrmSessionListener drmSessionListener, ServerConfig format) {
        return null;
    }
}
