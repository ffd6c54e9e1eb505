/*
 * Click handler for the catchup player activity whose behaviour is fixed by the action code given
 * at construction. Action 0 hides the controls and opens a track settings dialog through
 * SubtitleSettingsHolder. Any other code moves the overlay one step through its controls, EPG and
 * full-screen description states, judged from current view visibility. Both paths read and write
 * the activity's public fields directly, and any exception is printed and swallowed, so a click
 * never crashes the activity.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class CatchupClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the track dialog, every other value runs the overlay
     * cycle.
     */
    public final int action;

    public final CatchupNewPlayerActivity activity;

    public CatchupClickListener(CatchupNewPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        CatchupNewPlayerActivity activity = this.activity;

        switch (action) {
            case 0: {
                try {
                    int n = CatchupNewPlayerActivity.INITIAL_MODE;
                    // Controls are hidden before the null checks below, so they disappear even
                    // when the dialog is not shown.
                    activity.hideControls();
                    SubtitleSettingsHolder holder = new SubtitleSettingsHolder();
                    PlayerEventListener6 listener = activity.playerEventListener;
                    // The dialog opens only when the event listener, both track lists, the player
                    // view and the subtitle view are all set; if any is null the click just hides
                    // the controls.
                    if (listener != null) {
                        java.util.ArrayList selList = activity.audioTrackList;
                        if (selList != null) {
                            java.util.ArrayList audioOpts = activity.subtitleTrackList;
                            if (audioOpts != null) {
                                PlayerView playerView = activity.playerView;
                                if (playerView != null) {
                                    SubtitleView subtitleView = activity.subtitleView;
                                    if (subtitleView != null) {
                                        // Passes the activity's current track and screen-size
                                        // selections with their option lists, so the dialog opens
                                        // showing the present state; the string names the calling
                                        // activity.
                                        holder.showTrackDialog(
                                                activity,
                                                listener,
                                                selList,
                                                audioOpts,
                                                activity.trackPrefs,
                                                activity.audioTrackIndex,
                                                activity.subtitleTrackIndex,
                                                activity.screenSizeIndex,
                                                playerView,
                                                subtitleView,
                                                activity.autoHideEnabled,
                                                activity.screenSizeEntries,
                                                activity.screenSizeKeys,
                                                "CatchupNewPlayerActivity",
                                                activity.jumpIntervalLimit,
                                                activity.player,
                                                activity.jumpIntervalPosition
                                        );
                                    }
                                }
                            }
                        }
                    }
                    return;
                } catch (java.lang.Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // Controls hidden: show them and clear the EPG and description layers, so only
                    // the controls remain.
                    if (activity.controlsLayout.getVisibility() == View.GONE) {
                        activity.controlsLayout.setVisibility(View.VISIBLE);
                        // Same flag pair the enlarge branch sets below when it changes the
                        // controls.
                        activity.controlsDirty = true;
                        activity.controlsPending = false;
                        activity.hideEpgLayout();
                        activity.fullScreenDescText.setVisibility(View.GONE);
                        activity.fullScreenDarkImage.setVisibility(View.GONE);
                        return;
                    }
                    // Falls into this block unless the state is exactly controls shown with EPG
                    // and description both hidden; that exact state instead enlarges the info
                    // layout below.
                    if (activity.controlsLayout.getVisibility() != View.VISIBLE
                            || activity.fullEpgLayout.getVisibility() != View.GONE
                            || activity.fullScreenDescText.getVisibility() != View.GONE) {
                        // Controls and EPG shown with the description hidden: replace the EPG with
                        // the full-screen description and its dark backdrop.
                        if (activity.controlsLayout.getVisibility() == View.VISIBLE
                                && activity.fullEpgLayout.getVisibility() == View.VISIBLE
                                && activity.fullScreenDescText.getVisibility() == View.GONE) {
                            activity.hideEpgLayout();
                            activity.controlsDirty = true;
                            activity.fullScreenDescText.setVisibility(View.VISIBLE);
                            activity.fullScreenDarkImage.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Every other combination, for example controls and description both
                        // visible, closes the overlay.
                        activity.hideControls();
                        return;
                    }
                    // Reached only with controls visible and EPG and description hidden; the info
                    // area grows and the description layers are kept hidden.
                    activity.setInfoLayoutLargeHeight();
                    activity.controlsDirty = true;
                    activity.controlsPending = false;
                    activity.fullScreenDescText.setVisibility(View.GONE);
                    activity.fullScreenDarkImage.setVisibility(View.GONE);
                    return;
                } catch (java.lang.Exception exception2) {
                    exception2.printStackTrace();
                }
                return;
            }
        }
    }
}
