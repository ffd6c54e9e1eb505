/*
 * Handles clicks for the actions of a series playback screen; the action number fixed at
 * construction picks what a click does on the shared ModernStalkerExpandSeriesSection. Actions
 * include opening the episode panel from ChannelRegistry's tag list, play/pause, the audio,
 * subtitle and screen-size pickers, forward and backward speed stepping, favourite toggling,
 * loading, search and saving position. The three pickers share one pattern: hide the buttons and
 * episode frame, show episodeList2, fill it from a primary list or else a fallback, post a focus
 * runnable after 100 ms, then scroll to the saved selection. Most branches catch exceptions and
 * only print them.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 select a branch; any other value falls through to the search-submit branch.
     */
    public final int action;
    public final ModernStalkerExpandSeriesSection section;

    public SeriesActionClickListener(ModernStalkerExpandSeriesSection section, int i) {
        this.action = i;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernStalkerExpandSeriesSection section = this.section;
        String str = ModernStalkerExpandSeriesSection.streamType;
        switch (this.action) {
            case 0:
                try {
                    Vector vector = ChannelRegistry.tagList;
                    // Goes ahead only when the tag list has a first item with a non-empty cmd;
                    // otherwise the click does nothing.
                    if (vector != null && !vector.isEmpty() && ((SeriesItem) vector.get(0)).cmd != null && !((SeriesItem) vector.get(0)).cmd.isEmpty()) {
                        section.loaderGif = (GifImageView) section.findViewById(R.id.cir_progress_bar);
                        section.seasonOverlay = (ImageView) section.findViewById(R.id.sample_season_img);
                        section.channelList = (ListView) section.findViewById(R.id.dialog_seasons_listview);
                        RearrangeLiveTvChannels rearrangeLiveTvChannels = (RearrangeLiveTvChannels) section.findViewById(R.id.channels_list_view);
                        section.episodeList = rearrangeLiveTvChannels;
                        // The episode list is forced to a single column.
                        rearrangeLiveTvChannels.setNumColumns(1);
                        // Playback flags, the episode index and the episode cache are reset before
                        // populateDetailViews runs, so the detail views start from a fresh episode
                        // state.
                        section.controlsReady = false;
                        section.isBuffering = true;
                        section.isPrepared = true;
                        section.isPlayable = true;
                        section.isEpisodeSelected = false;
                        section.episodeIndex = 0;
                        section.episodeCache.clear();
                        section.populateDetailViews();
                        Channel channel = section.currentEpisode;
                        // With no current episode, currentMediaUrl and categoryId2 keep their
                        // earlier values.
                        if (channel != null) {
                            section.currentMediaUrl = channel.logoUrl;
                            section.categoryId2 = channel.name;
                        }
                        section.storeSelectedSeries();
                        String str2 = StalkerTvSeriesDetailActivity.savedSeason;
                        // Falls back to an empty title when no season was saved.
                        section.currentEpisodeTitle = (str2 == null || str2.isEmpty()) ? "" : StalkerTvSeriesDetailActivity.savedSeason;
                        section.controlsLayout3.setVisibility(View.GONE);
                        section.playerLogoImage.setVisibility(View.GONE);
                        section.actionPanel.setVisibility(View.GONE);
                        section.hintText.setVisibility(View.GONE);
                        // Fades the action layout in over 200 ms and makes it visible; the player
                        // panels above are hidden first.
                        YoYo.with(Techniques.FadeIn).duration(200).playOn(section.actionLayout);
                        section.actionLayout.setVisibility(View.VISIBLE);
                        section.backImageOverlay.setBackgroundColor(Color.parseColor("#A6000000"));
                        section.setupChannelList();
                        // SeriesUiTask with code 25 runs 300 ms later, after setupChannelList has
                        // run synchronously.
                        new Handler().postDelayed(new SeriesUiTask(section, 25), 300);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                section.togglePlayPause();
                return;
            case 2:
                try {
                    section.isFirstLoad = false;
                    // columnCount records which picker is open: 1 here for audio, 2 for subtitles
                    // and 3 for screen size.
                    section.columnCount = 1;
                    ArrayList arrayList = section.audioTracks2;
                    // audioTracks2 is preferred, with a TrackListAdapter of type 1;
                    // audioTrackItems is used only when vlcPlayer also exists. When neither list
                    // applies, a toast is shown, but isFirstLoad and columnCount have already
                    // changed.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        section.buttonsLayout.setVisibility(View.GONE);
                        section.episodeFrame.setVisibility(View.GONE);
                        section.episodeList2.setVisibility(View.VISIBLE);
                        // The adapter is attached synchronously below, so this focus runnable
                        // fires 100 ms later against the filled list.
                        new Handler().postDelayed(new TrackSelectRunnable(this, 0), 100);
                        TrackListAdapter trackListAdapter = new TrackListAdapter(section, section.audioTracks2, section.appPrefs, 1);
                        section.audioTrackAdapter = trackListAdapter;
                        section.episodeList2.setAdapter(trackListAdapter);
                        section.episodeList2.setSelection(section.selectedAudioIndex);
                    } else {
                        Vector vector2 = section.audioTrackItems;
                        if (vector2 != null && !vector2.isEmpty() && section.vlcPlayer != null) {
                            section.buttonsLayout.setVisibility(View.GONE);
                            section.episodeFrame.setVisibility(View.GONE);
                            section.episodeList2.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new TrackSelectRunnable(this, 1), 100);
                            ItemListAdapter multiTypeArrayAdapter = new ItemListAdapter(section.audioTrackItems, (Context) section, 15);
                            section.audioAdapter = multiTypeArrayAdapter;
                            section.episodeList2.setAdapter(multiTypeArrayAdapter);
                            section.episodeList2.setSelection(section.selectedAudioIndex);
                        } else {
                            Toast.makeText(section, section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Scrolls so the selected audio track sits at the top of the list.
                    section.episodeList2.smoothScrollToPositionFromTop(section.selectedAudioIndex, 0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    section.isFirstLoad = false;
                    section.columnCount = 2;
                    ArrayList arrayList2 = section.historyItems;
                    // For subtitles, historyItems with a TrackListAdapter of type 2 comes first;
                    // cachedList with an ItemListAdapter of type 16 is the fallback, and it also
                    // needs vlcPlayer.
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        section.buttonsLayout.setVisibility(View.GONE);
                        section.episodeFrame.setVisibility(View.GONE);
                        section.episodeList2.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new SubtitleSelectRunnable(this, 0), 100);
                        TrackListAdapter trackListAdapter2 = new TrackListAdapter(section, section.historyItems, section.appPrefs, 2);
                        section.episodeAdapter2 = trackListAdapter2;
                        section.episodeList2.setAdapter(trackListAdapter2);
                        section.episodeList2.setSelection(section.selectedSubtitleIndex);
                    } else {
                        Vector vector3 = section.cachedList;
                        if (vector3 != null && !vector3.isEmpty() && section.vlcPlayer != null) {
                            section.buttonsLayout.setVisibility(View.GONE);
                            section.episodeFrame.setVisibility(View.GONE);
                            section.episodeList2.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new SubtitleSelectRunnable(this, 1), 100);
                            ItemListAdapter multiTypeArrayAdapter2 = new ItemListAdapter(section.cachedList, (Context) section, 16);
                            section.sideAdapter = multiTypeArrayAdapter2;
                            section.episodeList2.setAdapter(multiTypeArrayAdapter2);
                            section.episodeList2.setSelection(section.selectedSubtitleIndex);
                        } else {
                            Toast.makeText(section, section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    section.episodeList2.smoothScrollToPositionFromTop(section.selectedSubtitleIndex, 0);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                try {
                    section.isFirstLoad = false;
                    section.columnCount = 3;
                    Vector vector4 = section.downloadedEpisodes;
                    // For screen size, downloadedEpisodes with layout type 12 comes first, then
                    // aspectRatioOptions with type 14; no player is needed, and with neither list
                    // the click returns without a toast.
                    if (vector4 != null && !vector4.isEmpty()) {
                        section.buttonsLayout.setVisibility(View.GONE);
                        section.episodeFrame.setVisibility(View.GONE);
                        section.episodeList2.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRequestRunnable5(this, 0), 100);
                        ItemListAdapter multiTypeArrayAdapter3 = new ItemListAdapter(vector4, section, 12);
                        section.glideRequest = multiTypeArrayAdapter3;
                        section.episodeList2.setAdapter(multiTypeArrayAdapter3);
                        section.episodeList2.setSelection(section.selectedScreenSizeIndex);
                    } else {
                        Vector vector5 = section.aspectRatioOptions;
                        if (vector5 != null && !vector5.isEmpty()) {
                            section.buttonsLayout.setVisibility(View.GONE);
                            section.episodeFrame.setVisibility(View.GONE);
                            section.episodeList2.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new FocusRequestRunnable5(this, 1), 100);
                            ItemListAdapter multiTypeArrayAdapter4 = new ItemListAdapter(section.aspectRatioOptions, section, 14);
                            section.episodeRequest = multiTypeArrayAdapter4;
                            section.episodeList2.setAdapter(multiTypeArrayAdapter4);
                            section.episodeList2.setSelection(section.selectedScreenSizeIndex);
                        } else {
                            return;
                        }
                    }
                    section.episodeList2.smoothScrollToPositionFromTop(section.selectedScreenSizeIndex, 0);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // A pending playback state is reset once, then playback is paused before the
                    // speed changes.
                    if (section.controlsVisible2) {
                        section.resetPlaybackState();
                        section.controlsVisible2 = false;
                    }
                    try {
                        // A failed pause is caught here on its own, so speed stepping still goes
                        // ahead.
                        section.pausePlayback();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    section.controlsVisible = true;
                    // The forward icon is shown on favoriteButton.
                    section.favoriteButton.setBackgroundResource(R.drawable.forward_playback);
                    float f = section.playbackSpeed;
                    // Each press steps to the next speed; the fastest wraps back to the first
                    if (f == section.defaultSpeed) {
                        section.setPlaybackSpeed(section.speed2x);
                        section.isPlayingNext = true;
                        new Handler().postDelayed(section.progressRunnable, 300);
                    } else if (f == section.speed2x) {
                        section.setPlaybackSpeed(section.speed4x);
                    } else if (f == section.speed4x) {
                        section.setPlaybackSpeed(section.speed8x);
                    } else if (f == section.speed8x) {
                        section.setPlaybackSpeed(section.speed16x);
                    } else if (f == section.speed16x) {
                        section.setPlaybackSpeed(section.speed32x);
                    } else if (f == section.speed32x) {
                        section.setPlaybackSpeed(section.speed2x);
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 6:
                try {
                    if (section.dataRepository != null) {
                        // checkFavorite decides the direction: removing sets a white icon, the add
                        // label and isCancelled false; adding sets a red icon, the remove label
                        // and isCancelled true. Both paths then call reloadItems, and nothing
                        // happens when dataRepository is null.
                        if (section.checkFavorite()) {
                            section.dataRepository.deleteFavorite(section.currentEpisode, AppConstants.playlistKey);
                            Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            section.backButton.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.durationLabel.setText(section.getResources().getString(R.string.add_fav));
                            section.isCancelled = false;
                        } else {
                            section.dataRepository.insertVod(section.currentEpisode, AppConstants.playlistKey);
                            Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            section.backButton.setColorFilter(Color.parseColor("#d40b23"));
                            section.durationLabel.setText(section.getResources().getString(R.string.remove_fav));
                            section.isCancelled = true;
                        }
                        section.reloadItems();
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            case 7:
                try {
                    if (section.focusRequested) {
                        section.resetPlaybackState();
                        section.focusRequested = false;
                    }
                    try {
                        section.pausePlayback();
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                    section.controlsVisible = true;
                    // Backward works the same way as forward, but uses focusRequested,
                    // isBuffering2 and delayTimer and shows the backward icon.
                    section.favoriteButton.setBackgroundResource(R.drawable.backward_playback);
                    float f4 = section.playbackSpeed;
                    if (f4 == section.defaultSpeed) {
                        section.setPlaybackSpeed(section.speed2x);
                        section.isBuffering2 = true;
                        new Handler().postDelayed(section.delayTimer, 300);
                    } else if (f4 == section.speed2x) {
                        section.setPlaybackSpeed(section.speed4x);
                    } else if (f4 == section.speed4x) {
                        section.setPlaybackSpeed(section.speed8x);
                    } else if (f4 == section.speed8x) {
                        section.setPlaybackSpeed(section.speed16x);
                    } else if (f4 == section.speed16x) {
                        section.setPlaybackSpeed(section.speed32x);
                    } else if (f4 == section.speed32x) {
                        section.setPlaybackSpeed(section.speed2x);
                    }
                    return;
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 8:
                section.startInitialLoad();
                return;
            case 9:
                section.showSearchDialog();
                return;
            case 10:
                // Auto-return is cleared, controls are enabled and the position is saved before
                // the two EpisodeTask steps run at 100 ms and 980 ms.
                section.isAutoReturnPending = false;
                section.isControlsEnabled = true;
                section.saveLastPosition();
                new Handler().postDelayed(new EpisodeTask(this, 0), 100);
                new Handler().postDelayed(new EpisodeTask(this, 1), 980);
                return;
            default:
                try {
                    // Empty search text shows a toast and leaves the dialog open; otherwise the
                    // dialog is dismissed and focus moves to the episode list.
                    if (section.searchInput.getText().toString().isEmpty()) {
                        Toast.makeText(section, section.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    section.detailDialog.dismiss();
                    section.focusEpisodeList();
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
        }
    }
}
