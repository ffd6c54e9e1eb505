/*
 * Declares the player operations the app calls. These cover attaching and clearing a TextureView
 * or SurfaceView, registering listeners, preparing, play-when-ready and repeat mode, position,
 * duration and buffering queries, component and track accessors, and release. Callers reach the
 * player only through these methods.
 */
package app.core;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

public interface PlaybackController {
    /**
     * Each set call for a video view has a matching clear call that takes the same view.
     */
    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    VideoSize getTrackSelector();

    /**
     * addListener and removeListener manage registered listeners apart from the single listener
     * that setListener replaces.
     */
    void addListener(PlayerEventListener listener);

    /** Replaces the player's listener; null detaches it. */
    void setListener(PlayerEventListener listener);

    MediaItem getCurrentTrackInfo();

    Metadata getPlaybackParameters();

    int getRepeatMode();

    int getAudioSessionId();

    long getTotalBufferedDuration();

    PlaybackParameters2 getPlayerError();

    void prepare();

    void setRepeatMode(int repeatMode);

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    long getBufferedPosition();

    int getPlaybackState();

    long getCurrentPosition();

    long getDuration();

    long getContentPosition();

    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    long getContentDuration();

    DeviceInfo getVideoComponent();

    int getCurrentWindowIndex();

    boolean isLoading();

    int getRendererCount();

    void setAudioEnabled(boolean enabled);

    Timeline getTextComponent();

    void removeListener(PlayerEventListener listener);

    int getCurrentPeriodIndex();

    Looper getPlaybackLooper();

    PlaybackParameters getVideoFormat();

    void release();

    boolean isCurrentWindowSeekable();

    long getCurrentWindowDuration();

    int getCurrentMediaItemIndex();

    SegmentList getAnalyticsCollector();
}
