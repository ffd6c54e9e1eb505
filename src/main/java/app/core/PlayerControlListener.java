/*
 * Connects a PlaybackControlView to its player. Scrub events update the position text and the
 * scrubbing flag. Player change events refresh only the parts of the view whose flags are set.
 * Clicks on the view's buttons become player commands. Every handler works through fields of the
 * shared control view. While no player is attached, clicks do nothing and seek completion only
 * clears the scrubbing flag.
 */
package app.core;

import android.view.View;

public final class PlayerControlListener implements PlayerEventListener, ScrubListener,
		View.OnClickListener {
	
	public final PlaybackControlView controlView;

	public PlayerControlListener(PlaybackControlView controlView) {
		this.controlView = controlView;
	}

	@Override
	public void onProgress(long duration) {
		// positionView may be null; in that case no text is written.
		if (controlView.positionView != null) {
			controlView.positionView.setText(Util.formatTime(controlView.formatBuilder, controlView.formatter, duration));
		}
	}

	@Override
	public void onSeekStarted(long searchPosition) {
		// Stays set until onSeekCompleted clears it.
		controlView.scrubbing = true;
		if (controlView.positionView != null) {
			controlView.positionView.setText(Util.formatTime(controlView.formatBuilder, controlView.formatter, searchPosition));
		}
	}

	@Override
	public void onDeviceInfoChanged(IntFlags deviceInfo) {
		// Each part is refreshed only when one of its listed flags is present, and one event can
		// trigger several refreshes; for example, flags 8 and 11 refresh repeat mode, navigation
		// and the timeline.
		if (deviceInfo.containsAny(4, 5)) {
			controlView.updatePlayPauseButton();
		}
		if (deviceInfo.containsAny(4, 5, 7)) {
			controlView.updateProgress();
		}
		// Single-flag checks read the checked set directly instead of going through containsAny.
		if (deviceInfo.flags.checkedItems.get(8)) {
			controlView.updateRepeatModeButton();
		}
		if (deviceInfo.flags.checkedItems.get(9)) {
			controlView.updateShuffleButton();
		}
		if (deviceInfo.containsAny(8, 9, 11, 0, 13)) {
			controlView.updateNavigation();
		}
		if (deviceInfo.containsAny(11, 0)) {
			controlView.updateTimeline();
		}
	}

	@Override
	public void onSeekCompleted(SeekInfo insets, long searchPosition,
			boolean fromUser) {
		controlView.scrubbing = false;
		// The player is moved only when fromUser is false and a player is attached.
		if (!fromUser && controlView.player != null) {
			long currentPosition = searchPosition;
			PlaybackController play = controlView.player;
			Timeline timeline = play.getTextComponent();
			int windowIndex;
			// Without multi-window mode, or with an empty timeline, the position is used as given
			// and the window index comes from play.getAudioSessionId().
			if ((!controlView.multiWindowTimeBar) || timeline.isEmpty()) {
				windowIndex = play.getAudioSessionId();
			} else {
				int windowCount = timeline.getWindowCount();
				windowIndex = 0;
				// Walks the windows, subtracting each window's duration in ms until the position
				// falls inside one; for example, durations 10000 and 5000 with position 12000 give
				// window 1 at 2000. A position past the last window is clamped to that window's
				// duration.
				while (true) {
					long windowDurationUs = Util.usToMs(timeline.getWindow(
							windowIndex, controlView.window).durationUs);
					if (currentPosition < windowDurationUs) {
						break;
					} else if (windowIndex == windowCount - 1) {
						// This is the last window.
						currentPosition = windowDurationUs;
						break;
					}
					currentPosition -= windowDurationUs;
					windowIndex++;
				}
			}
			((PlayerController) play).seekToMediaItem(windowIndex, 10, currentPosition, false);
			controlView.updateProgress();
		}
	}

@Override
public void onClick(View view) {
    final PlaybackControlView playbackController = controlView;
    final PlaybackController videoPlayerControl = playbackController.player;
    if (videoPlayerControl == null) {
        return;
    }

    // Buttons are matched by identity against the view's fields; the first match wins, and an
    // unmatched view does nothing.
    if (playbackController.nextButton == view) {
        ((PlayerController)videoPlayerControl).seekToNext();
    }
    else if (playbackController.previousButton == view) {
        ((PlayerController)videoPlayerControl).seekToPrevious();
    }
    else if (playbackController.fastForwardButton == view) {
        final int currentPeriodIndex = videoPlayerControl.getCurrentPeriodIndex();
        // Fast forward is skipped when getCurrentPeriodIndex returns 4; rewind has no such check.
        if (currentPeriodIndex != 4) {
            final PlayerController m = (PlayerController)videoPlayerControl;
            m.seekByOffset(12, m.getSeekForwardIncrement());
        }
    }
    else if (playbackController.rewindButton == view) {
        final PlayerController m2 = (PlayerController)videoPlayerControl;
        // The back increment is negated so the same seekByOffset call moves backwards.
        m2.seekByOffset(11, -m2.getSeekBackIncrement());
    }
    else if (playbackController.playButton == view) {
        PlaybackControlView.dispatchPlay(videoPlayerControl);
    }
    else if (playbackController.pauseButton == view) {
        ((PlayerController)videoPlayerControl).setPlayWhenReady(false);
    }
    else if (playbackController.repeatToggleButton == view) {
        int i = videoPlayerControl.getRendererCount();
        final int n = playbackController.repeatToggleModes;
        // Step to the next repeat mode allowed by the toggle mode flags.
        for (int n2 = 1; n2 <= 2; n2++) {
            final int n3 = (i + n2) % 3;
            if (n3 == 0 || (n3 == 1 && (n & 0x1) != 0x0) || (n3 == 2 && (n & 0x2) != 0x0)) {
                i = n3;
                break;
            }
        }

        videoPlayerControl.setRepeatMode(i);
    }
    else if (playbackController.shuffleButton == view) {
        // The new value is the inverse of isCurrentWindowSeekable and is passed to
        // setAudioEnabled.
        final boolean b = !videoPlayerControl.isCurrentWindowSeekable();

        videoPlayerControl.setAudioEnabled(b);
    }
}}
