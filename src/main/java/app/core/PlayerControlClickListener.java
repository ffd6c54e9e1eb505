/*
 * Click handler for the player activity's buttons, with kind choosing the action: 0 opens the
 * track and settings dialog, and any other value opens the movie info dialog. Each branch reads
 * its arguments from the activity's public fields at click time, so it sees the current state
 * rather than a snapshot taken when the listener was created. Exceptions thrown while building or
 * showing either dialog are printed and swallowed, so a click never passes an error up to the
 * view.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final ExoVivaMoviesPlayerActivity activity;
    public final int kind;

    public PlayerControlClickListener(ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity, int i) {
        this.kind = i;
        this.activity = exoVivaMoviesPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // A new SubtitleSettingsHolder is built on every click, so no holder state
                    // carries from one click to the next.
                    SubtitleSettingsHolder subtitleSettingsHolder = new SubtitleSettingsHolder();
                    ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = this.activity;
                    PlayerEventListener6 trackSelector = exoVivaMoviesPlayerActivity.playerEventListener;
                    // The dialog opens only when the track selector, the audio and subtitle lists,
                    // the player view and the subtitle view are all non-null; if any one is null
                    // the click returns without showing anything.
                    if (trackSelector != null) {
                        ArrayList arrayList = exoVivaMoviesPlayerActivity.audioList;
                        if (arrayList != null) {
                            ArrayList arrayList2 = exoVivaMoviesPlayerActivity.subTitlesList;
                            if (arrayList2 != null) {
                                PlayerView playerView = exoVivaMoviesPlayerActivity.playerView;
                                if (playerView != null) {
                                    SubtitleView subtitleView = exoVivaMoviesPlayerActivity.subtitleView;
                                    if (subtitleView != null) {
                                        // Besides the checked values, this passes the preferences,
                                        // the current audio, subtitle and screen-size indexes, the
                                        // screen-size options, page option indexes, jump settings,
                                        // the player and the initialized flag.
                                        subtitleSettingsHolder.showTrackDialog(exoVivaMoviesPlayerActivity, trackSelector, arrayList, arrayList2, exoVivaMoviesPlayerActivity.preferences, exoVivaMoviesPlayerActivity.audioTrackIndex, exoVivaMoviesPlayerActivity.subtitleTrackIndex, exoVivaMoviesPlayerActivity.screenSizeIndex, playerView, subtitleView, exoVivaMoviesPlayerActivity.initialized, exoVivaMoviesPlayerActivity.screenSizeOptions, exoVivaMoviesPlayerActivity.pageOptionIndexes, "ExoVivaMoviesPlayerActivity", exoVivaMoviesPlayerActivity.defaultJumpSeconds, exoVivaMoviesPlayerActivity.player, exoVivaMoviesPlayerActivity.jumpIntervalPosition);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity2 = this.activity;
                    // None of these fields are null-checked here, so any null is handled inside
                    // showDialogFromItem, or thrown and printed by the catch below.
                    new MovieInfoDialog().showDialogFromItem(exoVivaMoviesPlayerActivity2, exoVivaMoviesPlayerActivity2.currentItem, exoVivaMoviesPlayerActivity2.yearText, exoVivaMoviesPlayerActivity2.durationText, exoVivaMoviesPlayerActivity2.countryText, exoVivaMoviesPlayerActivity2.plotText, exoVivaMoviesPlayerActivity2.genreText, exoVivaMoviesPlayerActivity2.resumed, exoVivaMoviesPlayerActivity2.streamLabel, exoVivaMoviesPlayerActivity2.isTablet);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
