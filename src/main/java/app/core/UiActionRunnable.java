/*
 * Runs one of many UI actions, chosen by an integer kind, against a target object whose expected
 * type depends on that kind. Instances are built by callers that pair each kind with the matching
 * target, then posted or run. Several kinds load a logo or backdrop with Glide, but only while the
 * owning section is still active or still showing the same item. Each such load attaches an
 * ImageLoadCallback carrying this runnable and its own code. Other kinds start playback, queue a
 * home request, reload lists, clear selections or input, or rebuild a timeshift stream address.
 * Kind 1 re-posts this class as kind 0, which is why kind 0 reaches its activity through two
 * targets.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class UiActionRunnable implements Runnable {
  /**
   * Values 0 to 28 have their own branch; any other value runs loadSeriesPreviewBackdrop.
   */
  public final int kind;
  /**
   * Cast to a different type in each branch; a mismatched pairing throws ClassCastException, which
   * escapes run in the branches that have no try block.
   */
  public final Object target;

  public UiActionRunnable(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  // Loads the detail backdrop only while the requested series is still selected
  private void loadSeriesM3uDetailBackdrop() {
    Object target = this.target;
    try {
      // Skips a response that arrives after the user moved to another series; this variant matches
      // on the series name, while the next one matches on its id.
      if (((SeriesDetailResponseHandler) target).section.isActive
              && ((SeriesDetailResponseHandler) target).section.selectedSeries.name.equals(((SeriesDetailResponseHandler) target).requestKey)) {
        ImageRequest3 request = com.bumptech.glide.Glide.with(((SeriesDetailResponseHandler) target).section)
                .load(((SeriesDetailResponseHandler) target).section.logoUrl).cacheStrategy(CacheStrategies.DEFAULT).resize(500, 200);
        request.listener(new ImageLoadCallback(this, 18));
        request.into((ImageView) ((SeriesDetailResponseHandler) target).section.logoView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Loads the detail backdrop only while the requested series is still selected
  private void loadSeriesDetailBackdrop() {
    Object target = this.target;
    try {
      if (((SeriesDetailsListener) target).mIAmModernSeriesSection.isActive
              && ((SeriesDetailsListener) target).mIAmModernSeriesSection.selectedSeries.id.equals(((SeriesDetailsListener) target).mMessage)) {
        ImageRequest3 request = com.bumptech.glide.Glide.with(((SeriesDetailsListener) target).mIAmModernSeriesSection)
                .load(((SeriesDetailsListener) target).mIAmModernSeriesSection.logoUrl).cacheStrategy(CacheStrategies.DEFAULT).resize(500, 200);
        request.listener(new ImageLoadCallback(this, 19));
        request.into((ImageView) ((SeriesDetailsListener) target).mIAmModernSeriesSection.logoView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Picks the player by stream type, or reports the stream as offline
  private void playSeriesStream() {
    Object target = this.target;
    try {
      // streamType is static, so this reads whatever value was last stored for the section;
      // "mpegvideo" and the empty string pick the two players, and anything else shows the offline
      // toast.
      if (HomeModernSeriesSection.streamType.equals("mpegvideo")) {
        ((HomeModernSeriesSection) ((PlayerStateHandler) target).activity).playVideoStream(((HomeModernSeriesSection) ((PlayerStateHandler) target).activity).streamUrl);
      } else if (HomeModernSeriesSection.streamType.equals("")) {
        ((HomeModernSeriesSection) ((PlayerStateHandler) target).activity).playDefaultStream(((HomeModernSeriesSection) ((PlayerStateHandler) target).activity).streamUrl);
      } else {
        Toast.makeText((HomeModernSeriesSection) ((PlayerStateHandler) target).activity,
                ((HomeModernSeriesSection) ((PlayerStateHandler) target).activity).getResources()
                        .getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles every kind without its own case; it checks backdropEnabled rather than isActive and
   * sets no cache strategy.
   */
  private void loadSeriesPreviewBackdrop() {
    Object target = this.target;
    try {
      if (((SeriesPreviewBackdropLoader) target).holder.section.backdropEnabled) {
        ImageRequest3 request = com.bumptech.glide.Glide.with(((SeriesPreviewBackdropLoader) target).holder.section)
                .load(((SeriesPreviewBackdropLoader) target).holder.section.backdropUrl).resize(375, 150);
        request.addListener(new ImageLoadCallback(this, 20));
        request.into(((SeriesPreviewBackdropLoader) target).holder.section.backdropImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void run() {
    // Stays empty when there is no current program or its lookup fails, so the end-time log line
    // then prints nothing after the label.
    String currentProgramEndtime = "";
    // Used by the backdrop loads in cases 13 and 16.
    CacheStrategy cacheStrategy = CacheStrategies.DEFAULT;
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          // Target here is the UiActionRunnable posted by case 1, whose own target is the
          // TaskDispatcher holding the activity.
          LiveTimeshiftStalkerCase2Activity activity = (LiveTimeshiftStalkerCase2Activity) ((TaskDispatcher) ((UiActionRunnable) target).target).target;
          // Cleared before the try block, so keys are unlocked even if the parsing below fails.
          activity.keysLocked = false;
          HashMap programMap = activity.programsById;
          ProgramEntry currentProgram = activity.currentProgram;
          try {
            Date date = activity.dayFormat.parse(activity.playbackDate);
            activity.dateTv.setText(activity.displayDateFormat.format(date));
            activity.seekBar.setValueFormatListener(new MultiDelegate(9, activity));
            String currentProgramStarttime;
            // An unknown program or a failed lookup leaves an empty start time; the split below
            // then throws, the outer catch logs it, and the rest of the case is skipped.
            if (currentProgram != null) {
              try {
                currentProgramStarttime = ((ProgramEntry) programMap.get(currentProgram.itemId)).startTime;
              } catch (Exception e) {
                e.printStackTrace();
                currentProgramStarttime = "";
              }
            } else {
              currentProgramStarttime = "";
            }
            if (currentProgram != null) {
              try {
                currentProgramEndtime = ((ProgramEntry) programMap.get(currentProgram.itemId)).endTime;
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            // The start time must hold a date part and a time part separated by one space. The
            // time part "21:30:05" gives hours 21, minutes 30 and seconds 5 below.
            activity.runTimeTv.setText(currentProgramStarttime.split(" ")[1]);
            Log.d("LiveTimeshiftStalker", "getCurrentProgramstarttime: ".concat(currentProgramStarttime));
            Log.d("LiveTimeshiftStalker", "getCurrentProgramEndtime: " + currentProgramEndtime);
            activity.playbackTime = currentProgramStarttime.split(" ")[1];
            String[] timeParts = activity.playbackTime.split(":");
            activity.hours = Integer.parseInt(timeParts[0]);
            activity.minutes = Integer.parseInt(timeParts[1]);
            activity.seconds = Integer.parseInt(timeParts[2]);
            // toMillis takes seconds first, then hours, then minutes.
            activity.setProgress(activity.toMillis(activity.seconds, activity.hours, activity.minutes));
            Date programStart;
            try {
              programStart = activity.dateTimeFormat.parse(currentProgramStarttime);
            } catch (ParseException e) {
              e.printStackTrace();
              programStart = null;
            }
            // startSeconds works out to the parsed real time itself. Example: a program start of
            // 1000 s and a real time of 900 gives offset 100 and startSeconds 900.
            long offset = programStart.getTime() / 1000L - Long.parseLong(activity.getCurrentProgramRealTime());
            long startSeconds = programStart.getTime() / 1000L - offset;
            // Rebuilds the stream url with the new start time in its last path segment
            String timeshiftUrl = activity.streamUrl.split("/")[0] + "/" + activity.streamUrl.split("/")[1] + "/"
                    + activity.streamUrl.split("/")[2] + "/" + activity.streamUrl.split("/")[3] + "/"
                    + activity.streamUrl.split("/")[4].split("-")[0] + "-" + startSeconds + ""
                    + activity.streamUrl.split("/")[4].split("-")[2].split("")[1];
            // The rebuilt address goes to DelayedTask2 on a new thread, off the thread running
            // this case; program info is refreshed right after the thread starts.
            new Thread(new DelayedTask2(10, activity, timeshiftUrl)).start();
            activity.updateProgramInfo();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      case 1:
        {
          LiveTimeshiftStalkerCase2Activity livePlayer = (LiveTimeshiftStalkerCase2Activity) ((TaskDispatcher) target).target;
          // Starts the progress task at once, then runs case 0 after 200 ms; new Handler() binds
          // to the calling thread's Looper, so this case must run on a thread that has one.
          livePlayer.handler.postDelayed(livePlayer.progressTask, 0L);
          new Handler().postDelayed(new UiActionRunnable(0, this), 200L);
        }
        break;
      case 2:
        {
          HomeActivity activity = (HomeActivity) ((SystemUiListener) target).activity;
          // Skips fullscreen while the activity is in the background.
          if (activity.isForeground) {
            HomeActivity.enterFullscreen(activity);
          }
          break;
        }
      case 3:
        {
          HomeActivity activity = ((HomeActionTask) target).activity;
          try {
            // One timestamp feeds both the token and the request, so the two always agree.
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "howToFindBaseDet".getBytes())
                    .concat(HomeActivity.decryptAes("", activity.requestKey.getBytes()));
            // The queue is created lazily on first use and reused by later runs.
            if (activity.requestQueue == null) {
              activity.requestQueue = Assertions.newRequestQueue(activity);
            }
            // HomeResponseHandler codes 5 and 6 receive the two callbacks; caching is turned off,
            // so each run sends a new request.
            Request3 request = new ApiRequest5(activity, 0, url, new HomeResponseHandler(activity, 5),
                    new HomeResponseHandler(activity, 6), timeInMillis, token, 13);
            request.shouldCache = false;
            activity.requestQueue.add(request);
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      case 4:
        ((HomeModernSeriesSection) ((SeriesAnimationListener) target).activity).refreshContent();
        break;
      case 5:
        ((SquarePinField) ((AppHelper) target).primary).getText().clear();
        break;
      case 6:
        {
          // Cases 6 and 7 do the same thing: reload the QR text and image through the activity.
          QrCodeLoader callback = (QrCodeLoader) target;
          callback.activity.loadQrInfo(callback.textView, callback.qrImageView);
          break;
        }
      case 7:
        {
          QrCodeLoader callback = (QrCodeLoader) target;
          callback.activity.loadQrInfo(callback.textView, callback.qrImageView);
          break;
        }
      case 8:
        HomeActivity.onLoginFinished(((HomeResponseHandler) target).activity);
        break;
      case 9:
        ((HomeActivity) ((ServerSyncTask) target).target).showHomeFragment();
        break;
      case 10:
        ((HomeModernMoviesM3uSection) ((LayoutChangeHandler) target).section).reloadMovies();
        break;
      case 11:
        try {
          // Cases 11, 12, 14, 15, 23 and 24 follow one pattern: load only while the section is
          // active, at a fixed size, with a distinct callback code.
          if (((FadeOutAnimationListener) target).owner.section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((FadeOutAnimationListener) target).owner.section)
                    .load(((FadeOutAnimationListener) target).owner.section.logoUrl).resize(375, 150);
            request.addListener(new ImageLoadCallback(this, 8));
            request.into(((FadeOutAnimationListener) target).owner.section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 12:
        try {
          if (((PosterAnimatorListener) target).owner.section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((PosterAnimatorListener) target).owner.section)
                    .load(((PosterAnimatorListener) target).owner.section.logoUrl).resize(300, 120);
            request.addListener(new ImageLoadCallback(this, 9));
            request.into(((PosterAnimatorListener) target).owner.section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 13:
        try {
          // Skips the load when the movie now shown is not the one this response was for.
          if (((MovieInfoCallback2) target).section.isActive
                  && ((MovieInfoCallback2) target).section.currentMovie.streamId.equals(((MovieInfoCallback2) target).tag)) {
            ImageRequest3 request = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.with(((MovieInfoCallback2) target).section)
                    .load(((MovieInfoCallback2) target).section.logoUrl).cacheStrategy(cacheStrategy)).resize(500, 200);
            request.listener(new ImageLoadCallback(this, 10));
            request.into(((MovieInfoCallback2) target).section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 14:
        try {
          if (((ViewFadeListener) target).clickListener.section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((ViewFadeListener) target).clickListener.section)
                    .load(((ViewFadeListener) target).clickListener.section.backdropUrl).resize(375, 150);
            request.addListener(new ImageLoadCallback(this, 11));
            request.into(((ViewFadeListener) target).clickListener.section.logoImage);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 15:
        try {
          if (((HomeMoviesAnimatorListener) target).section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((HomeMoviesAnimatorListener) target).section)
                    .load(((HomeMoviesAnimatorListener) target).section.logoUrl).resize(300, 120);
            request.addListener(new ImageLoadCallback(this, 12));
            request.into(((HomeMoviesAnimatorListener) target).section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 16:
        try {
          // first must be a numeric string; a non-numeric value throws NumberFormatException,
          // which is caught and logged, so the backdrop is not loaded.
          if (((HomeModernMoviesSection) ((ControllerHolder) target).second).backdropEnabled
                  && ((HomeModernMoviesSection) ((ControllerHolder) target).second).selectedMovie.channelId == Integer.parseInt((String) ((ControllerHolder) target).first)) {
            ImageRequest3 request = (ImageRequest3) ((ImageRequest3) com.bumptech.glide.Glide.with((HomeModernMoviesSection) ((ControllerHolder) target).second)
                    .load(((HomeModernMoviesSection) ((ControllerHolder) target).second).backdropUrl).cacheStrategy(cacheStrategy)).resize(500, 200);
            request.listener(new ImageLoadCallback(this, 13));
            request.into(((HomeModernMoviesSection) ((ControllerHolder) target).second).detailBackdrop);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 17:
        ((HomeModernMoviesSection) ((LayoutChangeHandler) target).section).reloadMovies();
        break;
      case 18:
        {
          HomeModernMoviesSection section = (HomeModernMoviesSection) ((MediaUrlTask) target).owner;
          Channel channel = section.selectedMovie;
          String url = ((MediaUrlTask) target).url;
          try
          {
            // Plays only when no error code is recorded; an empty or missing address falls back to
            // the selected channel's cmd.
            if (DeviceInfo.lastErrorCode == 0) {
              if (url == null || url.isEmpty())
              {
                url = channel.cmd;
              }

              section.playMovie(url);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      case 19:
        {
          try {
            // Whitens the play label and icon only when the detail view is visible and the play
            // button holds focus.
            if (((SeriesResponseHandler) target).section.detailLayout.getVisibility() == View.VISIBLE && ((SeriesResponseHandler) target).section.playButton.hasFocus())
            {
              ((SeriesResponseHandler) target).section.playLabel.setTextColor(Color.parseColor("#FFFFFF"));
              ((SeriesResponseHandler) target).section.playIcon.setColorFilter(Color.parseColor("#FFFFFF"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      case 20:
        try {
          // Same player choice as case 27, but for the M3U series section and its own static
          // streamType.
          if (HomeModernSeriesM3uSection.streamType.equals("mpegvideo")) {
            ((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity).playVideoStream(((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity).streamUrl);
          } else if (HomeModernSeriesM3uSection.streamType.equals("")) {
            ((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity).playDefaultStream(((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity).streamUrl);
          } else {
            Toast.makeText((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity,
                    ((HomeModernSeriesM3uSection) ((PlayerStateHandler) target).activity).getResources()
                            .getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 21:
        ((HomeModernSeriesM3uSection) ((LayoutChangeHandler) target).section).reloadSeries();
        break;
      case 22:
        // Cases 22 and 28 clear the selection in the M3U and standard series sections.
        HomeModernSeriesM3uSection.clearSelection(((HomeSeriesAnimatorListener) target).section);
        break;
      case 23:
        try {
          if (((HomeSeriesFadeListener) target).owner.section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((HomeSeriesFadeListener) target).owner.section)
                    .load(((HomeSeriesFadeListener) target).owner.section.logoUrl).resize(300, 120);
            request.addListener(new ImageLoadCallback(this, 14));
            request.into((ImageView) ((HomeSeriesFadeListener) target).owner.section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 24:
        try {
          if (((HomeSectionAnimListener) target).holder.section.isActive) {
            ImageRequest3 request = (ImageRequest3) com.bumptech.glide.Glide.with(((HomeSectionAnimListener) target).holder.section)
                    .load(((HomeSectionAnimListener) target).holder.section.logoUrl).resize(375, 150);
            request.addListener(new ImageLoadCallback(this, 15));
            request.into((ImageView) ((HomeSectionAnimListener) target).holder.section.logoView);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 25:
        loadSeriesM3uDetailBackdrop();
        break;
      case 26:
        loadSeriesDetailBackdrop();
        break;
      case 27:
        playSeriesStream();
        break;
      case 28:
        HomeModernSeriesSection.clearSelection(((SeriesAnimatorListener4) target).section);
        break;
      default:
        loadSeriesPreviewBackdrop();
        break;
    }
  }
}
