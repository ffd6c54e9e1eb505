/*
 * A single click listener serves many controls on the series screen, and the action code given at
 * construction picks its job. Code 0 opens the seasons panel, and 1 to 3 open the audio, subtitle
 * and video track lists. Code 4 toggles the series favourite, and 5, 8 and 10 hand off to section
 * handlers. Codes 6 and 7 step the forward and backward seek speed, and 9 hides the overlay and
 * schedules two follow-ups. Any other code checks and saves the name input dialog. All state lives
 * in the section's fields and views, and most cases catch and print exceptions so a click does not
 * throw.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesSectionClickListener3 implements View.OnClickListener {
    public final ModernM3uExpandSeriesSection section;
    /**
     * Picks the switch branch in onClick; codes 0 to 10 have their own case, and every other value
     * runs the default input-saving branch.
     */
    public final int action;

    public SeriesSectionClickListener3(ModernM3uExpandSeriesSection section, int action) {
        this.action = action;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String seasonsTag = ModernM3uExpandSeriesSection.TAG;
                ModernM3uExpandSeriesSection seasonsSection = this.section;
                try {
                    // The seasons panel opens only when ContentStore.handlersById holds at least
                    // one entry; otherwise the click does nothing.
                    if (ContentStore.handlersById != null && !ContentStore.handlersById.isEmpty()) {
                        // Views are looked up again on each click and stored in the section's
                        // fields before they are used below.
                        seasonsSection.seasonProgressBar = (GifImageView) seasonsSection.findViewById(R.id.cir_progress_bar);
                        seasonsSection.sampleSeasonImage = (ImageView) seasonsSection.findViewById(R.id.sample_season_img);
                        seasonsSection.seasonsListView = (ListView) seasonsSection.findViewById(R.id.dialog_seasons_listview);
                        seasonsSection.channelsListView = (RearrangeLiveTvChannels) seasonsSection.findViewById(R.id.channels_list_view);
                        seasonsSection.channelsListView.setNumColumns(1);
                        // Resets season state for a fresh load: the episode list is off, the
                        // dialog is open, first load and loading are set, loaded is cleared, the
                        // position goes back to 0 and old episodes are dropped.
                        seasonsSection.episodeListActive = false;
                        seasonsSection.seasonDialogOpen = true;
                        seasonsSection.firstSeasonLoad = true;
                        seasonsSection.seasonsLoading = true;
                        seasonsSection.seasonsLoaded = false;
                        seasonsSection.seasonPosition = 0;
                        seasonsSection.seasonEpisodes.clear();
                        seasonsSection.resetSeasonViews();
                        SeriesItem2 seriesItem = seasonsSection.selectedSeries;
                        // Name and id are copied only when a series is selected; otherwise the
                        // earlier values stay.
                        if (seriesItem != null) {
                            seasonsSection.seriesName = seriesItem.name;
                            seasonsSection.seriesId = seasonsSection.selectedSeries.seriesId;
                        }
                        // Season data is requested before the layouts switch.
                        seasonsSection.loadSeasonData();
                        seasonsSection.seriesDetailTitle = (StalkerTvSeriesDetailActivity.savedSeason == null || StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) ? "" : StalkerTvSeriesDetailActivity.savedSeason;
                        // Hides controls, details, episodes and header, so only the seasons layout
                        // shows, faded in over 200 ms against a partly transparent black
                        // background.
                        seasonsSection.controlsLayout.setVisibility(View.GONE);
                        seasonsSection.detailsLayout.setVisibility(View.GONE);
                        seasonsSection.episodesLayout.setVisibility(View.GONE);
                        seasonsSection.headerLayout.setVisibility(View.GONE);
                        YoYo.with(Techniques.FadeIn).duration(200).playOn(seasonsSection.seasonsLayout);
                        seasonsSection.seasonsLayout.setVisibility(View.VISIBLE);
                        seasonsSection.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
                        seasonsSection.showSeasonPanel();
                        // A SeriesUiUpdater built with 25 runs 300 ms later on this thread's
                        // looper, after the panel is shown.
                        new Handler().postDelayed(new SeriesUiUpdater(seasonsSection, 25), 300L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // trackOptionsOpen is cleared and trackMenuType set before any check, so both
                    // change even when only the no-track toast appears.
                    this.section.trackOptionsOpen = false;
                    this.section.trackMenuType = 1;
                    // audioTracks take priority; the VLC list is used only when audioTracks is
                    // null or empty, and that path also needs vlcPlayer to be non-null.
                    if (this.section.audioTracks != null && !this.section.audioTracks.isEmpty()) {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        // The focus runnable is built with 0 on this path and 1 on the VLC path,
                        // and it runs 100 ms later, after the adapter below has been set.
                        new Handler().postDelayed(new FocusRunnable3(this, 0), 100);
                        // A new adapter is built on each click from the current audioTracks and
                        // trackSelector.
                        this.section.audioTrackAdapter = new TrackListAdapter(this.section, this.section.audioTracks, this.section.trackSelector, 1);
                        this.section.trackListView.setAdapter(this.section.audioTrackAdapter);
                        // Both the selection and the scroll after the branch use
                        // selectedAudioTrack, so the last chosen track is brought into view.
                        this.section.trackListView.setSelection(this.section.selectedAudioTrack);
                    } else if (this.section.vlcAudioTracks == null || this.section.vlcAudioTracks.isEmpty() || this.section.vlcPlayer == null) {
                        // Neither list has tracks: only a toast is shown, and the options list
                        // stays visible.
                        Toast.makeText(this.section, this.section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable3(this, 1), 100);
                        this.section.vlcAudioAdapter = new ItemListAdapter(this.section.vlcAudioTracks, (Context) this.section, 15);
                        this.section.trackListView.setAdapter(this.section.vlcAudioAdapter);
                        this.section.trackListView.setSelection(this.section.selectedAudioTrack);
                    }
                    // Reached from both list branches and never after the toast.
                    this.section.trackListView.smoothScrollToPositionFromTop(this.section.selectedAudioTrack, 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    this.section.trackOptionsOpen = false;
                    // Same flow as the audio case, using subtitle lists, adapters and
                    // selectedSubtitleTrack with menu type 2.
                    this.section.trackMenuType = 2;
                    if (this.section.subtitleTracks != null && !this.section.subtitleTracks.isEmpty()) {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable5(this, 0), 100);
                        this.section.subtitleTrackAdapter = new TrackListAdapter(this.section, this.section.subtitleTracks, this.section.trackSelector, 2);
                        this.section.trackListView.setAdapter(this.section.subtitleTrackAdapter);
                        this.section.trackListView.setSelection(this.section.selectedSubtitleTrack);
                    } else if (this.section.vlcSubtitleTracks == null || this.section.vlcSubtitleTracks.isEmpty() || this.section.vlcPlayer == null) {
                        Toast.makeText(this.section, this.section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable5(this, 1), 100);
                        this.section.vlcSubtitleAdapter = new ItemListAdapter(this.section.vlcSubtitleTracks, (Context) this.section, 16);
                        this.section.trackListView.setAdapter(this.section.vlcSubtitleAdapter);
                        this.section.trackListView.setSelection(this.section.selectedSubtitleTrack);
                    }
                    this.section.trackListView.smoothScrollToPositionFromTop(this.section.selectedSubtitleTrack, 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    this.section.trackOptionsOpen = false;
                    this.section.trackMenuType = 3;
                    // Video follows the same order, but it uses ItemListAdapter for both lists,
                    // does not check vlcPlayer, and returns with no toast when neither list has
                    // entries.
                    if (this.section.videoTracks != null && !this.section.videoTracks.isEmpty()) {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new TrackFocusRunnable(this, 0), 100);
                        // The adapter code is 12 for this list and 14 for the VLC video list,
                        // against 15 and 16 for the VLC audio and subtitle lists.
                        this.section.videoTrackAdapter = new ItemListAdapter(this.section.videoTracks, this.section, 12);
                        this.section.trackListView.setAdapter(this.section.videoTrackAdapter);
                        this.section.trackListView.setSelection(this.section.selectedVideoTrack);
                    } else if (this.section.vlcVideoTracks == null || this.section.vlcVideoTracks.isEmpty()) {
                        return;
                    } else {
                        this.section.mainOptionsList.setVisibility(View.GONE);
                        this.section.optionsHeader.setVisibility(View.GONE);
                        this.section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new TrackFocusRunnable(this, 1), 100);
                        this.section.vlcVideoAdapter = new ItemListAdapter(this.section.vlcVideoTracks, this.section, 14);
                        this.section.trackListView.setAdapter(this.section.vlcVideoAdapter);
                        this.section.trackListView.setSelection(this.section.selectedVideoTrack);
                    }
                    this.section.trackListView.smoothScrollToPositionFromTop(this.section.selectedVideoTrack, 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                String favouritesTag = ModernM3uExpandSeriesSection.TAG;
                ModernM3uExpandSeriesSection favouritesSection = this.section;
                try {
                    // Nothing happens without a favouritesManager; isInFavourites decides whether
                    // this click removes or adds.
                    if (favouritesSection.favouritesManager != null) {
                        if (favouritesSection.isInFavourites()) {
                            // The favourite key is playlistKey plus the focused series' id, as My
                            // Collection reads it, so add and remove must build it the same way.
                            favouritesSection.favouritesManager.removeSeriesFavourite(AppConfig.playlistKey + favouritesSection.currentSeries.seriesId);
                            Toast.makeText(favouritesSection, favouritesSection.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            // White tint and the add label mark a series that is not a favourite,
                            // red tint and the remove label mark one that is, and inFavourites
                            // records the same state.
                            favouritesSection.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            favouritesSection.favouriteText.setText(favouritesSection.getResources().getString(R.string.add_fav));
                            favouritesSection.inFavourites = false;
                        } else {
                            favouritesSection.favouritesManager.addSeriesFavourite(AppConfig.playlistKey + favouritesSection.currentSeries.seriesId);
                            Toast.makeText(favouritesSection, favouritesSection.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            favouritesSection.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            favouritesSection.favouriteText.setText(favouritesSection.getResources().getString(R.string.remove_fav));
                            favouritesSection.inFavourites = true;
                        }
                        // Called after an add or a remove alike.
                        favouritesSection.refreshFavourites();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                this.section.handleOptionsClick();
                return;
            case 6:
                String forwardTag = ModernM3uExpandSeriesSection.TAG;
                ModernM3uExpandSeriesSection forwardSection = this.section;
                try {
                    // A forward seek that is running is stopped and its flag cleared first, then
                    // playback is paused before the speed steps.
                    if (forwardSection.forwardSeeking) {
                        forwardSection.stopSeeking();
                        forwardSection.forwardSeeking = false;
                    }
                    try {
                        // A failed pause is only printed, so the speed still changes.
                        forwardSection.pauseForSeek();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Seek mode and the forward indicator are set on every press, whatever the
                    // current speed.
                    forwardSection.seekModeActive = true;
                    forwardSection.seekIndicator.setBackgroundResource(R.drawable.forward_playback);
                    // Each press moves to the next seek speed; after the last one it wraps back to the second
                    if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed1) {
                        try {
                            forwardSection.setSeekSpeed(forwardSection.seekSpeed2);
                            forwardSection.forwardSeekScheduled = true;
                            new Handler().postDelayed(forwardSection.forwardSeekRunnable, 300);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed2) {
                        forwardSection.setSeekSpeed(forwardSection.seekSpeed3);
                    } else if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed3) {
                        forwardSection.setSeekSpeed(forwardSection.seekSpeed4);
                    } else if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed4) {
                        forwardSection.setSeekSpeed(forwardSection.seekSpeed5);
                    } else if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed5) {
                        forwardSection.setSeekSpeed(forwardSection.seekSpeed6);
                    } else if (forwardSection.currentSeekSpeed == forwardSection.seekSpeed6) {
                        // The cycle skips seekSpeed1, so this code posts the runnable again only
                        // if something else sets the speed back to seekSpeed1.
                        forwardSection.setSeekSpeed(forwardSection.seekSpeed2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 7:
                String backwardTag = ModernM3uExpandSeriesSection.TAG;
                ModernM3uExpandSeriesSection backwardSection = this.section;
                try {
                    // Mirrors the forward case, with the backward flags, the backward indicator
                    // and backwardSeekRunnable.
                    if (backwardSection.backwardSeeking) {
                        backwardSection.stopSeeking();
                        backwardSection.backwardSeeking = false;
                    }
                    try {
                        backwardSection.pauseForSeek();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    backwardSection.seekModeActive = true;
                    backwardSection.seekIndicator.setBackgroundResource(R.drawable.backward_playback);
                    // Each press moves to the next seek speed; after the last one it wraps back to the second
                    if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed1) {
                        try {
                            backwardSection.setSeekSpeed(backwardSection.seekSpeed2);
                            backwardSection.backwardSeekScheduled = true;
                            new Handler().postDelayed(backwardSection.backwardSeekRunnable, 300);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed2) {
                        backwardSection.setSeekSpeed(backwardSection.seekSpeed3);
                    } else if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed3) {
                        backwardSection.setSeekSpeed(backwardSection.seekSpeed4);
                    } else if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed4) {
                        backwardSection.setSeekSpeed(backwardSection.seekSpeed5);
                    } else if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed5) {
                        backwardSection.setSeekSpeed(backwardSection.seekSpeed6);
                    } else if (backwardSection.currentSeekSpeed == backwardSection.seekSpeed6) {
                        backwardSection.setSeekSpeed(backwardSection.seekSpeed2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 8:
                this.section.handleMenuClick();
                return;
            case 9:
                ModernM3uExpandSeriesSection overlaySection = this.section;
                // Marks the overlay hidden and requested and applies that through updateOverlay,
                // then schedules OverlayRunnable steps built with 0 at 100 ms and 1 at 980 ms.
                overlaySection.overlayVisible = false;
                overlaySection.overlayRequested = true;
                overlaySection.updateOverlay();
                new Handler().postDelayed(new OverlayRunnable(this, 0), 100);
                new Handler().postDelayed(new OverlayRunnable(this, 1), 980);
                return;
            case 10:
                this.section.handleSettingsClick();
                return;
            default:
                try {
                    // An empty name shows a toast and keeps the dialog open; otherwise the dialog
                    // is dismissed before saveInput runs.
                    if (this.section.nameInput.getText().toString().isEmpty()) {
                        Toast.makeText(this.section, this.section.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    this.section.inputDialog.dismiss();
                    this.section.saveInput();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
