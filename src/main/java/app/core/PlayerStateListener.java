/*
 * Player event listener that drives one of four preview panels on the multiscreen host, chosen by
 * index: 0 to 2 map to panels 1 to 3, and any other index maps to panel 4. State callbacks show or
 * hide that panel's progress bar, onMetadata swaps the progress bar for the error view, and the
 * remaining callbacks ignore their events. Every lookup casts host.host to
 * channels_list_for_multiscreen, so the listener works only with that host.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.channels_list_for_multiscreen;

public final class PlayerStateListener implements PlayerEventListener {
    /**
     * Set at construction; it selects which progressBarN and errorNView the callbacks change.
     */
    public final int index;
    /**
     * Its own host field must be the multiscreen screen whose views are changed. Any other host
     * type throws ClassCastException on the first callback that touches a panel.
     */
    public final ShortEpgTask host;

    public PlayerStateListener(ShortEpgTask shortEpgTask, int index) {
        this.index = index;
        this.host = shortEpgTask;
    }

    /**
     * Logs every state, then acts only on 2 or 3. Any other state, such as 1 or 4, leaves the
     * progress bar as it is.
     */
    @Override
    public final void onRepeatModeChanged(int playbackstate) {
        int index = this.index;
        ShortEpgTask host = this.host;
        // State 2 shows the player's progress bar, state 3 hides it.
        switch (index) {
            case 0: {
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", playbackstate, "channels_list_for_multi");
                if (playbackstate != 2) {
                    if (playbackstate == 3) {
                        View view = ((channels_list_for_multiscreen) host.host).progressBar1;
                        view.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    View view2 = ((channels_list_for_multiscreen) host.host).progressBar1;
                    view2.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", playbackstate, "channels_list_for_multi");
                if (playbackstate != 2) {
                    if (playbackstate == 3) {
                        View view3 = ((channels_list_for_multiscreen) host.host).progressBar2;
                        view3.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    View view4 = ((channels_list_for_multiscreen) host.host).progressBar2;
                    view4.setVisibility(View.VISIBLE);
                }
                return;
            }
            // For example, index 2 with state 2 makes progressBar3 VISIBLE, and index 2 with state
            // 3 makes it GONE.
            case 2: {
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", playbackstate, "channels_list_for_multi");
                if (playbackstate != 2) {
                    if (playbackstate == 3) {
                        View view5 = ((channels_list_for_multiscreen) host.host).progressBar3;
                        view5.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    View view6 = ((channels_list_for_multiscreen) host.host).progressBar3;
                    view6.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Index 3, any larger index and any negative index all land here, so they share panel
            // 4.
            default: {
                CodeModeTable.logConcatenatedInt("onPlaybackStateChanged: ", playbackstate, "channels_list_for_multi");
                if (playbackstate != 2) {
                    if (playbackstate == 3) {
                        View view7 = ((channels_list_for_multiscreen) host.host).progressBar4;
                        view7.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    View view8 = ((channels_list_for_multiscreen) host.host).progressBar4;
                    view8.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Maps the flag straight to visibility: true gives 0 (VISIBLE), and false keeps 8 (GONE). For
     * example, index 1 with false hides progressBar2.
     */
    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        int index = this.index;
        int i = 8;
        ShortEpgTask host = this.host;
        switch (index) {
            case 0: {
                View view = ((channels_list_for_multiscreen) host.host).progressBar1;
                if (z) {
                    i = 0;
                }
                view.setVisibility(i);
                return;
            }
            case 1: {
                View view3 = ((channels_list_for_multiscreen) host.host).progressBar2;
                if (z) {
                    i = 0;
                }
                view3.setVisibility(i);
                return;
            }
            case 2: {
                View view2 = ((channels_list_for_multiscreen) host.host).progressBar3;
                if (z) {
                    i = 0;
                }
                view2.setVisibility(i);
                return;
            }
            default: {
                View view4 = ((channels_list_for_multiscreen) host.host).progressBar4;
                if (z) {
                    i = 0;
                }
                view4.setVisibility(i);
                return;
            }
        }
    }

    /**
     * Ignores device info changes; no panel view changes.
     */
    @Override
    public final void onDeviceInfoChanged(IntFlags intFlags) {
    }

    /**
     * For any event, and without reading it, shows the panel's error view and hides its progress
     * bar. Index 0 changes error1View and progressBar1.
     */
    @Override
    public final void onMetadata(Metadata event) {
        int index = this.index;
        ShortEpgTask host = this.host;
        switch (index) {
            case 0:
                ((channels_list_for_multiscreen) host.host).error1View.setVisibility(View.VISIBLE);
                ((channels_list_for_multiscreen) host.host).progressBar1.setVisibility(View.GONE);
                return;
            case 1:
                ((channels_list_for_multiscreen) host.host).error2View.setVisibility(View.VISIBLE);
                ((channels_list_for_multiscreen) host.host).progressBar2.setVisibility(View.GONE);
                return;
            case 2:
                ((channels_list_for_multiscreen) host.host).error3View.setVisibility(View.VISIBLE);
                ((channels_list_for_multiscreen) host.host).progressBar3.setVisibility(View.GONE);
                return;
            default:
                ((channels_list_for_multiscreen) host.host).error4View.setVisibility(View.VISIBLE);
                ((channels_list_for_multiscreen) host.host).progressBar4.setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Ignores the first rendered frame; no panel view changes.
     */
    @Override
    public final void onRenderedFirstFrame() {
    }

    /**
     * Ignores shuffle changes.
     */
    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }
}
