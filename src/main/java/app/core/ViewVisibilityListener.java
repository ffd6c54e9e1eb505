/*
 * Player event listener for one pane of a four-pane multiscreen, held by a ShortEpgTask whose host
 * must be an m3u_multiscreen. tabIndex picks the pane's views: 0, 1 and 2 map to the first three
 * panes, and any other value, negatives included, maps to the fourth. Metadata arrival reveals the
 * pane's text view and hides its progress bar, while the repeat-mode and skip-silence callbacks
 * only toggle the progress bar. The remaining callbacks do nothing.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.m3u_multiscreen;

public final class ViewVisibilityListener implements PlayerEventListener {
    public final int tabIndex;
    /**
     * The task's host field is cast on every call rather than stored.
     */
    public final ShortEpgTask owner;

    public ViewVisibilityListener(ShortEpgTask task, int i) {
        this.tabIndex = i;
        this.owner = task;
    }

    /**
     * Example: tabIndex 1 makes programTitleView visible and removes progressBar2 from the layout,
     * while tabIndex 5 acts on programDescView and fourthProgressBar.
     */
    @Override
    public final void onMetadata(Metadata metadata) {
        int i = this.tabIndex;
        ShortEpgTask task = this.owner;
        switch (i) {
            // Case values are pane positions; only the views differ between branches.
            case 0:
                ((m3u_multiscreen) task.host).channelNameView.setVisibility(View.VISIBLE);
                ((m3u_multiscreen) task.host).firstProgressBar.setVisibility(View.GONE);
                break;
            case 1:
                ((m3u_multiscreen) task.host).programTitleView.setVisibility(View.VISIBLE);
                ((m3u_multiscreen) task.host).progressBar2.setVisibility(View.GONE);
                break;
            case 2:
                ((m3u_multiscreen) task.host).programTimeView.setVisibility(View.VISIBLE);
                ((m3u_multiscreen) task.host).progressBar3.setVisibility(View.GONE);
                break;
            default:
                ((m3u_multiscreen) task.host).programDescView.setVisibility(View.VISIBLE);
                ((m3u_multiscreen) task.host).fourthProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every branch logs the incoming value first. Then 2 shows the pane's progress bar, 3 hides
     * it, and any other value leaves it as it is. Example: tabIndex 0 with a value of 3 hides
     * firstProgressBar.
     */
    @Override
    public final void onRepeatModeChanged(int i) {
        int index = this.tabIndex;
        ShortEpgTask shortEpgTask = this.owner;
        switch (index) {
            case 0:
                // The log tag names the multiscreen channel list, whichever pane handles the
                // event.
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", i, "channels_list_for_multi");
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    ((m3u_multiscreen) shortEpgTask.host).firstProgressBar.setVisibility(View.GONE);
                    return;
                }
                ((m3u_multiscreen) shortEpgTask.host).firstProgressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", i, "channels_list_for_multi");
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    ((m3u_multiscreen) shortEpgTask.host).progressBar2.setVisibility(View.GONE);
                    return;
                }
                ((m3u_multiscreen) shortEpgTask.host).progressBar2.setVisibility(View.VISIBLE);
                return;
            case 2:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", i, "channels_list_for_multi");
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    ((m3u_multiscreen) shortEpgTask.host).progressBar3.setVisibility(View.GONE);
                    return;
                }
                ((m3u_multiscreen) shortEpgTask.host).progressBar3.setVisibility(View.VISIBLE);
                return;
            default:
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", i, "channels_list_for_multi");
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    ((m3u_multiscreen) shortEpgTask.host).fourthProgressBar.setVisibility(View.GONE);
                    return;
                }
                ((m3u_multiscreen) shortEpgTask.host).fourthProgressBar.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    /**
     * visibility starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) when the flag is false, so
     * true shows the selected progress bar and false removes it.
     */
    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        int i = this.tabIndex;
        int visibility = 0;
        ShortEpgTask shortEpgTask = this.owner;
        // Unlike onRepeatModeChanged, nothing is logged here, and both values of the flag change
        // visibility.
        switch (i) {
            case 0:
                if (!z) {
                    visibility = 8;
                }
                ((m3u_multiscreen) shortEpgTask.host).firstProgressBar.setVisibility(visibility);
                return;
            case 1:
                if (!z) {
                    visibility = 8;
                }
                ((m3u_multiscreen) shortEpgTask.host).progressBar2.setVisibility(visibility);
                return;
            case 2:
                if (!z) {
                    visibility = 8;
                }
                ((m3u_multiscreen) shortEpgTask.host).progressBar3.setVisibility(visibility);
                return;
            default:
                if (!z) {
                    visibility = 8;
                }
                ((m3u_multiscreen) shortEpgTask.host).fourthProgressBar.setVisibility(visibility);
                return;
        }
    }

    /**
     * Device info changes are ignored as well.
     */
    @Override
    public final void onDeviceInfoChanged(IntFlags update) {
    }
}
