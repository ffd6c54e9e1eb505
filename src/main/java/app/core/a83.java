package app.core;

/**
 * Display timing of the video frame release (see ClickDispatcher.updateRefreshRate): k is the
 * duration of one display refresh in nanoseconds, l the part of it by which a frame is released
 * ahead of the refresh.
 */
public final class a83 {
    public long k;
    public long l;
}
