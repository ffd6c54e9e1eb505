/*
 * Routes player callbacks to one of six loading indicators on a multiscreen object, chosen by
 * kind. For kinds 0 and 1 the target must be a ChannelChangeRunnable whose target is a
 * LayoutUpdater; for any other kind it must be a DelayedSetup, or the casts throw
 * ClassCastException. Each indicator is paired with a Handler and a Runnable on the same screen.
 * The callbacks show or hide the indicator and post that Runnable after hideDelayMillis or cancel
 * it. Three callbacks are empty.
 */
package app.core;

import android.view.View;

public final class PlayerStateListener2 implements PlayerEventListener {
    /**
     * 0 selects progressBar3 with epgHandler and thirdTask; 1 selects fourthProgressBar with
     * handler and fourthTask; 2 selects firstProgressBar with firstHandler and firstTask; 3
     * selects progressBar2 with retryHandler and epgScheduler. 4 repeats kind 0's set and any
     * other value repeats kind 1's set, both reached through DelayedSetup.
     */
    public final int kind;
    /**
     * Serves only as a path to the screen object; this class never runs it.
     */
    public final java.lang.Runnable target;

    public PlayerStateListener2(java.lang.Runnable runnable, int i) {
        this.kind = i;
        this.target = runnable;
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Despite its name, it logs a playback-state change and acts on state. State 2 shows the
     * indicator and posts its task, 3 hides the indicator and cancels the task, 4 only posts the
     * task, and any other state only logs.
     */
    @Override
    public final void onRepeatModeChanged(int state) {
        int i = this.kind;
        java.lang.Runnable runnable = this.target;
        switch (i) {
            case 0:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                // After showing the bar, state 2 leaves this if and reaches the postDelayed at the
                // end of the case, which it shares with state 4.
                if (state != 2) {
                    if (state == 3) {
                        ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.progressBar3.setVisibility(View.GONE);
                        // removeCallbacks drops every pending post of this task, so a run queued
                        // by an earlier state 2 or 4 does not fire after the bar is hidden.
                        com.jalvorio.modernz.m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                        screen.epgHandler.removeCallbacks(screen.thirdTask);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.progressBar3.setVisibility(View.VISIBLE);
                }
                // Each call adds one more post, so repeated state 2 or 4 events queue several runs
                // of the task until a state 3 removes them.
                com.jalvorio.modernz.m3u_multiscreen screen2 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                screen2.epgHandler.postDelayed(screen2.thirdTask, screen2.hideDelayMillis);
                return;
            // Same flow as kind 0, applied to fourthProgressBar, handler and fourthTask.
            case 1:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state == 3) {
                        ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.fourthProgressBar.setVisibility(View.GONE);
                        com.jalvorio.modernz.m3u_multiscreen screen3 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                        screen3.handler.removeCallbacks(screen3.fourthTask);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.fourthProgressBar.setVisibility(View.VISIBLE);
                }
                com.jalvorio.modernz.m3u_multiscreen screen4 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                screen4.handler.postDelayed(screen4.fourthTask, screen4.hideDelayMillis);
                return;
            // From this kind on, the screen is reached through DelayedSetup.layout instead of the
            // LayoutUpdater cast.
            case 2:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state == 3) {
                        ((DelayedSetup) runnable).layout.screen.firstProgressBar.setVisibility(View.GONE);
                        com.jalvorio.modernz.m3u_multiscreen screen5 = ((DelayedSetup) runnable).layout.screen;
                        screen5.firstHandler.removeCallbacks(screen5.firstTask);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((DelayedSetup) runnable).layout.screen.firstProgressBar.setVisibility(View.VISIBLE);
                }
                com.jalvorio.modernz.m3u_multiscreen screen6 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler = screen6.firstHandler;
                java.lang.Runnable runnable2 = screen6.firstTask;
                long j = screen6.hideDelayMillis;
                handler.postDelayed(runnable2, j);
                return;
            // Same flow, applied to progressBar2, retryHandler and epgScheduler.
            case 3:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state == 3) {
                        ((DelayedSetup) runnable).layout.screen.progressBar2.setVisibility(View.GONE);
                        com.jalvorio.modernz.m3u_multiscreen screen7 = ((DelayedSetup) runnable).layout.screen;
                        screen7.retryHandler.removeCallbacks(screen7.epgScheduler);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((DelayedSetup) runnable).layout.screen.progressBar2.setVisibility(View.VISIBLE);
                }
                com.jalvorio.modernz.m3u_multiscreen screen8 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler2 = screen8.retryHandler;
                java.lang.Runnable runnable3 = screen8.epgScheduler;
                long j2 = screen8.hideDelayMillis;
                handler2.postDelayed(runnable3, j2);
                return;
            // Same views as kind 0, reached through DelayedSetup.
            case 4:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state == 3) {
                        ((DelayedSetup) runnable).layout.screen.progressBar3.setVisibility(View.GONE);
                        com.jalvorio.modernz.m3u_multiscreen screen9 = ((DelayedSetup) runnable).layout.screen;
                        screen9.epgHandler.removeCallbacks(screen9.thirdTask);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((DelayedSetup) runnable).layout.screen.progressBar3.setVisibility(View.VISIBLE);
                }
                com.jalvorio.modernz.m3u_multiscreen screen10 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler3 = screen10.epgHandler;
                java.lang.Runnable runnable4 = screen10.thirdTask;
                long j3 = screen10.hideDelayMillis;
                handler3.postDelayed(runnable4, j3);
                return;
            // Covers 5 and any other value, using the same views as kind 1.
            default:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state == 3) {
                        ((DelayedSetup) runnable).layout.screen.fourthProgressBar.setVisibility(View.GONE);
                        com.jalvorio.modernz.m3u_multiscreen screen11 = ((DelayedSetup) runnable).layout.screen;
                        screen11.handler.removeCallbacks(screen11.fourthTask);
                        return;
                    } else if (state != 4) {
                        return;
                    }
                } else {
                    ((DelayedSetup) runnable).layout.screen.fourthProgressBar.setVisibility(View.VISIBLE);
                }
                com.jalvorio.modernz.m3u_multiscreen screen12 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler4 = screen12.handler;
                java.lang.Runnable runnable5 = screen12.fourthTask;
                long j4 = screen12.hideDelayMillis;
                handler4.postDelayed(runnable5, j4);
                return;
        }
    }

    /**
     * Sets the kind's indicator to 0 (View.VISIBLE) when enabled and to 8 (View.GONE) otherwise;
     * pending posts are left untouched.
     */
    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        int i = this.kind;
        java.lang.Runnable runnable = this.target;
        switch (i) {
            case 0:
                android.view.View view = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.progressBar3;
                // The second read under enabled fetches the same field, so only the visibility
                // value differs between the branches.
                int i2 = 8;
                if (enabled) {
                    view = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.progressBar3;
                    i2 = 0;
                }
                view.setVisibility(i2);
                return;
            case 1:
                android.view.View view2 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.fourthProgressBar;
                int i3 = 8;
                if (enabled) {
                    view2 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.fourthProgressBar;
                    i3 = 0;
                }
                view2.setVisibility(i3);
                return;
            case 2:
                android.view.View view3 = ((DelayedSetup) runnable).layout.screen.firstProgressBar;
                int i4 = 8;
                if (enabled) {
                    view3 = ((DelayedSetup) runnable).layout.screen.firstProgressBar;
                    i4 = 0;
                }
                view3.setVisibility(i4);
                return;
            case 3:
                android.view.View view4 = ((DelayedSetup) runnable).layout.screen.progressBar2;
                int i5 = 8;
                if (enabled) {
                    view4 = ((DelayedSetup) runnable).layout.screen.progressBar2;
                    i5 = 0;
                }
                view4.setVisibility(i5);
                return;
            case 4:
                android.view.View view5 = ((DelayedSetup) runnable).layout.screen.progressBar3;
                int i6 = 8;
                if (enabled) {
                    view5 = ((DelayedSetup) runnable).layout.screen.progressBar3;
                    i6 = 0;
                }
                view5.setVisibility(i6);
                return;
            default:
                android.view.View view6 = ((DelayedSetup) runnable).layout.screen.fourthProgressBar;
                int i7 = 8;
                if (enabled) {
                    view6 = ((DelayedSetup) runnable).layout.screen.fourthProgressBar;
                    i7 = 0;
                }
                view6.setVisibility(i7);
                return;
        }
    }

    @Override
    public final void onDeviceInfoChanged(IntFlags deviceInfo) {
    }

    /**
     * Makes one text view visible, hides the kind's indicator and posts its task, without
     * cancelling earlier posts.
     */
    @Override
    public final void onMetadata(Metadata metadata) {
        int i = this.kind;
        java.lang.Runnable runnable = this.target;
        // Text views by kind: 0 programTimeView, 1 programDescView, 2 channelNameView, 3
        // programTitleView, 4 programTimeView, any other programDescView.
        switch (i) {
            case 0:
                ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.programTimeView.setVisibility(View.VISIBLE);
                ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.progressBar3.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                screen.epgHandler.postDelayed(screen.thirdTask, screen.hideDelayMillis);
                return;
            case 1:
                ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.programDescView.setVisibility(View.VISIBLE);
                ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen.fourthProgressBar.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen2 = ((LayoutUpdater) ((ChannelChangeRunnable) runnable).target).screen;
                screen2.handler.postDelayed(screen2.fourthTask, screen2.hideDelayMillis);
                return;
            case 2:
                ((DelayedSetup) runnable).layout.screen.channelNameView.setVisibility(View.VISIBLE);
                ((DelayedSetup) runnable).layout.screen.firstProgressBar.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen3 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler = screen3.firstHandler;
                java.lang.Runnable runnable2 = screen3.firstTask;
                long j = screen3.hideDelayMillis;
                handler.postDelayed(runnable2, j);
                return;
            case 3:
                ((DelayedSetup) runnable).layout.screen.programTitleView.setVisibility(View.VISIBLE);
                ((DelayedSetup) runnable).layout.screen.progressBar2.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen4 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler2 = screen4.retryHandler;
                java.lang.Runnable runnable3 = screen4.epgScheduler;
                long j2 = screen4.hideDelayMillis;
                handler2.postDelayed(runnable3, j2);
                return;
            case 4:
                ((DelayedSetup) runnable).layout.screen.programTimeView.setVisibility(View.VISIBLE);
                ((DelayedSetup) runnable).layout.screen.progressBar3.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen5 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler3 = screen5.epgHandler;
                java.lang.Runnable runnable4 = screen5.thirdTask;
                long j3 = screen5.hideDelayMillis;
                handler3.postDelayed(runnable4, j3);
                return;
            default:
                ((DelayedSetup) runnable).layout.screen.programDescView.setVisibility(View.VISIBLE);
                ((DelayedSetup) runnable).layout.screen.fourthProgressBar.setVisibility(View.GONE);
                com.jalvorio.modernz.m3u_multiscreen screen6 = ((DelayedSetup) runnable).layout.screen;
                android.os.Handler handler4 = screen6.handler;
                java.lang.Runnable runnable5 = screen6.fourthTask;
                long j4 = screen6.hideDelayMillis;
                handler4.postDelayed(runnable5, j4);
                return;
        }
    }
}
