package app.core;

/**
 * Display timing of the video frame release (see ClickDispatcher.updateRefreshRate): the
 * duration of one display refresh in nanoseconds, and the part of it by which a frame is released
 * ahead of the refresh.
 */
public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
