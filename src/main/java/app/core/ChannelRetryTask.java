/*
 * Resolves the slot to one player field of the target's screen, builds a media source from the
 * target's channel label through the screen, then attaches a playback listener that carries this
 * task.
 */
package app.core;

import com.jalvorio.modernz.channels_list_for_multiscreen;

/**
 * Follow-up of ChannelSwitchTask2 case 0: once a slot's player has been rebuilt, this loads the
 * task's channel into that slot's player and attaches the slot's listener (codes 12 to 15 for
 * slots one to four).
 */
public final class ChannelRetryTask implements Runnable {
    /**
     * The switch task whose screen and channelLabel are read only when run executes, not at
     * construction.
     */
    public final ChannelSwitchTask2 target;
    /**
     * 0 to 2 pick the first three players; any other value, negatives included, falls through to
     * the fourth.
     */
    public final int slot;

    public ChannelRetryTask(ChannelSwitchTask2 target, int slot) {
        this.target = target;
        this.slot = slot;
    }

    @Override
    public final void run() {
        channels_list_for_multiscreen screen = this.target.screen;
        try {
            switch (this.slot) {
                case 0:
                    screen.firstChannel.setMediaSource(screen.createMediaSource(this.target.channelLabel));
                    // The listener is given this task, so it reaches the same target and slot.
                    screen.firstChannel.addListener(new PlaybackListener2(this, 12));
                    return;
                case 1:
                    screen.secondChannel.setMediaSource(screen.createMediaSource(this.target.channelLabel));
                    screen.secondChannel.addListener(new PlaybackListener2(this, 13));
                    return;
                case 2:
                    screen.thirdChannel.setMediaSource(screen.createMediaSource(this.target.channelLabel));
                    screen.thirdChannel.addListener(new PlaybackListener2(this, 14));
                    return;
                default:
                    screen.fourthChannel.setMediaSource(screen.createMediaSource(this.target.channelLabel));
                    screen.fourthChannel.addListener(new PlaybackListener2(this, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
