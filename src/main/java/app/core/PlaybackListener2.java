/*
 * Keeps one multiscreen slot's loading indicator, error view and delayed Runnable in step with
 * player callbacks. The fixed caseIndex picks both the cast chain used to unwrap target and which
 * slot's fields are touched. Values 0 to 11 reach an M3uNsMultiscreenActivity and 12 to 23 a
 * channels_list_for_multiscreen. Values 24 to 28, and any value outside 0 to 28, reach an
 * m3u_multiscreen through ChannelChangeRunnable and LayoutUpdater. onPlaybackStateChanged shows or
 * hides the progress bar and posts or removes the slot's Runnable on that screen's handler;
 * onPlayerError reveals the error view, hides the bar and posts the same Runnable; showSlotLoading
 * only toggles the bar. The listener holds no mutable state of its own, and every view, handler
 * and delay it uses belongs to the screen object reached through target.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;


/**
 * Player listener that toggles the loading indicator and error text of one multiscreen
 * slot. The slot and the screen it belongs to are selected by {@link #caseIndex}.
 */
public final class PlaybackListener2 implements PlayerEventListener2 {

    /**
     * Set once in the constructor and read by all three switches. Several values drive the same
     * slot. On the activity, 0, 4 and 8 use slot 1; 1, 5 and 9 slot 2; 2, 6 and 10 slot 3; 3, 7
     * and 11 slot 4. On channels_list_for_multiscreen, 12 to 15, 16 to 19 and 20 to 23 each cover
     * slots 1 to 4 in order. On m3u_multiscreen, 24 and 28 match, and 25 matches out-of-range
     * values. Values that share a slot differ only in the wrapper type target must have.
     */
    public final int caseIndex;

    /**
     * Only unwrapped here, never run. Each branch casts it, then reads its inner target or task
     * field, to reach the screen object. A wrong type for the caseIndex surfaces as a
     * ClassCastException on the first callback, not in the constructor. A null target passes the
     * casts but fails on the following field read.
     */
    public final Runnable target;

    /**
     * Nothing checks that target matches caseIndex, so callers must pair them as the branches
     * expect. 0 to 3 need a PlaylistLoadRunnable. 4 needs an DelayedRunnable3 wrapping a
     * ChannelLayoutTask. 5 to 11 need a ConditionTask wrapping a ChannelLayoutTask. 12 to 15 need
     * a ChannelRetryTask. 16 to 23 need a DelayedAction2 wrapping a ChannelSwitchTask2. Every other
     * value needs a ChannelChangeRunnable wrapping an M3uMultiscreenTask.
     */
    public PlaybackListener2(Runnable target, int caseIndex) {
        // Both fields are final, so a listener stays bound to one slot for its lifetime; moving a
        // player to another slot means building a new listener with the matching target type.
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Empty body: this callback changes nothing for any caseIndex.
     */
    public final void B() {
    }

    /**
     * Empty body: the enabled value is ignored and no slot is touched.
     */
    public final void Q(boolean enabled) {
    }

    /**
     * Buffering (2) shows the slot's progress bar and schedules its timeout task, ready (3)
     * hides the progress bar and cancels the task, ended (4) only schedules the task.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Cases are matched by value, so their scattered order has no effect. Every value 0 to 28
        // has its own label, and the default, though it sits in the middle of the list, only
        // receives values outside that range. Each label must pair with the target type the
        // constructor comment lists, because the casts run on every call.
        switch (this.caseIndex) {
            // Slot 2 on the activity through ConditionTask. Case 9 has the same body, so a change
            // to one must be copied to the other for both caseIndex values to keep behaving alike.
            case 5: {
                // Runs before any state test, so states that change nothing, such as 1, still
                // reach this call with the label, the state and the fixed tag.
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                // Branch layout shared by every per-slot case. State 2 shows the bar and falls
                // through to the post. State 3 hides the bar, removes the pending Runnable and
                // returns. State 4 skips the view change and falls through to the post. Any other
                // state returns with nothing changed; for state 1 the tests give not 2, not 3, not
                // 4, so it returns after the log.
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        // Ready removes task3 from handler5 so a delayed run queued during
                        // buffering does not fire after playback has started. Hiding uses GONE,
                        // which also frees the bar's layout space, unlike INVISIBLE.
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar2.setVisibility(View.GONE);
                        activity.handler5.removeCallbacks(activity.task3);
                        return;
                    }
                    // State 4 leaves the bar as it was, so a bar shown by an earlier buffering
                    // call stays shown while task3 is posted below.
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar2.setVisibility(View.VISIBLE);
                }
                // Common tail for states 2 and 4. With an Android Handler, postDelayed does not
                // replace an earlier post of the same Runnable, so buffering followed by ended
                // queues task3 twice. A later ready call's removeCallbacks drops every pending
                // copy.
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            // Slot 3 on the activity through ConditionTask. Handler and task numbering does not
            // follow slot numbering: slot 1 pairs with handler and task2, slot 2 with handler5 and
            // task3, slot 3 with handler3 and task4, and slot 4 with handler4 and task5.
            case 6: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar3.setVisibility(View.GONE);
                        activity.handler3.removeCallbacks(activity.task4);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar3.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
            // Same body as case 6, reaching slot 3 through the ConditionTask chain. Both values
            // need a ConditionTask whose target is a ChannelLayoutTask.
            case 10: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar3.setVisibility(View.GONE);
                        activity.handler3.removeCallbacks(activity.task4);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar3.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
            // Slot 1 through PlaylistLoadRunnable, whose task field leads to the activity. These
            // are the same progressBar1, handler and task2 that cases 4 and 8 reach by other
            // chains.
            case 0: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        // With caseIndex 0 and state 3, progressBar1 is hidden and task2 is
                        // removed from handler, then the method returns before the post below.
                        M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                        activity.progressBar1.setVisibility(View.GONE);
                        activity.handler.removeCallbacks(activity.task2);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((PlaylistLoadRunnable) this.target).task.activity.progressBar1.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            // Slot 4 through ConditionTask: the same fields as case 7 and, through
            // PlaylistLoadRunnable, case 3.
            case 11: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar4.setVisibility(View.GONE);
                        activity.handler4.removeCallbacks(activity.task5);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar4.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            // Slot 1 on channels_list_for_multiscreen, reached as ChannelRetryTask.target.screen.
            // Only the outer object is cast here; the inner type comes from ChannelRetryTask's own
            // field.
            case 12: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                        screen.progressBar1.setVisibility(View.GONE);
                        screen.firstHandler.removeCallbacks(screen.firstTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelRetryTask) this.target).target.screen.progressBar1.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                // This screen's delay comes from its maxCount field, passed as the postDelayed
                // delay. Cases 12 to 23 use that one field for all four slots.
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            // Slot 2 on this screen pairs progressBar2 with downloadHandler and retryTask.
            case 13: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                        screen.progressBar2.setVisibility(View.GONE);
                        screen.downloadHandler.removeCallbacks(screen.retryTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelRetryTask) this.target).target.screen.progressBar2.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            // Slot 3 on this screen pairs progressBar3 with selectHandler and selectTask.
            case 14: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                        screen.progressBar3.setVisibility(View.GONE);
                        screen.selectHandler.removeCallbacks(screen.selectTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelRetryTask) this.target).target.screen.progressBar3.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            // Slot 4 pairs progressBar4 with fourthHandler and delayedFocusTask; cases 19 and 23
            // reach the same trio through DelayedAction2.
            case 15: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                        screen.progressBar4.setVisibility(View.GONE);
                        screen.fourthHandler.removeCallbacks(screen.delayedFocusTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelRetryTask) this.target).target.screen.progressBar4.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            // Slot 1. Case 20 repeats this body exactly, and case 12 reaches the same screen
            // fields through ChannelRetryTask.
            case 16: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        // Cases 16 to 23 reach the same channels_list_for_multiscreen fields as 12
                        // to 15, but through DelayedAction2 and ChannelSwitchTask2.
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar1.setVisibility(View.GONE);
                        screen.firstHandler.removeCallbacks(screen.firstTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            // Slot 2. Case 21 has the identical body, and both pair progressBar2 with
            // downloadHandler and retryTask.
            case 17: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar2.setVisibility(View.GONE);
                        screen.downloadHandler.removeCallbacks(screen.retryTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            // Duplicate of case 16: same cast chain, same progressBar1, firstHandler and
            // firstTask.
            case 20: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar1.setVisibility(View.GONE);
                        screen.firstHandler.removeCallbacks(screen.firstTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            // Duplicate of case 17 for slot 2.
            case 21: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar2.setVisibility(View.GONE);
                        screen.downloadHandler.removeCallbacks(screen.retryTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            // Slot 3 through PlaylistLoadRunnable, with the same views and the handler3 and task4
            // pair as cases 6 and 10.
            case 2: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                        activity.progressBar3.setVisibility(View.GONE);
                        activity.handler3.removeCallbacks(activity.task4);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((PlaylistLoadRunnable) this.target).task.activity.progressBar3.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
            // Slot 4 through ConditionTask; case 11 is identical.
            case 7: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar4.setVisibility(View.GONE);
                        activity.handler4.removeCallbacks(activity.task5);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar4.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            // Slot 3 through DelayedAction2. Case 22 is identical, and case 14 reaches the same
            // fields through ChannelRetryTask.
            case 18: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar3.setVisibility(View.GONE);
                        screen.selectHandler.removeCallbacks(screen.selectTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            // Duplicate of case 18.
            case 22: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar3.setVisibility(View.GONE);
                        screen.selectHandler.removeCallbacks(screen.selectTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            // Slot 4 through PlaylistLoadRunnable, using progressBar4, handler4 and task5 like
            // cases 7 and 11.
            case 3: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                        activity.progressBar4.setVisibility(View.GONE);
                        activity.handler4.removeCallbacks(activity.task5);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((PlaylistLoadRunnable) this.target).task.activity.progressBar4.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            // Case 4 alone wraps ChannelLayoutTask in an DelayedRunnable3. Passing the ConditionTask
            // chain used by 8 fails the cast here even though both drive slot 1.
            case 4: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        // DelayedRunnable3's target field must hold the ChannelLayoutTask,
                        // otherwise this cast throws.
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((DelayedRunnable3) this.target).target).activity;
                        activity.progressBar1.setVisibility(View.GONE);
                        activity.handler.removeCallbacks(activity.task2);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((DelayedRunnable3) this.target).target).activity.progressBar1.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((DelayedRunnable3) this.target).target).activity;
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            // Slot 1 through ConditionTask, reaching the same fields that case 4 reaches via
            // DelayedRunnable3.
            case 8: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar1.setVisibility(View.GONE);
                        activity.handler.removeCallbacks(activity.task2);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar1.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            // Same body as case 5: slot 2 on the activity.
            case 9: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                        activity.progressBar2.setVisibility(View.GONE);
                        activity.handler5.removeCallbacks(activity.task3);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar2.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            // Slot 2 through PlaylistLoadRunnable, pairing progressBar2 with handler5 and task3.
            case 1: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                        activity.progressBar2.setVisibility(View.GONE);
                        activity.handler5.removeCallbacks(activity.task3);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((PlaylistLoadRunnable) this.target).task.activity.progressBar2.setVisibility(View.VISIBLE);
                }
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            // The m3u_multiscreen cases are handed to private helpers. Value 25 and the default
            // both end up on progressBar2, retryHandler and epgScheduler, through two helpers with
            // identical bodies.
            case 25:
                updateOverlayTwo(playbackState);
                return;
            // Slot 4 through DelayedAction2; case 23 is identical.
            case 19: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar4.setVisibility(View.GONE);
                        screen.fourthHandler.removeCallbacks(screen.delayedFocusTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            // Reached only for caseIndex below 0 or above 28, for example -1 or 29, which are then
            // treated like 25. Target must be a ChannelChangeRunnable whose target is a
            // LayoutUpdater.
            default:
                updateOverlaySix(playbackState);
                return;
            // Duplicate of case 19.
            case 23: {
                CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
                if (playbackState != 2) {
                    if (playbackState == 3) {
                        channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                        screen.progressBar4.setVisibility(View.GONE);
                        screen.fourthHandler.removeCallbacks(screen.delayedFocusTask);
                        return;
                    }
                    if (playbackState != 4) {
                        return;
                    }
                } else {
                    ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(View.VISIBLE);
                }
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            // Values 24 and 28 route to updateOverlayOne and updateOverlayFive, whose bodies
            // match, so both drive firstProgressBar with firstHandler and firstTask.
            case 24:
                updateOverlayOne(playbackState);
                return;
            case 28:
                updateOverlayFive(playbackState);
                return;
            // Value 27 drives fourthProgressBar with the screen's handler field and fourthTask.
            case 27:
                updateOverlayFour(playbackState);
                return;
            // Value 26 drives progressBar3 with epgHandler and thirdTask.
            case 26:
                updateOverlayThree(playbackState);
                return;
        }
    }

    /** Shows or hides the slot's progress bar. */
    public final void showSlotLoading(boolean loading) {
        // Uses the same caseIndex-to-view mapping as onPlaybackStateChanged but touches no
        // handler, so showing or hiding here neither posts nor cancels the slot's Runnable. true
        // maps to VISIBLE and false to GONE. With caseIndex 14 and false, progressBar3 of the
        // channels_list_for_multiscreen is set to GONE.
        switch (this.caseIndex) {
            case 5:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 6:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 10:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 13:
                ((ChannelRetryTask) this.target).target.screen.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 22:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            // Value 25 and the default share progressBar2 on the m3u_multiscreen, matching
            // updateOverlayTwo and updateOverlaySix.
            case 25:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 19:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            default:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 23:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            // Values 24 and 28 both toggle firstProgressBar.
            case 24:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.firstProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 28:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.firstProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            // Value 27 toggles fourthProgressBar and 26 toggles progressBar3, as in their state
            // helpers.
            case 27:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.fourthProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 26:
                ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            // Values 0 to 3 reach the activity through PlaylistLoadRunnable's task field and cover
            // slots 1 to 4 in numeric order.
            case 0:
                ((PlaylistLoadRunnable) this.target).task.activity.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 11:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 7:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 12:
                ((ChannelRetryTask) this.target).target.screen.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 21:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 16:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 17:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 14:
                ((ChannelRetryTask) this.target).target.screen.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 15:
                ((ChannelRetryTask) this.target).target.screen.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 18:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 20:
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 3:
                ((PlaylistLoadRunnable) this.target).task.activity.progressBar4.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 4:
                ((ChannelLayoutTask) ((DelayedRunnable3) this.target).target).activity.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 8:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar1.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 9:
                ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 1:
                ((PlaylistLoadRunnable) this.target).task.activity.progressBar2.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 2:
                ((PlaylistLoadRunnable) this.target).task.activity.progressBar3.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * On a player error shows the slot's error text, hides its progress bar and schedules
     * the slot's timeout task.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        // The error argument is not read, so every error gets the same reaction for a given slot.
        // Unlike the ready state, nothing removes an earlier post first, so a Runnable already
        // queued by buffering stays pending next to the one posted here. All values 0 to 28 have
        // labels, and the default again covers only out-of-range values.
        switch (this.caseIndex) {
            // Slot 2 on the activity: errorText2 is revealed and task3 goes to handler5 after
            // displayDurationMs.
            case 5: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.errorText2.setVisibility(View.VISIBLE);
                activity.progressBar2.setVisibility(View.GONE);
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            case 6: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.errorText3.setVisibility(View.VISIBLE);
                activity.progressBar3.setVisibility(View.GONE);
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
            case 10: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.errorText3.setVisibility(View.VISIBLE);
                activity.progressBar3.setVisibility(View.GONE);
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
            case 0: {
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.errorText1.setVisibility(View.VISIBLE);
                activity.progressBar1.setVisibility(View.GONE);
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            // Slot 4 on the activity uses statusText as its error view; cases 3 and 7 do the same.
            case 11: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.statusText.setVisibility(View.VISIBLE);
                activity.progressBar4.setVisibility(View.GONE);
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            // Slot 1 on channels_list_for_multiscreen: error1View is revealed and firstTask posted
            // after maxCount.
            case 12: {
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.error1View.setVisibility(View.VISIBLE);
                screen.progressBar1.setVisibility(View.GONE);
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            case 13: {
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.error2View.setVisibility(View.VISIBLE);
                screen.progressBar2.setVisibility(View.GONE);
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            case 15: {
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.error4View.setVisibility(View.VISIBLE);
                screen.progressBar4.setVisibility(View.GONE);
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            case 7: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.statusText.setVisibility(View.VISIBLE);
                activity.progressBar4.setVisibility(View.GONE);
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            // Out-of-range caseIndex values get exactly case 25's reaction, so programTitleView
            // serves as the error view for the progressBar2 slot.
            default: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.programTitleView.setVisibility(View.VISIBLE);
                screen.progressBar2.setVisibility(View.GONE);
                screen.retryHandler.postDelayed(screen.epgScheduler, screen.hideDelayMillis);
                return;
            }
            // Re-casts target for each statement; all three reads reach the same screen object,
            // slot 4.
            case 23: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error4View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            // On the m3u_multiscreen, the firstProgressBar slot shows channelNameView as its error
            // view, and case 28 is identical. The delay on these paths is hideDelayMillis.
            case 24: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.channelNameView.setVisibility(View.VISIBLE);
                screen.firstProgressBar.setVisibility(View.GONE);
                screen.firstHandler.postDelayed(screen.firstTask, screen.hideDelayMillis);
                return;
            }
            case 28: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.channelNameView.setVisibility(View.VISIBLE);
                screen.firstProgressBar.setVisibility(View.GONE);
                screen.firstHandler.postDelayed(screen.firstTask, screen.hideDelayMillis);
                return;
            }
            // Value 27 pairs programDescView with fourthProgressBar and posts fourthTask on the
            // screen's handler field.
            case 27: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.programDescView.setVisibility(View.VISIBLE);
                screen.fourthProgressBar.setVisibility(View.GONE);
                screen.handler.postDelayed(screen.fourthTask, screen.hideDelayMillis);
                return;
            }
            // Value 26 pairs programTimeView with progressBar3 and posts thirdTask on epgHandler.
            case 26: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.programTimeView.setVisibility(View.VISIBLE);
                screen.progressBar3.setVisibility(View.GONE);
                screen.epgHandler.postDelayed(screen.thirdTask, screen.hideDelayMillis);
                return;
            }
            case 25: {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.programTitleView.setVisibility(View.VISIBLE);
                screen.progressBar2.setVisibility(View.GONE);
                screen.retryHandler.postDelayed(screen.epgScheduler, screen.hideDelayMillis);
                return;
            }
            // Slot 3 through DelayedAction2 reveals error3View; cases 14 and 18 reveal the same
            // view.
            case 22: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error3View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            case 19: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error4View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar4.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.fourthHandler.postDelayed(screen.delayedFocusTask, screen.maxCount);
                return;
            }
            case 9: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.errorText2.setVisibility(View.VISIBLE);
                activity.progressBar2.setVisibility(View.GONE);
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            // Slot 2 through DelayedAction2, with the same effect as case 17.
            case 21: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error2View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            case 16: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error1View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            case 17: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error2View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar2.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.downloadHandler.postDelayed(screen.retryTask, screen.maxCount);
                return;
            }
            case 14: {
                channels_list_for_multiscreen screen = ((ChannelRetryTask) this.target).target.screen;
                screen.error3View.setVisibility(View.VISIBLE);
                screen.progressBar3.setVisibility(View.GONE);
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            case 18: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error3View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar3.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.selectHandler.postDelayed(screen.selectTask, screen.maxCount);
                return;
            }
            case 20: {
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.error1View.setVisibility(View.VISIBLE);
                ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen.progressBar1.setVisibility(View.GONE);
                channels_list_for_multiscreen screen = ((ChannelSwitchTask2) ((DelayedAction2) this.target).target).screen;
                screen.firstHandler.postDelayed(screen.firstTask, screen.maxCount);
                return;
            }
            // Slot 4 through PlaylistLoadRunnable, again using statusText as the error view.
            case 3: {
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.statusText.setVisibility(View.VISIBLE);
                activity.progressBar4.setVisibility(View.GONE);
                activity.handler4.postDelayed(activity.task5, activity.displayDurationMs);
                return;
            }
            case 4: {
                // Only case 4 reaches slot 1 through DelayedRunnable3. Cases 0 and 8 use their own
                // chains.
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((DelayedRunnable3) this.target).target).activity;
                activity.errorText1.setVisibility(View.VISIBLE);
                activity.progressBar1.setVisibility(View.GONE);
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            // Slot 1 through ConditionTask, with the same effect as cases 0 and 4.
            case 8: {
                M3uNsMultiscreenActivity activity = ((ChannelLayoutTask) ((ConditionTask) this.target).target).activity;
                activity.errorText1.setVisibility(View.VISIBLE);
                activity.progressBar1.setVisibility(View.GONE);
                activity.handler.postDelayed(activity.task2, activity.displayDurationMs);
                return;
            }
            case 1: {
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.errorText2.setVisibility(View.VISIBLE);
                activity.progressBar2.setVisibility(View.GONE);
                activity.handler5.postDelayed(activity.task3, activity.displayDurationMs);
                return;
            }
            case 2: {
                M3uNsMultiscreenActivity activity = ((PlaylistLoadRunnable) this.target).task.activity;
                activity.errorText3.setVisibility(View.VISIBLE);
                activity.progressBar3.setVisibility(View.GONE);
                activity.handler3.postDelayed(activity.task4, activity.displayDurationMs);
                return;
            }
        }
    }

    /**
     * Handles playback states for caseIndex 27 with the same 2, 3 and 4 branching as the per-slot
     * cases. Buffering shows fourthProgressBar, ready hides it and removes fourthTask from the
     * screen's handler, and both buffering and ended post fourthTask.
     */
    private void updateOverlayFour(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.fourthProgressBar.setVisibility(View.GONE);
                screen.handler.removeCallbacks(screen.fourthTask);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.fourthProgressBar.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        // hideDelayMillis is the delay for every m3u_multiscreen path, in all six helpers and in
        // onPlayerError's cases 24 to 28 and default.
        screen.handler.postDelayed(screen.fourthTask, screen.hideDelayMillis);
    }

    /**
     * Used for caseIndex 28. Its body matches updateOverlayOne, so both values drive
     * firstProgressBar, firstHandler and firstTask.
     */
    private void updateOverlayFive(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.firstProgressBar.setVisibility(View.GONE);
                screen.firstHandler.removeCallbacks(screen.firstTask);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.firstProgressBar.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        screen.firstHandler.postDelayed(screen.firstTask, screen.hideDelayMillis);
    }

    /**
     * Used for caseIndex 24. A change here has to be mirrored in updateOverlayFive for 24 and 28
     * to stay alike.
     */
    private void updateOverlayOne(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.firstProgressBar.setVisibility(View.GONE);
                // Ready removes firstTask, so the run queued by an earlier buffering or ended call
                // is dropped.
                screen.firstHandler.removeCallbacks(screen.firstTask);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.firstProgressBar.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        screen.firstHandler.postDelayed(screen.firstTask, screen.hideDelayMillis);
    }

    /**
     * Used for caseIndex 25, with the same fields as updateOverlaySix: progressBar2, retryHandler
     * and epgScheduler.
     */
    private void updateOverlayTwo(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.progressBar2.setVisibility(View.GONE);
                screen.retryHandler.removeCallbacks(screen.epgScheduler);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar2.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        screen.retryHandler.postDelayed(screen.epgScheduler, screen.hideDelayMillis);
    }

    /**
     * Used for every caseIndex without its own label, that is below 0 or above 28. With caseIndex
     * 40 and state 2, progressBar2 is shown and epgScheduler is posted on retryHandler after
     * hideDelayMillis.
     */
    private void updateOverlaySix(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.progressBar2.setVisibility(View.GONE);
                screen.retryHandler.removeCallbacks(screen.epgScheduler);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar2.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        screen.retryHandler.postDelayed(screen.epgScheduler, screen.hideDelayMillis);
    }

    /**
     * Used for caseIndex 26: progressBar3 with epgHandler and thirdTask.
     */
    private void updateOverlayThree(int playbackState) {
        CommonHelpers.logConcatenatedInt("onPlaybackStateChanged: ", playbackState, "channels_list_for_multi");
        if (playbackState != 2) {
            if (playbackState == 3) {
                m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
                screen.progressBar3.setVisibility(View.GONE);
                screen.epgHandler.removeCallbacks(screen.thirdTask);
                return;
            }
            if (playbackState != 4) {
                return;
            }
        } else {
            ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen.progressBar3.setVisibility(View.VISIBLE);
        }
        m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) this.target).target).screen;
        // Reached for states 2 and 4 only; state 3 and every other state have returned above.
        screen.epgHandler.postDelayed(screen.thirdTask, screen.hideDelayMillis);
    }
}
