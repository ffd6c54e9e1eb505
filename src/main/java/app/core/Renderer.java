package app.core;

/**
 * A hold on a DRM session that is released when the holder no longer needs it. EMPTY holds
 * nothing.
 */
public interface Renderer {
    Renderer EMPTY = () -> {
    };

    void release();
}
