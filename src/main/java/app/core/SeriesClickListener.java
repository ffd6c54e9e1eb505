/*
 * Handles clicks on a series playback screen, with index choosing among eleven actions. Index 0
 * opens the season dialog, 1 and 4 forward to section handlers, and 2 and 3 fast-forward and
 * rewind through a speed ladder. Index 5 stops playback and schedules a move to the next episode,
 * 6 to 8 show audio, subtitle or server subtitle lists, 9 toggles the series favourite, and any
 * other index runs a search. All state lives on the shared section. Most branches print and
 * swallow exceptions, but cases 1, 4 and 5 have no try block, so their failures reach the caller.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values outside 0 to 9 run the search branch.
     */
    public final int index;
    public final ModernSeriesM3uSection section;

    public SeriesClickListener(ModernSeriesM3uSection section, int i) {
        this.index = i;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                try {

                    // The season dialog opens only when ContentStore.handlersById has entries;
                    // otherwise the click does nothing.
                    if (ContentStore.handlersById != null && !ContentStore.handlersById.isEmpty()) {


                        // Views are looked up again on each open and stored on the section,
                        // replacing any earlier references.
                        section.seasonProgressBar = (GifImageView) section.findViewById(R.id.cir_progress_bar);
                        section.sampleSeasonImage = (ImageView) section.findViewById(R.id.sample_season_img);

                        section.seasonsListView = (ListView) section.findViewById(R.id.dialog_seasons_listview);
                        section.channelsListView = (RearrangeLiveTvChannels) section.findViewById(R.id.channels_list_view);

                        section.channelsListView.setNumColumns(1);

                        // Flags and seasonItems are reset before prepareSeasonDialog runs, so each
                        // open starts from season index 0 with an empty item list and
                        // episodesLoaded false.
                        section.listFocused = false;
                        section.seasonDialogOpen = true;
                        section.loadingSeasons = true;
                        section.firstSeasonLoad = true;
                        section.episodesLoaded = false;
                        section.selectedSeasonIndex = 0;
                        section.seasonItems.clear();
                        section.resetSeasonState();
                        // When currentSeries is null, seriesName and seriesCover keep whatever
                        // values they held before.
                        if (section.currentSeries != null) {
                            section.seriesName = section.currentSeries.name;
                            section.seriesCover = section.currentSeries.streamIcon;
                        }

                        section.prepareSeasonDialog();

                        // The description comes from a static field on
                        // StalkerTvSeriesDetailActivity. A null or empty value becomes an empty
                        // string, so seriesDescription is never null after this step.
                        if (StalkerTvSeriesDetailActivity.seasonNumber != null && !StalkerTvSeriesDetailActivity.seasonNumber.isEmpty())
                            section.seriesDescription = StalkerTvSeriesDetailActivity.seasonNumber;
                        else section.seriesDescription = "";

                        // Hides the four playback panels so only the season dialog shows over the
                        // root layout.
                        section.controlsPanel.setVisibility(View.GONE);
                        section.headerPanel.setVisibility(View.GONE);
                        section.footerPanel.setVisibility(View.GONE);
                        section.detailsPanel.setVisibility(View.GONE);

                        // The 200 ms fade-in starts just before the layout becomes visible. The
                        // root background is then set to a translucent black behind the dialog.
                        YoYo.with(Techniques.FadeIn).duration(200).playOn(section.seasonDialogLayout);
                        section.seasonDialogLayout.setVisibility(View.VISIBLE);
                        section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));

                        section.showSeasonDialog();
                        // SeriesTask with 27 is posted to run 300 ms later on this thread's
                        // looper, after showSeasonDialog has returned.
                        new Handler().postDelayed(new SeriesTask(section, 27), 300);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                return;
            case 1:
                section.onSecondaryControlClicked();
                return;
            case 2:
                try {
                    // Fast-forward repeats the movie screen's speed ladder. Normal goes to
                    // speedLevel1 and posts fastForwardRunnable after 300 ms, levels 1 to 4 step
                    // to the next level, speedLevel5 wraps to speedLevel1, and any other speed is
                    // left unchanged.
                    if (section.forwardResetPending) {
                        section.resetSeekMode();
                        section.forwardResetPending = false;
                    }


                    // Seek preparation errors are only printed, so seekModeActive and the forward
                    // icon are still set.
                    try {
                        section.prepareSeek();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    section.seekModeActive = true;
                    section.playbackModeIcon.setBackgroundResource(R.drawable.forward_playback);

                    // Exact float equality decides the branch. For example, at speedLevel3 a press
                    // selects speedLevel4, and at speedLevel5 it selects speedLevel1.
                    if (section.currentSpeed == section.normalSpeed) {
                        try {
                            section.setPlaybackSpeed(section.speedLevel1);
                            section.fastForwarding = true;
                            new Handler().postDelayed(section.fastForwardRunnable, 300);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (section.currentSpeed != section.speedLevel1 && section.currentSpeed != section.speedLevel2 && section.currentSpeed != section.speedLevel3 && section.currentSpeed != section.speedLevel4) {
                        try {
                            if (section.currentSpeed == section.speedLevel5) {
                                section.setPlaybackSpeed(section.speedLevel1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // step up to the next speed level
                        float nextSpeed = section.currentSpeed == section.speedLevel1 ? section.speedLevel2
                                : section.currentSpeed == section.speedLevel2 ? section.speedLevel3
                                : section.currentSpeed == section.speedLevel3 ? section.speedLevel4
                                : section.speedLevel5;
                        try {
                            section.setPlaybackSpeed(nextSpeed);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 3:
                try {
                    // Rewind consumes its own pending reset flag, kept separate from the forward
                    // one.
                    if (section.rewindResetPending) {
                        section.resetSeekMode();
                        section.rewindResetPending = false;
                    }


                    try {
                        section.prepareSeek();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    section.seekModeActive = true;
                    section.playbackModeIcon.setBackgroundResource(R.drawable.backward_playback);

                    // Same ladder as case 2, but this branch sets rewinding and schedules
                    // rewindRunnable instead.
                    if (section.currentSpeed == section.normalSpeed) {
                        try {
                            section.setPlaybackSpeed(section.speedLevel1);
                            section.rewinding = true;
                            new Handler().postDelayed(section.rewindRunnable, 300);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (section.currentSpeed != section.speedLevel1 && section.currentSpeed != section.speedLevel2 && section.currentSpeed != section.speedLevel3 && section.currentSpeed != section.speedLevel4) {
                        try {
                            if (section.currentSpeed == section.speedLevel5) {
                                section.setPlaybackSpeed(section.speedLevel1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // step up to the next speed level
                        float nextSpeed = section.currentSpeed == section.speedLevel1 ? section.speedLevel2
                                : section.currentSpeed == section.speedLevel2 ? section.speedLevel3
                                : section.currentSpeed == section.speedLevel3 ? section.speedLevel4
                                : section.speedLevel5;
                        try {
                            section.setPlaybackSpeed(nextSpeed);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 4:
                section.onExtraControlClicked();
                break;
            case 5:

                // Both flags are set before stopPlayback, so they already hold when it runs. Two
                // EpisodeAdvanceTask steps are then queued on this thread's looper, 0 after 100 ms
                // and 1 after 980 ms, so step 0 runs first.
                section.autoPlayPaused = false;
                section.nextEpisodeRequested = true;
                section.stopPlayback();
                new Handler().postDelayed(new EpisodeAdvanceTask(this, 0), 100);
                new Handler().postDelayed(new EpisodeAdvanceTask(this, 1), 980);
                break;
            case 6:


                try {
                    // These fields are set before the lists are checked, so they keep these values
                    // even when the toast path returns.
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 1;


                    // Audio list choice matches the movie screen: main audioTracks first, then
                    // altAudioTracks only with a non-null altPlayer, and otherwise a toast and
                    // return before any view changes.
                    if (section.audioTracks == null || section.audioTracks.isEmpty()) {


                        if (section.altAudioTracks != null && !section.altAudioTracks.isEmpty() && section.altPlayer != null) {

                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRunnable4(this, 1), 100);


                            // The focus runnable posted 100 ms ahead runs after this adapter and
                            // selection are set. It gets 1 on this alternate branch and 0 on the
                            // main one.
                            section.altAudioTrackAdapter = new ItemListAdapter(section.altAudioTracks, (Context) section, 15);
                            section.trackListView.setAdapter(section.altAudioTrackAdapter);
                            section.trackListView.setSelection(section.selectedAudioIndex);
                        } else {
                            Toast.makeText(section, section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        section.settingsMenuView.setVisibility(View.GONE);
                        section.settingsTitleView.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        // focus handling

                        new Handler().postDelayed(new FocusRunnable4(this, 0), 100);

                        // Unlike the movie screen, the main track adapter receives the
                        // App_Tracks_Pref shared preferences, opened in private mode, instead of a
                        // trackSelector, plus 1 for the audio list.
                        section.audioTrackAdapter = new TrackListAdapter(section, section.audioTracks, section.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE), 1);
                        section.trackListView.setAdapter(section.audioTrackAdapter);
                        section.trackListView.setSelection(section.selectedAudioIndex);
                    }


                    // scroll to the selection


                    section.trackListView.smoothScrollToPositionFromTop(section.selectedAudioIndex, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 7:


                try {
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 2;

                    // Subtitle lists follow the same order: subtitleTracks, then altSubtitleTracks
                    // when altPlayer is set, and otherwise a toast.
                    if (section.subtitleTracks == null || section.subtitleTracks.isEmpty()) {


                        if (section.altSubtitleTracks != null && !section.altSubtitleTracks.isEmpty() && section.altPlayer != null) {

                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRunnable6(this, 1), 100);


                            section.altSubtitleTrackAdapter = new ItemListAdapter(section.altSubtitleTracks, (Context) section, 16);
                            section.trackListView.setAdapter(section.altSubtitleTrackAdapter);
                            section.trackListView.setSelection(section.selectedSubtitleIndex);
                        } else {
                            Toast.makeText(section, section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        section.settingsMenuView.setVisibility(View.GONE);
                        section.settingsTitleView.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        // focus handling

                        new Handler().postDelayed(new FocusRunnable6(this, 0), 100);


                        // Uses the same App_Tracks_Pref preferences as the audio list, with 2 for
                        // subtitles.
                        section.subtitleTrackAdapter = new TrackListAdapter(section, section.subtitleTracks, section.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE), 2);
                        section.trackListView.setAdapter(section.subtitleTrackAdapter);
                        section.trackListView.setSelection(section.selectedSubtitleIndex);
                    }


                    // scroll to the selection


                    section.trackListView.smoothScrollToPositionFromTop(section.selectedSubtitleIndex, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            case 8:
                // A failure while setting these fields ends the click before any list work.
                try {
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 3;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    // With no server subtitles in either list, the click returns quietly: no
                    // toast, and the settings menu is not hidden. The alternate list needs no
                    // altPlayer here.
                    if (section.serverSubtitles == null || section.serverSubtitles.isEmpty()) {
                        // server subs list

                        if (section.altServerSubtitles != null && !section.altServerSubtitles.isEmpty()) {

                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRequester3(this, 1), 100);


                            section.altServerSubtitleAdapter = new ItemListAdapter(section.altServerSubtitles, section, 14);
                            section.trackListView.setAdapter(section.altServerSubtitleAdapter);
                            section.trackListView.setSelection(section.selectedServerSubtitleIndex);
                        } else return;
                    } else {

                        section.settingsMenuView.setVisibility(View.GONE);
                        section.settingsTitleView.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        // focus handling

                        new Handler().postDelayed(new FocusRequester3(this, 0), 100);


                        section.serverSubtitleAdapter = new ItemListAdapter(section.serverSubtitles, section, 12);
                        section.trackListView.setAdapter(section.serverSubtitleAdapter);
                        section.trackListView.setSelection(section.selectedServerSubtitleIndex);
                    }

                    section.trackListView.smoothScrollToPositionFromTop(section.selectedServerSubtitleIndex, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 9:
                try {

                    // A null favoritesManager skips the whole toggle, including the fragment
                    // refresh below.
                    if (section.favoritesManager != null) {
                        if (section.isFavorite()) {
                            // The key is AppConfig.playlistKey plus the series id, as the My Collection row reads it.
                            ((ApiClient) section.favoritesManager).removeSeriesFavourite(AppConfig.playlistKey + section.currentSeries.seriesId);
                            Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            section.favoriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.favoriteLabel.setText(section.getResources().getString(R.string.add_fav));
                            section.favoriteState = false;
                        } else {
                            ((ApiClient) section.favoritesManager).addSeriesFavourite(AppConfig.playlistKey + section.currentSeries.seriesId);
                            Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            section.favoriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            section.favoriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                            section.favoriteState = true;
                        }

                        // update fav stuffs
                        section.updateFavorites();


                        // The series fragment is found by the tag ModernSeriesM3uSection. If no
                        // fragment has that tag, only the section's own favourite state is
                        // updated.
                        TvSeriesM3uMainFragment seriesFragment = (TvSeriesM3uMainFragment) section.getSupportFragmentManager().findFragmentByTag("ModernSeriesM3uSection");
                        if (seriesFragment != null) {

                            // updateMyCollectionRow gets false when the current category equals
                            // the My Collection string and true otherwise. A null categoryName
                            // throws here and is caught, which skips notifyHistoryRow.
                            if (section.categoryName.equals(section.getResources().getString(R.string.my_collection)))
                                seriesFragment.updateMyCollectionRow(false);
                            else seriesFragment.updateMyCollectionRow(true);
                            seriesFragment.notifyHistoryRow();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                try {
                    // The query is stored on the section before it is checked. isEmpty lets a
                    // query made only of spaces through.
                    section.searchQuery = section.searchInput.getText().toString();
                    if (section.searchQuery.isEmpty()) {
                        Toast.makeText(section, section.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        // The search dialog is dismissed only for a non-empty query, so an empty
                        // one leaves it open behind the toast.
                        section.searchDialog.dismiss();
                        // go to search results


                        Bundle bun = new Bundle();
                        // Keys are passed as written, including the spelling threshHoldDown, so
                        // any reader must use the same strings. categoryIndex is fixed at 3, and
                        // isForSearch marks the launch as a search.
                        bun.putString("headername", section.getResources().getString(R.string.my_all));
                        bun.putInt("categoryIndex", 3);

                        bun.putBoolean("isForSearch", true);

                        // Network settings are passed on from the section's current values.
                        bun.putInt("threshHoldDown", section.thresholdDown);

                        bun.putInt("networkCheckTime", section.networkCheckTime);
                        bun.putString("networkCheckDomain", section.networkCheckDomain);

                        bun.putString("searchQuery", section.searchQuery);

                        Intent intent = new Intent(section, ModernM3uExpandSeriesSection.class);

                        intent.putExtras(bun);
                        // Focus is blocked for contentLayout's descendants before launching, so
                        // views behind cannot take focus while the search activity starts.
                        section.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        // Started for a result with request code 7274, and the same bundle is also
                        // passed as the start options.
                        section.startActivityForResult(intent, 7274, bun);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

        }
    }
}
