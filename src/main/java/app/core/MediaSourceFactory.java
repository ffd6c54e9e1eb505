/*
 * Implementations are prepared with a looper and a session id, report a crypto type for each
 * format and create sessions for a listener and format; release and reset default to doing
 * nothing.
 */
package app.core;

import android.os.Looper;

public interface MediaSourceFactory {

	DefaultMediaSourceFactory DEFAULT_FACTORY = new DefaultMediaSourceFactory();

	void prepare(Looper looper, PlaybackSessionId playbackSessionId);

	default void releaseResources() {
	}

	default void reset() {
	}

	int getCryptoType(ServerConfig format);

	default Renderer getSessionOptional(DrmSessionListener drmSessionListener, ServerConfig format) {
		return Renderer.EMPTY;
	}

	DrmSession createSession(DrmSessionListener drmSessionListener, ServerConfig format);
}
