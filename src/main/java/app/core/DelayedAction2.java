/*
 * Runs one deferred action per instance. The constructor stores an opcode and an untyped target,
 * and run() switches on the opcode and casts the target to the holder type that case expects, so
 * the pair must be built together or the cast throws. Opcodes 0 to 7 drive the TV screen: search
 * filtering, fullscreen, starting a stream with its loading indicator, finishing, EPG display, an
 * adapter refresh and clearing a PIN field. Opcodes 8 to 15 attach a media source and a
 * PlaybackListener2 to one of four player slots. Opcodes 16 to 28 and the default hand a slot's
 * cmd either to a ChannelLoaderTask on a new thread or to CodeModeTable. Three opcodes chain a
 * later slot by posting a new instance on a Handler, with the current instance as its target.
 */
package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Runs one of several deferred UI and player actions, selected by the opcode.
 */
public final class DelayedAction2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and any other value,
     * negative ones included, runs playFourthSlot5().
     */
    public final int opcode;
    /**
     * The object the chosen case reads from; its required type depends on opcode. It is a
     * TextChangeWatcher for 0, a ChannelSwitchTask2 for 8 to 15, and another DelayedAction2 for
     * 16, 21 and 26. It is a ChannelPlayTask for 17 to 20, 22 to 25, 27, 28 and the default.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a target that does not match the opcode only
     * fails when run() casts it.
     */
    public DelayedAction2(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    /**
     * Backs opcode 14. It builds a media source from channelLabel through the screen, gives it to
     * the third player slot, then registers a PlaybackListener2 that carries this action and code
     * 22.
     */
    private void startThirdSlotSource() {
        // The cast sits outside the try, so a target of another type throws ClassCastException out
        // of run() instead of being printed.
        ChannelSwitchTask2 holder = (ChannelSwitchTask2) this.target;
        try {
            // createMediaSource runs before setMediaSource, so if it throws, the slot keeps its
            // previous source and the exception is only printed.
            holder.screen.thirdChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
            // The listener is added only after the source was set, so a failure in either earlier
            // call leaves no listener registered.
            holder.screen.thirdChannel.addListener(new PlaybackListener2(this, 22));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as startThirdSlotSource() for the fourth player slot, with listener code 23. Opcode 11 does the same work
     * with code 19.
     */
    private void startFourthSlotSource() {
        // Backs opcode 15, with the same order of steps and the same failure handling as the
        // third-slot version.
        ChannelSwitchTask2 holder = (ChannelSwitchTask2) this.target;
        try {
            holder.screen.fourthChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
            holder.screen.fourthChannel.addListener(new PlaybackListener2(this, 23));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the third slot, then posts opcode 16 after focusDelayMs so that playFourthSlotAfterThird() plays the fourth
     * slot. The follow-up is posted even when playerFragmentTwo is null.
     */
    private void playThirdThenFourthSlot() {
        // Backs opcode 17. task.activity must be non-null even when playerFragmentTwo is null,
        // because it is read again after the if block for focusDelayMs.
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String cmd = task.activity.playerFragmentTwo.cmd;
            // Drops everything up to and including the first space, but only when that space is
            // not the first character. "abc def" gives "def", while "abc" (idx -1) and " abc" (idx
            // 0) stay as they are. A null cmd throws NullPointerException out of run().
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // A true httpTmpLink loads the channel on a new background thread and returns at once.
            // Otherwise CodeModeTable is called on this thread with the third-slot label, with no
            // check on currentChannelId, unlike the fourth-slot methods.
            if (task.activity.playerFragmentTwo.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_third))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_third, task.activity, cmd);
            // Runs on both paths, so on the background path it is logged before the load has
            // finished.
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
        // The new action wraps this one rather than the ChannelPlayTask, which is why playFourthSlotAfterThird() unwraps
        // two levels. new Handler() binds to the calling thread's looper, so this must run on a
        // looper thread.
        new Handler().postDelayed(new DelayedAction2(16, this), task.activity.focusDelayMs);
    }

    /**
     * Backs opcode 16 and reaches the activity through two targets. It posts nothing further, so
     * the chain started by opcode 17 ends here.
     */
    private void playFourthSlotAfterThird() {
        // The target is the DelayedAction2 posted by playThirdThenFourthSlot(), and its own target is the
        // ChannelPlayTask. Opcode 16 therefore only works with such a wrapped target.
        ChannelPlayTask task = (ChannelPlayTask) ((DelayedAction2) this.target).target;
        // A null fourthSlotController skips the whole step silently, and nothing is retried later.
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            // currentChannelId is written before the check below, so containsChannelResource
            // receives the fourth-slot label just stored. The field keeps that value even when no
            // text ends up being set.
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            // Each repeated cast chain yields the same ChannelPlayTask as task, because both
            // target fields are final.
            String cmd = ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // Only the non-background path is gated by containsChannelResource with
            // R.string.change_channel. When that returns false, nothing is loaded or set, but the
            // log call below still runs.
            if (((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity,
                        cmd, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.currentChannelId))
                CodeModeTable.setChannelResourceText(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel_fourth, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, cmd);
            // Logged whichever branch was taken, including when neither branch did anything.
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Third slot only, with no follow-up action. playThirdSlot2() does the same.
     */
    private void playThirdSlot() {
        // Backs opcode 18. It runs the same steps as the third-slot half of opcode 17 but posts
        // nothing, so it needs no Handler and no looper.
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String cmd = task.activity.playerFragmentTwo.cmd;
            // Only the first space counts: "x y z" gives "y z".
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // The background path passes the third-slot label as a resolved string, while the
            // other path passes the resource id R.string.change_channel_third.
            if (task.activity.playerFragmentTwo.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_third))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_third, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Fourth slot on a ChannelPlayTask target taken directly, with no unwrapping. playFourthSlot2(), playFourthSlot3(), playFourthSlot4()
     * and playFourthSlot5() do the same.
     */
    private void playFourthSlot() {
        // Backs opcode 19. Unlike the second- and third-slot methods, the fourth-slot methods
        // write currentChannelId, so after any of them the activity holds the fourth-slot label.
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = task.activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // The background path is not gated by containsChannelResource; only the direct
            // CodeModeTable path is.
            if (task.activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(task.activity, R.string.change_channel, task.activity.currentChannelId))
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_fourth, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Backs opcode 20.
     */
    private void playFourthSlot2() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            // Written before the gate below, the same as in playFourthSlot().
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = task.activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(task.activity, R.string.change_channel, task.activity.currentChannelId))
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_fourth, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Same as playThirdThenFourthSlot(), but the follow-up is opcode 21, which runs playFourthSlotAfterThird2().
     */
    private void playThirdThenFourthSlot2() {
        // Backs opcode 22. task.activity is read again after the if block for focusDelayMs, so it
        // must be non-null even when playerFragmentTwo is null.
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String cmd = task.activity.playerFragmentTwo.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // The third slot has no currentChannelId gate on either path.
            if (task.activity.playerFragmentTwo.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_third))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_third, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
        // Wraps this action, so playFourthSlotAfterThird2() must unwrap two levels to reach the ChannelPlayTask.
        new Handler().postDelayed(new DelayedAction2(21, this), task.activity.focusDelayMs);
    }

    /**
     * Backs opcode 21, the fourth-slot half of the opcode 22 chain, which runs focusDelayMs after
     * the third slot.
     */
    private void playFourthSlotAfterThird2() {
        // Opcode 21 only works when the target is the DelayedAction2 built by playThirdThenFourthSlot2().
        ChannelPlayTask task = (ChannelPlayTask) ((DelayedAction2) this.target).target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            // The same ChannelPlayTask as task, reached again through the final target fields.
            String cmd = ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            // Only the non-background path is gated by containsChannelResource, as in
            // playFourthSlotAfterThird().
            if (((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity,
                        cmd, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.currentChannelId))
                CodeModeTable.setChannelResourceText(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel_fourth, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Backs opcode 23.
     */
    private void playFourthSlot3() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = task.activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(task.activity, R.string.change_channel, task.activity.currentChannelId))
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_fourth, task.activity, cmd);
            // Logged on both paths, even when the gate blocked CodeModeTable.
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Backs opcode 24; it posts no follow-up action.
     */
    private void playThirdSlot2() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.playerFragmentTwo != null) {
            Log.e("condition", "Third Condition");
            String cmd = task.activity.playerFragmentTwo.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.playerFragmentTwo.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_third))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_third, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Backs opcode 25.
     */
    private void playFourthSlot4() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = task.activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(task.activity, R.string.change_channel, task.activity.currentChannelId))
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_fourth, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Plays the second slot from activeFragment, then posts opcode 26 so that playFourthSlotAfterSecond() plays the fourth
     * slot.
     */
    private void playSecondThenFourthSlot() {
        // Backs opcode 27. It reads activeFragment for the second slot, labels it with
        // R.string.change_channel_second, and leaves currentChannelId unchanged.
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String cmd = task.activity.activeFragment.cmd;
            int idx = cmd.indexOf(" ");
            // Same first-space trim: "abc def" gives "def", and a cmd without a space stays whole.
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.activeFragment.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_second))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_second, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
        // Wraps this action, so playFourthSlotAfterSecond() unwraps two levels.
        new Handler().postDelayed(new DelayedAction2(26, this), task.activity.focusDelayMs);
    }

    /**
     * Backs opcode 26. It runs focusDelayMs after playSecondThenFourthSlot(), so in this chain the
     * fourth slot follows the second and the third slot is not touched.
     */
    private void playFourthSlotAfterSecond() {
        // Opcode 26 only works when the target is the DelayedAction2 built by playSecondThenFourthSlot().
        ChannelPlayTask task = (ChannelPlayTask) ((DelayedAction2) this.target).target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            // The same ChannelPlayTask as task, read again through the final target fields.
            String cmd = ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity,
                        cmd, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity.currentChannelId))
                CodeModeTable.setChannelResourceText(((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, R.string.change_channel_fourth, ((ChannelPlayTask) ((DelayedAction2) this.target).target).activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Backs opcode 28: second slot only, with no follow-up post.
     */
    private void playSecondSlot() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.activeFragment != null) {
            Log.e("condition", "second Condition");
            String cmd = task.activity.activeFragment.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.activeFragment.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd,
                        task.activity.getResources().getString(R.string.change_channel_second))).start();
            else
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_second, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Needs a ChannelPlayTask target like the other direct fourth-slot methods, so an out-of-range
     * opcode paired with any other target throws ClassCastException.
     */
    private void playFourthSlot5() {
        ChannelPlayTask task = (ChannelPlayTask) this.target;
        if (task.activity.fourthSlotController != null) {
            Log.e("condition", "Fourth Condition");
            task.activity.currentChannelId = task.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = task.activity.fourthSlotController.cmd;
            int idx = cmd.indexOf(" ");
            if (idx > 0) cmd = cmd.substring(idx + 1);
            if (task.activity.fourthSlotController.httpTmpLink)
                new Thread(new ChannelLoaderTask(task.activity, task.activity, cmd, task.activity.getResources().getString(R.string.change_channel_fourth))).start();
            else if (CodeModeTable.containsChannelResource(task.activity, R.string.change_channel, task.activity.currentChannelId))
                CodeModeTable.setChannelResourceText(task.activity, R.string.change_channel_fourth, task.activity, cmd);
            CodeModeTable.logThreeMessages("channel_url", cmd, "Robin", "ijkVideoView Actually Starts ", "Robin", "at the end of play channel ");
        }
    }

    /**
     * Every case returns after its work. The one exception is case 4, which leaves through break
     * on an exception; since nothing follows the switch, that also ends run(). No case falls
     * through into the next.
     */
    @Override
    public final void run() {
        // The chained opcodes: 16 runs playFourthSlotAfterThird(), 17 runs playThirdThenFourthSlot(), 21 runs playFourthSlotAfterThird2(), 22
        // runs playThirdThenFourthSlot2(), 26 runs playFourthSlotAfterSecond() and 27 runs playSecondThenFourthSlot(). The chaining in playThirdThenFourthSlot(), playThirdThenFourthSlot2() and playSecondThenFourthSlot() relies on 16, 21
        // and 26 being the unwrapping methods.
        switch (this.opcode) {
            case 0:
                // Filters the channel list by the current search text
                try {
                    // While searchReady is false, the filter is not applied yet: a TvFlagSetter
                    // with code 0 is posted 300 ms later and this run ends. Every such call posts
                    // its own TvFlagSetter.
                    if (!((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchReady) {
                        new Handler().postDelayed(new TvFlagSetter(this, 0), 300);
                        return;
                    }
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchReady = true;
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchQuery = ((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchInput.getText().toString();
                    // An empty query copies allChannels back unfiltered. Channels in categories
                    // that isCategoryLocked accepts therefore reappear here, although the
                    // non-empty branch leaves them out.
                    if (((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchQuery.length() == 0) {
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels.clear();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels.addAll(((XModernTvActivity) ((TextChangeWatcher) this.target).target).allChannels);
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelListReady = false;
                        // channelListReady is cleared just before this, and a TvFlagSetter with
                        // code 1 is posted 300 ms later; the non-empty path uses code 2.
                        new Handler().postDelayed(new TvFlagSetter(this, 1), 300);
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).onChannelsFiltered();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelAdapter.notifyDataSetChanged();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelGrid.invalidate();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelGrid.setSelectedPosition(0);
                    } else {
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels.clear();
                        // Scans every channel in Channel.byNumber rather than allChannels, so the
                        // result follows that map's iteration order.
                        for (Channel ch : (Collection<Channel>) Channel.byNumber.values()) {
                            String thisgenre = ch.category;
                            // A channel with a null category is skipped even if its name matches.
                            if (thisgenre != null && !((XModernTvActivity) ((TextChangeWatcher) this.target).target).isCategoryLocked(thisgenre))
                                if (ch.name.toLowerCase().contains(((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchQuery.toString().toLowerCase()))
                                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels.add(ch);
                        }
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelListReady = false;
                        new Handler().postDelayed(new TvFlagSetter(this, 2), 300);
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).onChannelsFiltered();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelAdapter.notifyDataSetChanged();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelGrid.invalidate();
                        ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelGrid.setSelectedPosition(0);
                    }
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelListPanel.setVisibility(View.VISIBLE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).categoryPanel.setVisibility(View.GONE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).menuPanel.setVisibility(View.GONE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelHeaderPanel.setVisibility(View.VISIBLE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchResultHeader.setVisibility(View.VISIBLE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).searchResultFooter.setVisibility(View.VISIBLE);
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).updateChannelDetails();
                    ((XModernTvActivity) ((TextChangeWatcher) this.target).target).epgPanel.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Any failure while filtering or updating views prints the trace and returns,
                    // so the info panel step below is skipped.
                    e.printStackTrace();
                    return;
                }
                try {
                    // When results exist, showChannelInfo(true) is called only if the panel is
                    // GONE, so an INVISIBLE panel is left alone. An empty or null list calls
                    // showChannelInfo(false).
                    if (((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels != null && !((XModernTvActivity) ((TextChangeWatcher) this.target).target).filteredChannels.isEmpty()) {
                        if (((XModernTvActivity) ((TextChangeWatcher) this.target).target).channelInfoPanel.getVisibility() == View.GONE)
                            ((XModernTvActivity) ((TextChangeWatcher) this.target).target).showChannelInfo(true);
                    } else ((XModernTvActivity) ((TextChangeWatcher) this.target).target).showChannelInfo(false);
                } catch (Exception e) {
                }
                // Exceptions from the info panel step are dropped without logging.
                return;
            case 1:
                // Needs a SystemUiListener target whose activity is an XModernTvActivity.
                HomeActivity.enterFullscreen((XModernTvActivity) ((SystemUiListener) this.target).activity);
                return;
            case 2: {
                // The holder fields are cast outside any try, so a StalkerTask with payloads of
                // other types throws ClassCastException out of run().
                StalkerTask holder = (StalkerTask) this.target;
                XModernTvActivity activity = (XModernTvActivity) holder.context;
                Channel channel = (Channel) holder.owner;
                String value = (String) holder.value;
                try {
                    // Only player mode 0 is handled; for any other mode this case does nothing.
                    if (DeviceInfo.playerMode == 0) {
                        activity.playStream(value);
                        // Show the loading indicator and remember when it was shown
                        try {
                            // If the indicator is already visible, only the timestamp is
                            // refreshed, so no second loadingTimeout is posted.
                            if (activity.loadingView.getVisibility() == View.VISIBLE) {
                                activity.loadingShownAt = SystemClock.uptimeMillis();
                            } else {
                                activity.loadingDone = false;
                                // loadingDone is cleared before loadingTimeout is posted to run
                                // 100 ms later. uptimeMillis is a monotonic clock since boot that
                                // excludes deep sleep, so wall-clock changes do not affect it.
                                new Handler().postDelayed(activity.loadingTimeout, 100);
                                activity.loadingShownAt = SystemClock.uptimeMillis();
                                activity.loadingView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Runs even if the indicator step failed, because each step has its
                            // own try. The task receives channelId first and number second.
                            new ChannelLoadTask2(activity, 3).execute(new Integer[]{Integer.valueOf(channel.channelId), Integer.valueOf(channel.number)});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Finishes the activity held by a ChannelLoadTask2 target.
            case 3:
                ((ChannelLoadTask2) this.target).activity.finish();
                return;
            case 4:
                try {
                    ActivityLoadTask task = (ActivityLoadTask) this.target;
                    // While the category list has focus, all three EPG panels are hidden and this
                    // response is dropped without changing pendingEpgRequests.
                    if (task.activity.categoryListView.hasFocus()) {
                        task.activity.epgPanel.setVisibility(View.GONE);
                        task.activity.epgDetailPanel.setVisibility(View.GONE);
                        task.activity.epgEmptyPanel.setVisibility(View.GONE);
                    } else if (task.activity.pendingEpgRequests == null || task.activity.pendingEpgRequests.isEmpty() || task.activity.pendingEpgRequests.size() <= 1) {
                        // Displays only when at most one request is outstanding. Example: pending
                        // holds 5 and 9. The response for 5 arrives with size 2, so the else
                        // branch removes 5, boxed with Integer.valueOf so that a List removes that
                        // value rather than index 5. The response for 9 then sees size 1, is
                        // shown, and the collection is cleared.
                        task.activity.epgPanel.setVisibility(View.VISIBLE);
                        task.activity.epgDetailPanel.setVisibility(View.VISIBLE);
                        task.activity.epgEmptyPanel.setVisibility(View.GONE);
                        // FadeInRunnable3 is posted 100 ms later even when the panels are hidden
                        // again just below.
                        new Handler().postDelayed(new FadeInRunnable3(this), 100);
                        // An empty or null items list hides all three panels again, so bindEpg
                        // only ever receives a result that has entries.
                        if (task.result.items == null || task.result.items.isEmpty()) {
                            task.activity.epgPanel.setVisibility(View.GONE);
                            task.activity.epgDetailPanel.setVisibility(View.GONE);
                            task.activity.epgEmptyPanel.setVisibility(View.GONE);
                        } else
                            XModernTvActivity.bindEpg(task.activity, task.result);
                        // If pendingEpgRequests is null, there is nothing to clear.
                        if (task.activity.pendingEpgRequests != null)
                            task.activity.pendingEpgRequests.clear();
                        // The dialog refresh is skipped when epgDialogDisabled is set or no helper
                        // exists.
                        if (!task.activity.epgDialogDisabled) {
                            if (task.activity.epgDialogHelper != null) {
                                EpgDialogHelper helper = task.activity.epgDialogHelper;
                                Channel currentChannel = task.activity.currentChannel;
                                SimpleDateFormat timeFormat = task.activity.timeFormat;
                                // Refresh the EPG dialog only while it is showing
                                try {
                                    Dialog dialog = helper.dialog;
                                    // Only a showing dialog that has its list, loading view and
                                    // content view is updated. The loading view is hidden before
                                    // the content is made visible and filled.
                                    if (dialog != null && dialog.isShowing() && helper.epgListView != null) {
                                        View view = helper.loadingView;
                                        if (view != null && helper.contentView != null) {
                                            view.setVisibility(View.GONE);
                                            helper.contentView.setVisibility(View.VISIBLE);
                                            helper.showEpg(task.holder, currentChannel, timeFormat);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else task.activity.pendingEpgRequests.remove(Integer.valueOf(task.holder.channelId));
                } catch (Exception e) {
                    // Any exception ends this case through break, which ends run() the same way a
                    // return would.
                    break;
                }
                return;
            case 5: {
                ActivityLoadTask task = (ActivityLoadTask) this.target;
                // task and result are read outside the try, so a target of another type throws out
                // of run(). A null result is caught below instead, when items is read.
                XModernTvActivity activity = task.activity;
                ItemPageList result = task.result;
                try {
                    // A null items list is treated as empty, so every field is cleared below.
                    Iterator iterator = result.items == null ? Collections.emptyIterator() : result.items.iterator();
                    String nowTitle = null;
                    String nowTime = null;
                    String nextTitle = null;
                    String nextTime = null;
                    String description = null;
                    // Counts entries in list order; only positions 0 and 1 are used.
                    int index = 0;
                    // Take the current and the next programme
                    while (iterator.hasNext()) {
                        EpgEntry entry = (EpgEntry) iterator.next();
                        // The loop stops after five entries, although only the first two are read:
                        // index 0 gives the current programme and its description, index 1 the
                        // next one.
                        if (index > 4) {
                            break;
                        }
                        if (index == 0) {
                            nowTitle = entry.name;
                            // String concatenation never yields null, so nowTime is non-null
                            // whenever an entry exists; a null startText shows as "null".
                            nowTime = entry.startText + " - " + entry.stopText;
                            description = entry.descr;
                        }
                        if (1 == index) {
                            nextTitle = entry.name;
                            nextTime = entry.startText + " - " + entry.stopText;
                        }
                        index++;
                    }
                    // All five values must be present. A list with one entry, or a first entry
                    // with a null descr, therefore blanks every field and resets the progress bar
                    // to 0.
                    if (nowTitle != null && nowTime != null && nextTitle != null && nextTime != null && description != null) {
                        activity.nowTitleText.setText(nowTitle);
                        activity.nowTimeText.setText(nowTime);
                        activity.nextTitleText.setText(nextTitle);
                        activity.nextTimeText.setText(nextTime);
                        activity.descriptionText.setText(description);
                        activity.fullDescriptionText.setText(description);
                    } else {
                        activity.nowTitleText.setText("");
                        activity.nowTimeText.setText("");
                        activity.nextTitleText.setText("");
                        activity.nextTimeText.setText("");
                        activity.descriptionText.setText("");
                        activity.fullDescriptionText.setText("");
                        // The progress bar is reset only on this blanking path; the filled path
                        // leaves it to updateEpgProgress().
                        ProgressBar progressBar = activity.epgProgressBar;
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                    // Called on both paths, after the text fields are set.
                    activity.updateEpgProgress();
                    return;
                } catch (Exception e) {
                    // A null result or a failing setText lands here, and updateEpgProgress() is
                    // then skipped.
                    e.printStackTrace();
                }
                return;
            }
            // Refreshes groupAdapter of the XModernTvActivity held in the target field of a
            // StalkerTask.
            case 6:
                ((XModernTvActivity) ((StalkerTask) this.target).target).groupAdapter.notifyDataSetChanged();
                return;
            // Target must be a ApiClient whose first field is a SquarePinField.
            case 7:
                ((SquarePinField) ((ApiClient) this.target).first).getText().clear();
                return;
            case 8:
                // holder is declared here without braces, so its scope runs to the end of the
                // switch. Cases 9 to 13 reuse the name and assign it first, and moving those cases
                // above this one would not compile.
                ChannelSwitchTask2 holder = (ChannelSwitchTask2) this.target;
                try {
                    holder.screen.firstChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    // Opcodes 8 and 12 both set the first slot and differ only in the listener
                    // code, 16 versus 20.
                    holder.screen.firstChannel.addListener(new PlaybackListener2(this, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                holder = (ChannelSwitchTask2) this.target;
                try {
                    // Second slot with listener code 17; opcode 13 sets the same slot with code
                    // 21.
                    holder.screen.secondChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    holder.screen.secondChannel.addListener(new PlaybackListener2(this, 17));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                holder = (ChannelSwitchTask2) this.target;
                try {
                    // Third slot with listener code 18; opcode 14 sets the same slot with code 22.
                    holder.screen.thirdChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    holder.screen.thirdChannel.addListener(new PlaybackListener2(this, 18));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 11:
                holder = (ChannelSwitchTask2) this.target;
                try {
                    // Fourth slot with listener code 19; opcode 15 sets the same slot with code
                    // 23.
                    holder.screen.fourthChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    holder.screen.fourthChannel.addListener(new PlaybackListener2(this, 19));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12:
                holder = (ChannelSwitchTask2) this.target;
                try {
                    holder.screen.firstChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    // First slot again, the same steps as opcode 8 with code 20.
                    holder.screen.firstChannel.addListener(new PlaybackListener2(this, 20));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                holder = (ChannelSwitchTask2) this.target;
                try {
                    holder.screen.secondChannel.setMediaSource(holder.screen.createMediaSource(holder.channelLabel));
                    // Second slot again, the same steps as opcode 9 with code 21.
                    holder.screen.secondChannel.addListener(new PlaybackListener2(this, 21));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                // Opcodes 14 and 15 delegate to methods that hold the same steps as cases 10 and
                // 11, with codes 22 and 23.
                startThirdSlotSource();
                return;
            case 15:
                startFourthSlotSource();
                return;
            case 16:
                playFourthSlotAfterThird();
                return;
            case 17:
                // Opcodes 17, 22 and 27 each create a new Handler, so they must run on a thread
                // with a looper; the other play opcodes post nothing.
                playThirdThenFourthSlot();
                return;
            case 18:
                playThirdSlot();
                return;
            case 19:
                // Opcodes 19, 20, 23, 25 and the default all play the fourth slot directly from a
                // ChannelPlayTask target.
                playFourthSlot();
                return;
            case 20:
                playFourthSlot2();
                return;
            case 21:
                playFourthSlotAfterThird2();
                return;
            case 22:
                playThirdThenFourthSlot2();
                return;
            case 23:
                playFourthSlot3();
                return;
            case 24:
                playThirdSlot2();
                return;
            case 25:
                playFourthSlot4();
                return;
            case 26:
                playFourthSlotAfterSecond();
                return;
            case 27:
                playSecondThenFourthSlot();
                return;
            case 28:
                playSecondSlot();
                return;
            default:
                playFourthSlot5();
        }
    }
}
