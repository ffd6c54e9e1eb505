/*
 * Runs one of many movies-screen jobs, selected by taskId, against the shared
 * ModernMoviesM3uSection state. Several cases are debounce polls: they compare
 * SystemClock.uptimeMillis() with a request timestamp on the section and repost the section's
 * matching runnable every 100–200 ms until enough time has passed. Then they set a handled flag
 * and act once. The default case refreshes playback time and progress views and reposts itself
 * every 700 ms. Almost every case catches its exceptions, so a failed job prints or logs the error
 * and ends instead of throwing from the handler.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.Calendar;

public final class MoviesSectionRunnable implements Runnable {
  /**
   * Chooses the job in run(). Any value without its own case, for example 21, falls to the default
   * progress update.
   */
  public final int taskId;
  public final ModernMoviesM3uSection section;

  public MoviesSectionRunnable(ModernMoviesM3uSection section, int taskId) {
    this.taskId = taskId;
    this.section = section;
    return;
  }

  @Override
  public final void run() {
    switch (taskId) {
    default:
      // The default case is the self-repeating progress refresh.
      updateProgress();
      return;

    case 0:
      try {
        // Hides the header, footer, info and controls overlays once they have been shown for more
        // than 5 seconds.
        if (SystemClock.uptimeMillis() - section.controlsShownAt > 5000L) {
          section.controlsHidden = true;
          section.controlsVisible = false;
          section.headerView.setVisibility(View.GONE);
          section.footerView.setVisibility(View.GONE);
          section.infoOverlay.setVisibility(View.GONE);
          section.controlsOverlay.setVisibility(View.GONE);
        } else if (!section.controlsHidden) {
          // While the controls are still up and not yet hidden, the hide check runs again 200 ms
          // later. new Handler() binds to the calling thread's Looper, so this must run on a
          // looper thread.
          new Handler().postDelayed(section.hideControlsRunnable, 200L);
        }

        return;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 18:
      try {
        String str = section.runtime;
        // A missing runtime, "N/A" or the literal "null" is replaced by the localized
        // no-information text.
        if (str == null || str.isEmpty() || section.runtime
            .equalsIgnoreCase("N/A") || section.runtime
            .equals("null")) {
          section.runtime = section.getResources().getString(R.string.no_information);
          section.runtimeView.setText(section.runtime);
          return;
        }
        try {
          int mInt = Integer.parseInt(section.runtime);
          // Minutes are formatted as hours and minutes. For example, "45" shows "45m", while "135"
          // gives 135 % 60 = 15 and 135 / 60 = 2, shown as "2h 15m".
          if (mInt < 60) {
            section.runtimeView.setText(section.runtime + "m");
          } else {
            int i = Integer.parseInt(section.runtime) % 60;
            int j = Integer.parseInt(section.runtime) / 60;
            section.runtimeView.setText(j + "h " + i + "m");
          }
        } catch (Exception e) {
          e.printStackTrace();
          section.runtime = section.getResources().getString(R.string.no_information);
          section.runtimeView.setText(section.runtime);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 10:
      try {
        // An empty stream URL triggers up to three reload attempts through retryStreamLoad. Once
        // retryCount reaches 3, playback is started anyway.
        if (section.streamUrl == null || section.streamUrl.equals("")) {
          if (section.retryCount < 3) {
            section.retryCount ++;
            ModernMoviesM3uSection.retryStreamLoad(section);
            return;
          }
        }

        String logTag = AppConfig.TAG;
        // Reading the id fails early when no item is selected.
        String itemId = section.currentItem.id;
        section.startPlayback();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 20:
      try {
        // Focuses the view of the holder returned by Z(0) on the rows view of the fragment tagged
        // "modernM3uMain". If that fragment is absent, the call chain throws and the error is only
        // printed.
        RowHolder entry = (RowHolder) ((M3uMainFragment) section.M()
            .findFragmentByTag("modernM3uMain"))
            .rowsView().Z(0);
        if (entry != null) {
          entry.view.requestFocus();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 7:
      try {
        Calendar calendar = Calendar.getInstance();
        // Time, date and day are written only when all three views exist, each through its own
        // formatter.
        if (section.timeView != null && section.dateView != null && section.dayView != null) {
          section.timeView.setText(section.timeFormat.format(calendar.getTime()));
          section.dateView.setText(section.dateFormat.format(calendar.getTime()));
          section.dayView.setText(section.dayFormat.format(calendar.getTime()));
        }
        // The clock refreshes every 20 seconds until the section is closed.
        if (!section.isClosed)
          new Handler().postDelayed(section.clockRunnable, 20000L);
      } catch (Exception e) {
        Log.d("Robin", "Exception in setTime");
      }
      return;

    case 16:
      try {
        // Once 900 ms have passed since the row update was requested, this hides its overlay and
        // tells the main fragment to act on the selected row. Until then it polls every 100 ms.
        if (SystemClock.uptimeMillis() - section.rowUpdateRequestedAt > 900L) {
          section.rowUpdateHandled = true;
          section.rowUpdateOverlay.setVisibility(View.GONE);
          try {
            M3uMainFragment modernM3uMainFragment = (M3uMainFragment) section.M()
                .findFragmentByTag("modernM3uMain");
            if (modernM3uMainFragment != null) {
              modernM3uMainFragment.notifySelectedRow();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (!section.rowUpdateHandled) {
          new Handler().postDelayed(section.rowUpdateRunnable, 100L);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 8:
      try {
        // Focus is restored only when restoreFocus is already true. The flag is set to true
        // afterwards, so a run that finds it false skips restoring just that once.
        if (section.restoreFocus) {
          if (section.timeBarFocused) {
            // 131072 is ViewGroup.FOCUS_BEFORE_DESCENDANTS, letting the player layout take focus
            // before its children.
            section.playerLayout.setDescendantFocusability(131072);
            section.timeBar.requestFocus();
          } else {
            section.playerLayout.setDescendantFocusability(131072);
            // The preferred focus target is the next-episode button. Otherwise the buttons panel
            // is shown and focus goes to resume if visible, else to play.
            if (section.nextEpisodeButton.getVisibility() == View.VISIBLE) {
              section.nextEpisodeButton.requestFocus();
            } else {
              section.buttonsPanel.setVisibility(View.VISIBLE);
              if (section.resumeButton.getVisibility() == View.VISIBLE) {
                section.resumeButton.requestFocus();
              } else {
                section.playButton.requestFocus();
              }
            }
          }
        }
        section.restoreFocus = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 15:
      try {
        // Runs only while the screen is active. The first such run only sets backdropReady, and a
        // later run loads the backdrop.
        if (section.isScreenActive)
          if (section.backdropReady) {
            // Glide loads backdropUrl with the standard disk cache strategy, resized to 500×200,
            // then into backdropView with a fade-in listener.
            ImageRequest3 request = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.getRetriever(section)
                .get(section)
                .load(section.backdropUrl)
                .diskCacheStrategy(CacheStrategy.standard))
                .override(500, 200);
            request.addListener(new M3uBackdropFadeInListener(this, 7));
            request.into(section.backdropView);
          } else {
            section.backdropReady = true;
          }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 11:
      try {
        if (!section.isClosed) {
          // Feeds the result of checkLicense into the section unless it is closed. Exceptions here
          // are ignored without logging.
          section.applyLicenseState(AppUtils.checkLicense(section));
        }
      } catch (Exception exception) {
      }

      return;

    case 12:
      try {
        // The list refresh waits 500 ms after the request, polling every 100 ms. It then hides its
        // overlay and refreshes once.
        if (SystemClock.uptimeMillis() - section.listRefreshRequestedAt > 500L) {
          section.listRefreshHandled = true;
          section.listRefreshOverlay.setVisibility(View.GONE);
          ModernMoviesM3uSection.refreshList(section);
        } else if (!section.listRefreshHandled) {
          new Handler().postDelayed(section.listRefreshRunnable, 100L);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 2:
      try {
        // Steps forward once, and keeps stepping every 100 ms while forwardPressed stays true,
        // which gives key-repeat seeking.
        ModernMoviesM3uSection.stepForward(section);
        if (section.forwardPressed)
          new Handler().postDelayed(section.forwardStepRunnable, 100L);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 3:
      try {
        // This is the backward counterpart of the forward stepping, repeating while
        // backwardPressed is true.
        ModernMoviesM3uSection.stepBackward(section);
        if (section.backwardPressed)
          new Handler().postDelayed(section.backwardStepRunnable, 100L);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 14:
      try {
        // onIdle fires only after 600 ms without a key press while the screen is active.
        if (section.isScreenActive && SystemClock.uptimeMillis() - section.lastKeyPressAt >= 600L)
          section.onIdle();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 4:
      try {
        // Seeks are applied only 1 second after the last seek request, so repeated presses add up
        // into one jump. Until then, polling continues every 100 ms unless the seek is already
        // applied.
        if (SystemClock.uptimeMillis() - section.seekRequestedAt <= 1000L) {
          if (!section.seekApplied)
            new Handler().postDelayed(section.applySeekRunnable, 100L);
          return;
        }
        section.seekApplied = true;
        if (section.playerView == null)
          return;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }

      try {
        if (section.seekingForward) {
          if (section.screenPlayer != null) {
            // The amount is scaled by 1000 and added to seekBasePosition. For example, a base of
            // 60000 and an amount of 10 target 70000. If that would pass the duration, the seek
            // goes to the duration instead.
            if (section.seekBasePosition + section.forwardSeekAmount * 1000L <= section.screenPlayer.getDuration()) {
              section.forwardSeekAmount *= 1000;
              section.screenPlayer.seekWithCommand(5, section.seekBasePosition + section.forwardSeekAmount);
            } else {
              section.screenPlayer.seekWithCommand(5, section.screenPlayer.getDuration());
            }
          } else if (section.videoPlayer != null) {
            if (section.seekBasePosition + section.forwardSeekAmount * 1000L <= section.videoPlayer.getDuration()) {
              section.forwardSeekAmount *= 1000;
              section.videoPlayer.seekTo((int)(section.seekBasePosition + section.forwardSeekAmount));
            } else {
              section.videoPlayer.seekTo(section.videoPlayer.getDuration());
            }
          }
        }
        if (section.seekingBackward) {
          if (section.screenPlayer != null) {
            if (section.seekBasePosition + section.backwardSeekAmount * 1000L <= section.screenPlayer.getDuration()) {
              section.backwardSeekAmount *= 1000;
              section.screenPlayer.seekWithCommand(5, section.seekBasePosition + section.backwardSeekAmount);
            } else {
              section.screenPlayer.seekWithCommand(5, section.screenPlayer.getDuration());
            }
          } else if (section.videoPlayer != null) {
            if (section.seekBasePosition + section.backwardSeekAmount * 1000L <= section.videoPlayer.getDuration()) {
              section.backwardSeekAmount *= 1000;
              section.videoPlayer.seekTo((int)(section.seekBasePosition + section.backwardSeekAmount));
            } else {
              section.videoPlayer.seekTo(section.videoPlayer.getDuration());
            }
          }
        }
        // After seeking, the controls are shown and focus navigation is restored. All seek state
        // is then cleared, so the next seek starts from a zero amount.
        section.showControls();
        section.timeBar.setNextFocusDownId(R.id.play_pause_icon);
        try {
          section.playPauseButton.setFocusable(true);
          section.forwardButton.setFocusable(true);
          section.backwardButton.setFocusable(true);
        } catch (Exception e) {
          e.printStackTrace();
        }
        section.forwardEnabled = true;
        section.backwardEnabled = true;
        section.forwardSeekAmount = 0;
        section.backwardSeekAmount = 0;
        section.seekingForward = false;
        section.seekingBackward = false;
        // 8 is View.GONE.
        section.seekOverlay.setVisibility(8);
        section.forwardButton.setBackgroundResource(R.drawable.forward_back);
        section.backwardButton.setBackgroundResource(R.drawable.backward_back);
        section.restartHideTimer();
        return;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }

    case 6:
      try {
        // While the details layout is visible, the focused action button's text and icon are
        // tinted white. The resume button also tints its time-left label.
        if (section.detailsLayout.getVisibility() == View.VISIBLE) {
          if (section.playButton.hasFocus()) {
            section.playButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            section.playButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
          } else if (section.resumeButton.hasFocus()) {
            section.resumeButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            section.resumeButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
            section.timeLeftView.setTextColor(Color.parseColor("#FFFFFF"));
          } else if (section.trailerButton.hasFocus()) {
            section.trailerButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            section.trailerButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
          } else if (section.favoriteButton.hasFocus()) {
            section.favoriteButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            section.favoriteButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
          } else if (section.infoButton.hasFocus()) {
            section.infoButtonText.setTextColor(Color.parseColor("#FFFFFF"));
            section.infoButtonIcon.setColorFilter(Color.parseColor("#FFFFFF"));
          } else {
            section.moreButton.hasFocus();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 1:
      // A pending reload runs once and then clears the flag, so repeated runs do not reload again.
      if (section.reloadPending) {
        section.reload();
        section.reloadPending = false;
      }
      return;

    case 17:
      // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so children of the details layout get focus
      // first.
      section.detailsLayout.setDescendantFocusability(262144);
      return;

    case 19:
      try {
        // A failed license check is reported to licenseWatcher only if one is set.
        if (!AppUtils.checkLicense(section) && section.licenseWatcher != null) {
          Log.e("ModernMoviesM3uSection", "515");
          section.licenseWatcher.onCheckFailed();
        }
      } catch (Exception exception) {}
      return;

    case 9:
      try {
        // Opening the selection waits 300 ms after the request, polling every 100 ms. It then
        // opens the current item only if one is set.
        if (SystemClock.uptimeMillis() - section.selectionRequestedAt > 300L) {
          section.selectionHandled = true;
          section.selectionOverlay.setVisibility(View.GONE);
          if (section.currentItem != null)
            ModernMoviesM3uSection.openSelectedItem(section);
        } else if (!section.selectionHandled) {
          new Handler().postDelayed(section.selectionRunnable, 100L);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;

    case 5:
      // This case only marks both seek directions for reset, leaving the actual reset to whatever
      // code reads these flags.
      section.forwardResetPending = true;
      section.backwardResetPending = true;
      Log.d("ModernMoviesM3uSection", "run: reseet please");
      return;

    case 13:
      try {
        // Direct play waits 500 ms after the request, polling every 100 ms. It then clears the
        // grid adapter and records the item id in playedItemIds before playing it in "direct"
        // mode.
        if (SystemClock.uptimeMillis() - section.directPlayRequestedAt > 500L) {
          section.directPlayPending = false;
          section.directPlayHandled = true;
          section.directPlayOverlay.setVisibility(8);
          try {
            if (section.currentItem != null) {
              if (section.itemsGrid != null)
                section.itemsGrid.setAdapter(null);
              section.playedItemIds.add(section.currentItem.id);
              ModernMoviesM3uSection.playItem(section, "direct");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (!section.directPlayHandled) {
          new Handler().postDelayed(section.directPlayRunnable, 100L);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
  }

  /**
   * Prefers screenPlayer and falls back to videoPlayer to refresh the elapsed, remaining and
   * progress views. It skips the refresh while the seek overlay is visible, so seek feedback is
   * not overwritten. It then reposts itself every 700 ms until the section closes or stops
   * progress updates.
   */
  private void updateProgress() {
    ModernMoviesM3uSection screen = section;
    try {
      if (screen.isScreenActive &&
        screen.seekOverlay.getVisibility() != View.VISIBLE) {
        ScreenPlayer streamHandler = screen.screenPlayer;
        if (streamHandler != null) {
          long duration = streamHandler.getDuration();
          long position = screen.screenPlayer.getCurrentPosition();
          // Only positive positions are saved to lastPosition, so a zero reading does not erase
          // the last known point.
          if (position > 0L)
            screen.lastPosition = position;
          // A negative duration is treated as 0.
          if (screen.screenPlayer.getDuration() < 0L)
            duration = 0L;
          screen.currentTimeText = TimeFormatter.formatTime(position);
          screen.durationString = TimeFormatter.formatTime(duration);
          screen.remainingTimeText = TimeFormatter.formatTime(duration - position);
          // When the position runs past the duration, the elapsed view shows the duration text
          // instead.
          if (position > duration) {
            screen.currentTimeView.setText(screen.durationString);
            screen.remainingTimeView.setText("-" + screen.remainingTimeText);
          } else {
            screen.currentTimeView.setText(screen.currentTimeText);
            screen.remainingTimeView.setText("-" + screen.remainingTimeText);
          }
          screen.progressPercent = TimeFormatter.getProgressPercent(position, duration);
          screen.timeBar.setPosition(screen.screenPlayer
              .getCurrentPosition());
          screen.timeBar.setBufferedPosition(screen.screenPlayer
              .getBufferedPosition());
          screen.runtimeView.setText(screen.remainingTimeText);
          if (screen.resumeButton.getVisibility() == View.VISIBLE) {
            screen.resumeProgressBar.setProgress(screen.progressPercent);
            try {
              // Derives minutes left from computeOffset in seconds divided by 60. For example, 75
              // minutes shows "1h 15m" followed by the localized "left" text.
              long minutesLeft = Interpolator2.computeOffset(duration / 100L, screen.progressPercent, duration, 1000L) / 60L;
              if (minutesLeft < 60L) {
                screen.timeLeftView.setText(minutesLeft + "m " + screen
                    .getResources().getString(R.string.Left_string));
              } else {
                int i = (int)(minutesLeft % 60L);
                int j = (int)(minutesLeft / 60L);
                screen.timeLeftView.setText(j + "h " + i + "m " + screen
                    .getResources().getString(R.string.Left_string));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } else {
          VideoPlayer videoPlayer = screen.videoPlayer;
          if (videoPlayer != null) {
            long total = videoPlayer.getDuration();
            long position = videoPlayer.getCurrentPosition();
            if (position > 0L)
              screen.lastPosition = position;
            long duration = 0L;
            if (videoPlayer.getDuration() >= 0L)
              duration = total;
            screen.currentTimeText = TimeFormatter.formatTime(position);
            screen.durationString = TimeFormatter.formatTime(duration);
            screen.remainingTimeText = TimeFormatter.formatTime(duration - position);
            if (position > duration) {
              screen.currentTimeView.setText(screen.durationString);
              screen.remainingTimeView.setText("-" + screen.remainingTimeText);
            } else {
              screen.currentTimeView.setText(screen.currentTimeText);
              screen.remainingTimeView.setText("-" + screen.remainingTimeText);
            }
            screen.progressPercent = TimeFormatter.getProgressPercent(position, duration);
            screen.timeBar.setPosition(videoPlayer.getCurrentPosition());
            // VideoPlayer supplies no buffered position here, so the time bar's buffered mark
            // follows the current position.
            screen.timeBar.setBufferedPosition(videoPlayer.getCurrentPosition());
            screen.runtimeView.setText(screen.remainingTimeText);
            if (screen.resumeButton.getVisibility() == View.VISIBLE) {
              screen.resumeProgressBar.setProgress(screen.progressPercent);
              try {
                long minutesLeft = Interpolator2.computeOffset(duration / 100L, screen.progressPercent, duration, 1000L) / 60L;
                if (minutesLeft < 60L) {
                  screen.timeLeftView.setText(minutesLeft + "m " + screen
                      .getResources().getString(R.string.Left_string));
                } else {
                  int i = (int)(minutesLeft % 60L);
                  int j = (int)(minutesLeft / 60L);
                  screen.timeLeftView.setText(j + "h " + i + "m " + screen
                      .getResources().getString(R.string.Left_string));
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    try {
      // The repost runs even when the screen is inactive, so updates resume once it becomes active
      // again. An exception in the refresh above returns before this point and stops the loop.
      if (!screen.isClosed &&
        screen.isProgressUpdating)
        screen.progressHandler.postDelayed(this, 700L);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
