/*
 * Runs one of many small UI actions on a target Runnable, chosen by caseId in a single switch.
 * Cases 0 to 5 read one player slot's command from a ChannelPlayTask's activity, keep the text
 * after the first space, and either hand it to a ChannelLoaderTask on a new thread or pass it to
 * CodeModeTable. Cases 16 to 28 and the default do the same kind of slot update for a
 * ChannelTask's screen, through m3u_multiscreen.buildPlaylistPath. Cases 6 and 7 refresh an
 * adapter, and cases 8 to 15 give one of four players a media source and a listener. Cases 2, 17,
 * 22 and 27 end by posting a new instance that wraps this one, so that a second slot is handled
 * after the screen's focus delay.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

/**
 * The target's runtime type must match what caseId expects, or the cast in run throws
 * ClassCastException. Cases 1, 16, 21 and 26 expect another ChannelChangeRunnable whose own target
 * is the task.
 */
public final class ChannelChangeRunnable implements Runnable {
  /**
   * Values 0 to 28 each have their own case; any other value takes the default branch, which acts
   * like case 19.
   */
  public final int caseId;
  /**
   * Read at the start of every run and cast differently per case; it is never reassigned.
   */
  public final Runnable target;

  public ChannelChangeRunnable(Runnable runnable, int i2) {
    this.caseId = i2;
    this.target = runnable;
  }

  @Override
  public final void run() {
    int i2 = this.caseId;
    Runnable runnable = this.target;
    switch (i2) {
      case 0:
        // Case 0 handles the fourth slot. It first stores the fourth-slot resource string as the
        // activity's currentChannelId, and only after that builds the command.
        ChannelPlayTask channelPlayTask = (ChannelPlayTask) runnable;
        // When fourthSlotController is null, case 0 does nothing at all, not even the log line.
        if (channelPlayTask.activity.fourthSlotController != null) {
          Log.e("condition", "Fourth Condition");
          channels_list_for_multiscreen channels_list_for_multiscreen = channelPlayTask.activity;
          channels_list_for_multiscreen.currentChannelId = channels_list_for_multiscreen.getResources().getString(R.string.change_channel_fourth);
          String str = channelPlayTask.activity.fourthSlotController.cmd;
          // keep only the part after the first space
          int lastIndexOf = str.indexOf(" ");
          // indexOf returns -1 when there is no space and 0 for a leading space, and both leave
          // str whole. For example, "abc def" becomes "def", while " abc" stays as it is.
          if (lastIndexOf > 0) {
            str = str.substring(lastIndexOf + 1);
          }
          // With httpTmpLink set, the trimmed command and the slot's resolved resource string go
          // to a ChannelLoaderTask on a fresh thread, so run returns without waiting. Otherwise
          // CodeModeTable is called directly on the current thread.
          if (channelPlayTask.activity.fourthSlotController.httpTmpLink == true) {
            Channel channel = channelPlayTask.activity.fourthSlotController;
            channels_list_for_multiscreen channels_list_for_multiscreen2 = channelPlayTask.activity;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen2, channels_list_for_multiscreen2, str, channels_list_for_multiscreen2.getResources().getString(R.string.change_channel_fourth))).start();
          } else if (CodeModeTable.containsChannelResource(channelPlayTask.activity, R.string.change_channel, channelPlayTask.activity.currentChannelId)) {
            CodeModeTable.setChannelResourceText(channels_list_for_multiscreen, R.string.change_channel_fourth, channels_list_for_multiscreen, str);
          }
          // The log call runs after either branch, so it can fire before a threaded load has
          // finished.
          CodeModeTable.logThreeMessages("channel_url", str, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
          return;
        }
        return;
      case 1:
        // Case 1 is built by case 2 with that case-2 runnable as its target, so the
        // ChannelPlayTask sits one level deeper and needs the double cast.
        ChannelPlayTask channelPlayTask2 = (ChannelPlayTask) ((ChannelChangeRunnable) runnable).target;
        // Case 1 works on the third slot, playerFragmentTwo. Unlike case 0, it leaves
        // currentChannelId unchanged.
        if (channelPlayTask2.activity.playerFragmentTwo != null) {
          Log.e("condition", "Third Condition");
          ChannelPlayTask channelPlayTask3 = (ChannelPlayTask) ((ChannelChangeRunnable) runnable).target;
          String str2 = channelPlayTask3.activity.playerFragmentTwo.cmd;
          int lastIndexOf2 = str2.indexOf(" ");
          if (lastIndexOf2 > 0) {
            str2 = str2.substring(lastIndexOf2 + 1);
          }
          if (((ChannelPlayTask) ((ChannelChangeRunnable) runnable).target).activity.playerFragmentTwo.httpTmpLink == true) {
            Channel channel2 = channelPlayTask3.activity.playerFragmentTwo;
            channels_list_for_multiscreen channels_list_for_multiscreen3 = channelPlayTask3.activity;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen3, channels_list_for_multiscreen3, str2, channels_list_for_multiscreen3.getResources().getString(R.string.change_channel_third))).start();
          } else {
            CodeModeTable.setChannelResourceText(channelPlayTask3.activity, R.string.change_channel_third, channelPlayTask3.activity, str2);
          }
          CodeModeTable.logThreeMessages("channel_url", str2, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
          return;
        }
        return;
      case 2:
        // Case 2 handles the second slot from activeFragment, then always schedules case 1 for the
        // third slot, even when activeFragment is null.
        ChannelPlayTask channelPlayTask4 = (ChannelPlayTask) runnable;
        if (channelPlayTask4.activity.activeFragment != null) {
          Log.e("condition", "second Condition");
          channels_list_for_multiscreen channels_list_for_multiscreen4 = channelPlayTask4.activity;
          String str3 = channelPlayTask4.activity.activeFragment.cmd;
          int lastIndexOf3 = str3.indexOf(" ");
          if (lastIndexOf3 > 0) {
            str3 = str3.substring(lastIndexOf3 + 1);
          }
          if (channelPlayTask4.activity.activeFragment.httpTmpLink == true) {
            Channel channel3 = ((ChannelPlayTask) runnable).activity.activeFragment;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen4, channels_list_for_multiscreen4, str3, channels_list_for_multiscreen4.getResources().getString(R.string.change_channel_second))).start();
          } else {
            CodeModeTable.setChannelResourceText(channels_list_for_multiscreen4, R.string.change_channel_second, channels_list_for_multiscreen4, str3);
          }
          CodeModeTable.logThreeMessages("channel_url", str3, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
        }
        // The no-argument Handler uses the looper of the thread running this case. Wrapping this
        // runnable lets case 1 reach the same ChannelPlayTask after focusDelayMs milliseconds.
        new Handler().postDelayed(new ChannelChangeRunnable(this, 1), channelPlayTask4.activity.focusDelayMs);
        return;
      case 3:
        // Case 3 repeats case 2's second-slot work but schedules no follow-up.
        ChannelPlayTask channelPlayTask5 = (ChannelPlayTask) runnable;
        if (channelPlayTask5.activity.activeFragment != null) {
          Log.e("condition", "second Condition");
          channels_list_for_multiscreen channels_list_for_multiscreen5 = channelPlayTask5.activity;
          String str4 = channelPlayTask5.activity.activeFragment.cmd;
          int lastIndexOf4 = str4.indexOf(" ");
          if (lastIndexOf4 > 0) {
            str4 = str4.substring(lastIndexOf4 + 1);
          }
          if (channelPlayTask5.activity.activeFragment.httpTmpLink == true) {
            Channel channel4 = channelPlayTask5.activity.activeFragment;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen5, channels_list_for_multiscreen5, str4, channels_list_for_multiscreen5.getResources().getString(R.string.change_channel_second))).start();
          } else {
            CodeModeTable.setChannelResourceText(channels_list_for_multiscreen5, R.string.change_channel_second, channels_list_for_multiscreen5, str4);
          }
          CodeModeTable.logThreeMessages("channel_url", str4, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
          return;
        }
        return;
      case 4:
        // Cases 4 and 5 perform the same third-slot action as case 1, but take the ChannelPlayTask
        // directly as their target.
        ChannelPlayTask channelPlayTask6 = (ChannelPlayTask) runnable;
        if (channelPlayTask6.activity.playerFragmentTwo != null) {
          Log.e("condition", "Third Condition");
          channels_list_for_multiscreen channels_list_for_multiscreen6 = channelPlayTask6.activity;
          String str5 = channelPlayTask6.activity.playerFragmentTwo.cmd;
          int lastIndexOf5 = str5.indexOf(" ");
          if (lastIndexOf5 > 0) {
            str5 = str5.substring(lastIndexOf5 + 1);
          }
          if (channelPlayTask6.activity.playerFragmentTwo.httpTmpLink == true) {
            Channel channel5 = channelPlayTask6.activity.playerFragmentTwo;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen6, channels_list_for_multiscreen6, str5, channels_list_for_multiscreen6.getResources().getString(R.string.change_channel_third))).start();
          } else {
            CodeModeTable.setChannelResourceText(channels_list_for_multiscreen6, R.string.change_channel_third, channels_list_for_multiscreen6, str5);
          }
          CodeModeTable.logThreeMessages("channel_url", str5, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
          return;
        }
        return;
      case 5:
        ChannelPlayTask channelPlayTask7 = (ChannelPlayTask) runnable;
        if (channelPlayTask7.activity.playerFragmentTwo != null) {
          Log.e("condition", "Third Condition");
          channels_list_for_multiscreen channels_list_for_multiscreen7 = channelPlayTask7.activity;
          String str6 = channelPlayTask7.activity.playerFragmentTwo.cmd;
          int lastIndexOf6 = str6.indexOf(" ");
          if (lastIndexOf6 > 0) {
            str6 = str6.substring(lastIndexOf6 + 1);
          }
          if (channelPlayTask7.activity.playerFragmentTwo.httpTmpLink == true) {
            Channel channel6 = channelPlayTask7.activity.playerFragmentTwo;
            new Thread(new ChannelLoaderTask(channels_list_for_multiscreen7, channels_list_for_multiscreen7, str6, channels_list_for_multiscreen7.getResources().getString(R.string.change_channel_third))).start();
          } else {
            CodeModeTable.setChannelResourceText(channels_list_for_multiscreen7, R.string.change_channel_third, channels_list_for_multiscreen7, str6);
          }
          CodeModeTable.logThreeMessages("channel_url", str6, "Rowan", "ijkVideoView Actually Starts ", "Rowan", "at the end of play channel ");
          return;
        }
        return;
      case 6:
        // Cases 6 and 7 refresh the InfoFetchTask activity's channelLoader or playbackController
        // adapter. A null adapter turns the case into a no-op.
        BaseAdapter baseAdapter = ((InfoFetchTask) runnable).activity.channelLoader;
        if (baseAdapter != null) {
          baseAdapter.notifyDataSetChanged();
          return;
        }
        return;
      case 7:
        BaseAdapter baseAdapter2 = ((InfoFetchTask) runnable).activity.playbackController;
        if (baseAdapter2 != null) {
          baseAdapter2.notifyDataSetChanged();
          return;
        }
        return;
      case 8:
        // Cases 8 to 15 each point one player at the media source built from the LayoutUpdater's
        // text, then attach a listener constructed with this runnable and an id. Cases 8 to 11 use
        // PlaybackListener2 ids 24 to 27; cases 12 and 13 use ids 28 and 29; cases 14 and 15 use
        // PlayerStateListener2 ids 0 and 1.
        try {
          LayoutUpdater layoutUpdater = (LayoutUpdater) runnable;
          layoutUpdater.screen.firstPlayer.setMediaSource(layoutUpdater.screen.buildMediaSource(layoutUpdater.text));
          // The listener receives this runnable, whose target still leads back to the
          // LayoutUpdater and its screen.
          layoutUpdater.screen.firstPlayer.addListener(new PlaybackListener2(this, 24));
          return;
        } catch (Exception e2) {
          e2.printStackTrace();
          return;
        }
      case 9:
        try {
          LayoutUpdater layoutUpdater2 = (LayoutUpdater) runnable;
          layoutUpdater2.screen.secondPlayer.setMediaSource(layoutUpdater2.screen.buildMediaSource(layoutUpdater2.text));
          layoutUpdater2.screen.secondPlayer.addListener(new PlaybackListener2(this, 25));
          return;
        } catch (Exception e3) {
          e3.printStackTrace();
          return;
        }
      case 10:
        try {
          LayoutUpdater layoutUpdater3 = (LayoutUpdater) runnable;
          layoutUpdater3.screen.thirdPlayer.setMediaSource(layoutUpdater3.screen.buildMediaSource(layoutUpdater3.text));
          layoutUpdater3.screen.thirdPlayer.addListener(new PlaybackListener2(this, 26));
          return;
        } catch (Exception e4) {
          e4.printStackTrace();
          return;
        }
      case 11:
        try {
          LayoutUpdater layoutUpdater4 = (LayoutUpdater) runnable;
          layoutUpdater4.screen.fourthPlayer2.setMediaSource(layoutUpdater4.screen.buildMediaSource(layoutUpdater4.text));
          layoutUpdater4.screen.fourthPlayer2.addListener(new PlaybackListener2(this, 27));
          return;
        } catch (Exception e5) {
          e5.printStackTrace();
          return;
        }
      case 12:
        try {
          LayoutUpdater layoutUpdater5 = (LayoutUpdater) runnable;
          // Case 12 targets the same first player as case 8 but registers listener id 28 instead
          // of 24.
          layoutUpdater5.screen.firstPlayer.setMediaSource(layoutUpdater5.screen.buildMediaSource(layoutUpdater5.text));
          layoutUpdater5.screen.firstPlayer.addListener(new PlaybackListener2(this, 28));
          return;
        } catch (Exception e6) {
          e6.printStackTrace();
          return;
        }
      case 13:
        try {
          LayoutUpdater layoutUpdater6 = (LayoutUpdater) runnable;
          layoutUpdater6.screen.secondPlayer.setMediaSource(layoutUpdater6.screen.buildMediaSource(layoutUpdater6.text));
          layoutUpdater6.screen.secondPlayer.addListener(new PlaybackListener2(this, 29));
          return;
        } catch (Exception e7) {
          e7.printStackTrace();
          return;
        }
      case 14:
        try {
          LayoutUpdater layoutUpdater7 = (LayoutUpdater) runnable;
          layoutUpdater7.screen.thirdPlayer.setMediaSource(layoutUpdater7.screen.buildMediaSource(layoutUpdater7.text));
          layoutUpdater7.screen.thirdPlayer.addListener(new PlayerStateListener2(this, 0));
          return;
        } catch (Exception e8) {
          e8.printStackTrace();
          return;
        }
      case 15:
        try {
          LayoutUpdater layoutUpdater8 = (LayoutUpdater) runnable;
          layoutUpdater8.screen.fourthPlayer2.setMediaSource(layoutUpdater8.screen.buildMediaSource(layoutUpdater8.text));
          layoutUpdater8.screen.fourthPlayer2.addListener(new PlayerStateListener2(this, 1));
          return;
        } catch (Exception e9) {
          e9.printStackTrace();
          return;
        }
      case 16:
        // Cases 16, 21 and 26 are the delayed follow-ups posted by cases 17, 22 and 27, so the
        // ChannelTask is the target of the wrapped runnable. Each loads the fourth slot from
        // extraChannelSource.
        ChannelChangeRunnable channelChangeRunnable = (ChannelChangeRunnable) runnable;
        if (((ChannelTask) channelChangeRunnable.target).screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          Runnable runnable2 = channelChangeRunnable.target;
          // buildPlaylistPath turns the slot's streamId into the value passed to
          // setM3uResourceText under that slot's resource id. A null source skips both calls.
          CodeModeTable.setM3uResourceText(((ChannelTask) runnable2).screen, R.string.change_channel_fourth, ((ChannelTask) runnable2).screen, m3u_multiscreen.buildPlaylistPath(((ChannelTask) runnable2).screen, ((ChannelTask) runnable2).screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 17:
        // Case 17 loads the third slot from rightChannelSource. It then schedules case 16 for the
        // fourth slot after focusDelayMillis, whether or not the third slot was set.
        ChannelTask channelTask = (ChannelTask) runnable;
        if (channelTask.screen.rightChannelSource != null) {
          Log.e("condition", "Third Condition");
          CodeModeTable.setM3uResourceText(channelTask.screen, R.string.change_channel_third, channelTask.screen, m3u_multiscreen.buildPlaylistPath(channelTask.screen, channelTask.screen.rightChannelSource.streamId));
        }
        // The delayed instance wraps this runnable rather than the ChannelTask, which is why case
        // 16 unwraps one level.
        new Handler().postDelayed(new ChannelChangeRunnable(this, 16), channelTask.screen.focusDelayMillis);
        return;
      case 18:
        // Cases 18 and 24 are one-shot third-slot loads. Cases 19, 20, 23, 25 and the default are
        // one-shot fourth-slot loads.
        ChannelTask channelTask2 = (ChannelTask) runnable;
        if (channelTask2.screen.rightChannelSource != null) {
          Log.e("condition", "Third Condition");
          CodeModeTable.setM3uResourceText(channelTask2.screen, R.string.change_channel_third, channelTask2.screen, m3u_multiscreen.buildPlaylistPath(channelTask2.screen, channelTask2.screen.rightChannelSource.streamId));
          return;
        }
        return;
      case 19:
        ChannelTask channelTask3 = (ChannelTask) runnable;
        if (channelTask3.screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          CodeModeTable.setM3uResourceText(channelTask3.screen, R.string.change_channel_fourth, channelTask3.screen, m3u_multiscreen.buildPlaylistPath(channelTask3.screen, channelTask3.screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 20:
        ChannelTask channelTask4 = (ChannelTask) runnable;
        if (channelTask4.screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          CodeModeTable.setM3uResourceText(channelTask4.screen, R.string.change_channel_fourth, channelTask4.screen, m3u_multiscreen.buildPlaylistPath(channelTask4.screen, channelTask4.screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 21:
        ChannelChangeRunnable channelChangeRunnable2 = (ChannelChangeRunnable) runnable;
        if (((ChannelTask) channelChangeRunnable2.target).screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          Runnable runnable3 = channelChangeRunnable2.target;
          CodeModeTable.setM3uResourceText(((ChannelTask) runnable3).screen, R.string.change_channel_fourth, ((ChannelTask) runnable3).screen, m3u_multiscreen.buildPlaylistPath(((ChannelTask) runnable3).screen, ((ChannelTask) runnable3).screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 22:
        // Case 22 mirrors case 17: it loads the third slot, then schedules case 21 for the fourth.
        ChannelTask channelTask5 = (ChannelTask) runnable;
        if (channelTask5.screen.rightChannelSource != null) {
          Log.e("condition", "Third Condition");
          CodeModeTable.setM3uResourceText(channelTask5.screen, R.string.change_channel_third, channelTask5.screen, m3u_multiscreen.buildPlaylistPath(channelTask5.screen, channelTask5.screen.rightChannelSource.streamId));
        }
        new Handler().postDelayed(new ChannelChangeRunnable(this, 21), channelTask5.screen.focusDelayMillis);
        return;
      case 23:
        ChannelTask channelTask6 = (ChannelTask) runnable;
        if (channelTask6.screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          CodeModeTable.setM3uResourceText(channelTask6.screen, R.string.change_channel_fourth, channelTask6.screen, m3u_multiscreen.buildPlaylistPath(channelTask6.screen, channelTask6.screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 24:
        ChannelTask channelTask7 = (ChannelTask) runnable;
        if (channelTask7.screen.rightChannelSource != null) {
          Log.e("condition", "Third Condition");
          CodeModeTable.setM3uResourceText(channelTask7.screen, R.string.change_channel_third, channelTask7.screen, m3u_multiscreen.buildPlaylistPath(channelTask7.screen, channelTask7.screen.rightChannelSource.streamId));
          return;
        }
        return;
      case 25:
        ChannelTask channelTask8 = (ChannelTask) runnable;
        if (channelTask8.screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          CodeModeTable.setM3uResourceText(channelTask8.screen, R.string.change_channel_fourth, channelTask8.screen, m3u_multiscreen.buildPlaylistPath(channelTask8.screen, channelTask8.screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 26:
        ChannelChangeRunnable channelChangeRunnable3 = (ChannelChangeRunnable) runnable;
        if (((ChannelTask) channelChangeRunnable3.target).screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          Runnable runnable4 = channelChangeRunnable3.target;
          CodeModeTable.setM3uResourceText(((ChannelTask) runnable4).screen, R.string.change_channel_fourth, ((ChannelTask) runnable4).screen, m3u_multiscreen.buildPlaylistPath(((ChannelTask) runnable4).screen, ((ChannelTask) runnable4).screen.extraChannelSource.streamId));
          return;
        }
        return;
      case 27:
        // Case 27 loads the second slot from centerChannelSource and chains case 26, so the fourth
        // slot follows after the delay. The third slot is not touched on this path.
        ChannelTask channelTask9 = (ChannelTask) runnable;
        if (channelTask9.screen.centerChannelSource != null) {
          Log.e("condition", "second Condition");
          CodeModeTable.setM3uResourceText(channelTask9.screen, R.string.change_channel_second, channelTask9.screen, m3u_multiscreen.buildPlaylistPath(channelTask9.screen, channelTask9.screen.centerChannelSource.streamId));
        }
        new Handler().postDelayed(new ChannelChangeRunnable(this, 26), channelTask9.screen.focusDelayMillis);
        return;
      case 28:
        // Case 28 is a one-shot second-slot load with no follow-up.
        ChannelTask channelTask10 = (ChannelTask) runnable;
        if (channelTask10.screen.centerChannelSource != null) {
          Log.e("condition", "second Condition");
          CodeModeTable.setM3uResourceText(channelTask10.screen, R.string.change_channel_second, channelTask10.screen, m3u_multiscreen.buildPlaylistPath(channelTask10.screen, channelTask10.screen.centerChannelSource.streamId));
          return;
        }
        return;
      default:
        // Any caseId below 0 or above 28 lands here and loads the fourth slot, exactly as case 19
        // does.
        ChannelTask channelTask11 = (ChannelTask) runnable;
        if (channelTask11.screen.extraChannelSource != null) {
          Log.e("condition", "Fourth Condition");
          CodeModeTable.setM3uResourceText(channelTask11.screen, R.string.change_channel_fourth, channelTask11.screen, m3u_multiscreen.buildPlaylistPath(channelTask11.screen, channelTask11.screen.extraChannelSource.streamId));
          return;
        }
        return;
    }
  }
}
