/*
 * Receives player events and view callbacks for one PlayerView and forwards them to that view's
 * fields and methods. Several handlers share one rule: when b() and K both hold, the
 * PlayerControlPanel x, if present, is hidden; otherwise c(false) is called. It also keeps
 * lastPeriodUid across parameter changes, so that l(false) is skipped while the remembered period
 * still matches. It pushes subtitle cues and texture layout changes to the view as well.
 */
package app.core;

import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class PlayerViewListener implements PlayerEventListener, View.OnLayoutChangeListener, View.OnClickListener, PlayerViewCallback {
    /**
     * Survives between calls so the next parameter change can check whether the same period is
     * still current.
     */
    public Object lastPeriodUid;
    public final PlayerView playerView;
    public final PlaybackState period;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new PlaybackState();
    }

    @Override
    public final void onRenderedFirstFrame() {
        View view = this.playerView.q;
        if (view != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space.
            view.setVisibility(4);
        }
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        int i2 = PlayerView.N;
        PlayerView playerView = this.playerView;
        playerView.i();
        // The hide path runs only when b() and K are both true, and with no panel the call just
        // ends. Otherwise c(false) runs.
        if (playerView.b() && playerView.K) {
            PlayerControlPanel controlPanel = playerView.x;
            if (controlPanel != null) {
                controlPanel.hide();
                return;
            }
            return;
        }
        playerView.c(false);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        int i2 = PlayerView.N;
        PlayerView playerView = this.playerView;
        playerView.i();
        // Same pattern as the volume handler, with k() called after i().
        playerView.k();
        if (playerView.b() && playerView.K) {
            PlayerControlPanel controlPanel = playerView.x;
            if (controlPanel != null) {
                controlPanel.hide();
                return;
            }
            return;
        }
        playerView.c(false);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int i = PlayerView.N;
        this.playerView.h();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        PlaybackController playbackController = this.playerView.A;
        Timeline textComponent = playbackController.getTextComponent();
        // An empty timeline clears lastPeriodUid and always ends with l(false).
        if (!textComponent.isEmpty()) {
            PlaybackState playbackState = this.period;
            // With non-empty segments, the period at the current media item index is remembered
            // and l(false) follows.
            if (!playbackController.getVideoFormat().segments.isEmpty()) {
                this.lastPeriodUid = textComponent.getPeriodAt(playbackController.getCurrentMediaItemIndex(), playbackState, true).periodId;
            } else {
                Object obj = this.lastPeriodUid;
                // Otherwise the remembered period is looked up again. If it still exists and its
                // windowIndex equals getAudioSessionId(), the handler returns without l(false);
                // for example, windowIndex 2 against 2 returns early, while 2 against 3 clears the
                // uid and calls l(false).
                if (obj != null) {
                    int indexOfPeriod = textComponent.getIndexOfPeriod(obj);
                    if (indexOfPeriod != -1) {
                        int windowIndex = textComponent.getPeriodAt(indexOfPeriod, playbackState, false).windowIndex;
                        if (playbackController.getAudioSessionId() == windowIndex) {
                            return;
                        }
                    }
                    this.lastPeriodUid = null;
                }
            }
        } else {
            this.lastPeriodUid = null;
        }
        this.playerView.l(false);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PlayerView.N;
        this.playerView.g();
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The view is cast to TextureView, so this listener works only when attached to a
        // TextureView; M is passed along unchanged.
        PlayerView.a(this.playerView.M, (TextureView) view);
    }

    @Override
    public final void onEvents(SegmentList segmentList) {
        SubtitleView subtitleView = this.playerView.u;
        if (subtitleView != null) {
            // Cues come straight from the segment list, and with no subtitle view the event is
            // dropped.
            subtitleView.setCues(segmentList.segments);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int i, ImageRequest2 imageRequest2, ImageRequest2 imageRequest22) {
        int i2 = PlayerView.N;
        PlayerView playerView = this.playerView;
        // Unlike the volume and repeat handlers, this one has no c(false) fallback.
        if (playerView.b() && playerView.K) {
            PlayerControlPanel controlPanel = playerView.x;
            if (controlPanel != null) {
                controlPanel.hide();
            }
        }
    }
}
