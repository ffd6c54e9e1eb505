/*
 * Dispatches clicks for many controls of a series playback screen: the which code fixed at
 * construction picks the action, and each action works directly on the shared section's fields and
 * views. Codes 2, 4 and 5 swap the settings menu for a shared track list that shows audio,
 * subtitle or video options, preferring one list and falling back to the VLC list. Codes 3 and 7
 * start or cycle forward and backward seeking; 6 toggles a favourite and refreshes the main
 * fragment's rows; 0 opens the seasons dialog; 9 stops the stream and schedules two delayed
 * EpisodeStepRunnable steps; any unlisted code submits the search dialog. Most branches catch
 * exceptions, print them and return.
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

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

public final class ModernSeriesClickListener implements View.OnClickListener {
    /**
     * Action code: 0 to 9 each pick one branch below, and any other value runs the search branch.
     */
    public final int which;
    public final ModernSeriesSection section;

    public ModernSeriesClickListener(ModernSeriesSection modernSeriesSection, int i) {
        this.which = i;
        this.section = modernSeriesSection;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int i2 = this.which;
        ModernSeriesSection modernSeriesSection = this.section;
        switch (i2) {
            case 0:
                String str = ModernSeriesSection.SECTION_LABEL;
                modernSeriesSection.getClass();
                try {
                    // The dialog opens only when the first entry of the shared tag list has a
                    // non-empty cmd; otherwise the click does nothing.
                    if (ChannelRegistry.tagList != null && !ChannelRegistry.tagList.isEmpty() && ((SeriesItem) ChannelRegistry.tagList.get(0)).cmd != null && !((SeriesItem) ChannelRegistry.tagList.get(0)).cmd.isEmpty()) {
                        // Views are looked up again on each open, and the channels list is forced
                        // to a single column.
                        modernSeriesSection.seasonProgressGif = (GifImageView) modernSeriesSection.findViewById(R.id.cir_progress_bar);
                        modernSeriesSection.sampleSeasonImage = (ImageView) modernSeriesSection.findViewById(R.id.sample_season_img);
                        modernSeriesSection.seasonsListView = (ListView) modernSeriesSection.findViewById(R.id.dialog_seasons_listview);
                        modernSeriesSection.channelsListView = (RearrangeLiveTvChannels) modernSeriesSection.findViewById(R.id.channels_list_view);
                        modernSeriesSection.channelsListView.setNumColumns(1);
                        // Flags and position are reset so the dialog starts at season 0, with no
                        // episodes loaded and seasons marked for reload.
                        modernSeriesSection.seasonsReady = false;
                        modernSeriesSection.seasonDialogVisible = true;
                        modernSeriesSection.reloadSeasons = true;
                        modernSeriesSection.firstSeasonLoad = true;
                        modernSeriesSection.episodesLoaded = false;
                        modernSeriesSection.seasonPosition = 0;
                        // Old season items and state are cleared before prepareSeasonsDialog, so
                        // the dialog is prepared from an empty state.
                        modernSeriesSection.seasonItems.clear();
                        modernSeriesSection.clearSeasonState();
                        Channel channel = modernSeriesSection.currentChannel;
                        // With no current channel, the logo URL and title keep whatever they held
                        // before.
                        if (channel != null) {
                            modernSeriesSection.seasonLogoUrl = channel.logoUrl;
                            modernSeriesSection.seasonTitle = channel.name;
                        }
                        modernSeriesSection.prepareSeasonsDialog();
                        String str2 = StalkerTvSeriesDetailActivity.savedSeason;
                        // A null or empty saved season becomes an empty title.
                        modernSeriesSection.seriesTitle = (str2 == null || str2.isEmpty()) ? "" : StalkerTvSeriesDetailActivity.savedSeason;
                        // Player chrome is hidden before the dialog fades in over 200 ms on a
                        // translucent black root background.
                        modernSeriesSection.controlsPanel.setVisibility(View.GONE);
                        modernSeriesSection.infoPanel.setVisibility(View.GONE);
                        modernSeriesSection.topBar.setVisibility(View.GONE);
                        modernSeriesSection.bottomBar.setVisibility(View.GONE);
                        YoYo.with(Techniques.FadeIn).duration(200L).playOn(modernSeriesSection.seasonsDialog);
                        modernSeriesSection.seasonsDialog.setVisibility(View.VISIBLE);
                        modernSeriesSection.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
                        modernSeriesSection.focusSeasonsDialog();
                        // Runs the section runnable with code 28 after 300 ms, once the fade has
                        // begun.
                        new Handler().postDelayed(new StalkerSeriesSectionRunnable(modernSeriesSection, 28), 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // Codes 1 and 8 only delegate to the section's overlay methods.
                modernSeriesSection.openInfoOverlay();
                return;
            case 2:
                try {
                    // The settings menu is marked closed before any check, so it stays marked
                    // closed even when the no-track toast returns early.
                    modernSeriesSection.settingsMenuOpen = false;
                    // Mode 1 marks the shared track list as audio; the subtitle and video branches
                    // use 2 and 3.
                    modernSeriesSection.trackListMode = 1;
                    // Prefers audioTracks with a TrackListAdapter; only when that list is null or
                    // empty does it use the VLC list, which also needs a non-null mediaPlayer.
                    if (modernSeriesSection.audioTracks == null || modernSeriesSection.audioTracks.isEmpty()) {
                        if (modernSeriesSection.vlcAudioTracks == null || modernSeriesSection.vlcAudioTracks.isEmpty() || modernSeriesSection.mediaPlayer == null) {
                            Toast.makeText(modernSeriesSection, modernSeriesSection.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        // The focus runnable gets 1 for the VLC list and 0 for the other list, and
                        // runs 100 ms later, after the adapter below is set.
                        new Handler().postDelayed(new FocusRunnable7(this, 1), 100L);
                        ModernSeriesSection modernSeriesSection2 = modernSeriesSection;
                        // ItemListAdapter is built with type code 15 here; subtitles use 16, and
                        // video options use 12 and 14.
                        modernSeriesSection.vlcAudioTrackAdapter = new ItemListAdapter(modernSeriesSection.vlcAudioTracks, (Context) modernSeriesSection2, 15);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.vlcAudioTrackAdapter);
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.audioTrackPosition);
                    } else {
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable7(this, 0), 100L);
                        ModernSeriesSection modernSeriesSection3 = modernSeriesSection;
                        modernSeriesSection.audioTrackAdapter = new TrackListAdapter(modernSeriesSection3, modernSeriesSection3.audioTracks, modernSeriesSection.trackPlayer, 1);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.audioTrackAdapter);
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.audioTrackPosition);
                    }
                    // Scrolls the saved audio position to the top of the list in both paths.
                    modernSeriesSection.trackListView.smoothScrollToPositionFromTop(modernSeriesSection.audioTrackPosition, 0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                String str3 = ModernSeriesSection.SECTION_LABEL;
                modernSeriesSection.getClass();
                try {
                    // A running forward repeat is stopped before the press is handled.
                    if (modernSeriesSection.forwardRepeatActive) {
                        modernSeriesSection.stopSeekRepeat();
                        modernSeriesSection.forwardRepeatActive = false;
                    }
                    try {
                        // Own catch, so a failure cancelling the controls timer does not block the
                        // seek.
                        modernSeriesSection.cancelControlsTimer();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    modernSeriesSection.seekActive = true;
                    modernSeriesSection.seekSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
                    // Already seeking: the press only changes speed and returns, without posting
                    // forwardSeekRunnable again; a speed matching none of the five is left as it
                    // is.
                    if (modernSeriesSection.currentSeekSpeed != modernSeriesSection.seekSpeedOff) {
                        // Step to the next speed, wrapping from the last back to the first
                        if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFirst) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedSecond);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedSecond) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedThird);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedThird) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFourth);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFourth) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFifth);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFifth) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFirst);
                        }
                        return;
                    }
                    // From the off state: first speed, forward flag set, and forwardSeekRunnable
                    // starts after 300 ms.
                    modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFirst);
                    modernSeriesSection.forwardSeeking = true;
                    new Handler().postDelayed(modernSeriesSection.forwardSeekRunnable, 300L);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                try {
                    modernSeriesSection.settingsMenuOpen = false;
                    modernSeriesSection.trackListMode = 2;
                    // Same selection as for audio: subtitleTracks first, then the VLC subtitle
                    // list with a non-null mediaPlayer, else a toast.
                    if (modernSeriesSection.subtitleTracks == null || modernSeriesSection.subtitleTracks.isEmpty()) {
                        if (modernSeriesSection.vlcSubtitleTracks == null || modernSeriesSection.vlcSubtitleTracks.isEmpty() || modernSeriesSection.mediaPlayer == null) {
                            Toast.makeText(modernSeriesSection, modernSeriesSection.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        // SubtitleFocusRunnable gets 1 for the VLC list and 0 for the other list,
                        // and runs 100 ms later.
                        new Handler().postDelayed(new SubtitleFocusRunnable(this, 1), 100L);
                        ModernSeriesSection modernSeriesSection4 = modernSeriesSection;
                        modernSeriesSection.vlcSubtitleTrackAdapter = new ItemListAdapter(modernSeriesSection.vlcSubtitleTracks, (Context) modernSeriesSection4, 16);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.vlcSubtitleTrackAdapter);
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.subtitleTrackPosition);
                    } else {
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new SubtitleFocusRunnable(this, 0), 100L);
                        ModernSeriesSection modernSeriesSection5 = modernSeriesSection;
                        modernSeriesSection.subtitleTrackAdapter = new TrackListAdapter(modernSeriesSection5, modernSeriesSection5.subtitleTracks, modernSeriesSection.trackPlayer, 2);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.subtitleTrackAdapter);
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.subtitleTrackPosition);
                    }
                    modernSeriesSection.trackListView.smoothScrollToPositionFromTop(modernSeriesSection.subtitleTrackPosition, 0);
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 5:
                try {
                    modernSeriesSection.settingsMenuOpen = false;
                    modernSeriesSection.trackListMode = 3;
                    Vector vector = modernSeriesSection.videoOptions;
                    // videoOptions is used first with type code 12, else vlcVideoOptions with 14;
                    // when both are empty the click returns with no toast and the settings menu
                    // still showing.
                    if (vector != null && !vector.isEmpty()) {
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRequestRunnable3(this, 0), 100L);
                        ModernSeriesSection modernSeriesSection6 = modernSeriesSection;
                        modernSeriesSection.videoOptionAdapter = new ItemListAdapter(modernSeriesSection.videoOptions, modernSeriesSection6, 12);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.videoOptionAdapter);
                        // Both paths restore the same videoOptionPosition.
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.videoOptionPosition);
                    } else {
                        Vector vector2 = modernSeriesSection.vlcVideoOptions;
                        if (vector2 == null || vector2.isEmpty()) {
                            return;
                        }
                        modernSeriesSection.settingsMenu.setVisibility(View.GONE);
                        modernSeriesSection.settingsHeader.setVisibility(View.GONE);
                        modernSeriesSection.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRequestRunnable3(this, 1), 100L);
                        ModernSeriesSection modernSeriesSection7 = modernSeriesSection;
                        modernSeriesSection.vlcVideoOptionAdapter = new ItemListAdapter(modernSeriesSection.vlcVideoOptions, modernSeriesSection7, 14);
                        modernSeriesSection.trackListView.setAdapter(modernSeriesSection.vlcVideoOptionAdapter);
                        modernSeriesSection.trackListView.setSelection(modernSeriesSection.videoOptionPosition);
                    }
                    modernSeriesSection.trackListView.smoothScrollToPositionFromTop(modernSeriesSection.videoOptionPosition, 0);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 6:
                String str4 = ModernSeriesSection.SECTION_LABEL;
                modernSeriesSection.getClass();
                try {
                    // Nothing happens without a favourites database; isFavourite decides between
                    // delete and insert.
                    if (modernSeriesSection.favouritesDb != null) {
                        if (modernSeriesSection.isFavourite()) {
                            modernSeriesSection.favouritesDb.deleteFavorite(modernSeriesSection.currentChannel, AppConfig.playlistKey);
                            Toast.makeText(modernSeriesSection, modernSeriesSection.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            // Removal sets the icon white, the label to add and favouriteState to
                            // false; insertion below does the reverse with the other tint.
                            modernSeriesSection.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            modernSeriesSection.favouriteLabel.setText(modernSeriesSection.getResources().getString(R.string.add_fav));
                            modernSeriesSection.favouriteState = false;
                        } else {
                            modernSeriesSection.favouritesDb.insertVod(modernSeriesSection.currentChannel, AppConfig.playlistKey);
                            Toast.makeText(modernSeriesSection, modernSeriesSection.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            modernSeriesSection.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            modernSeriesSection.favouriteLabel.setText(modernSeriesSection.getResources().getString(R.string.remove_fav));
                            modernSeriesSection.favouriteState = true;
                        }
                        // The shared URL list is cleared and refilled from the database for the
                        // current playlist key, so it mirrors the change just made.
                        ChannelRegistry.urlList.clear();
                        if (modernSeriesSection.favouritesDb != null) {
                            ChannelRegistry.urlList.addAll(modernSeriesSection.favouritesDb.loadVodIds(AppConfig.playlistKey));
                        }
                        // The main fragment is found by the tag "ModernSeriesSection"; if it is
                        // absent, no rows are refreshed.
                        TvSeriesMainFragment tvSeriesMainFragment = (TvSeriesMainFragment) modernSeriesSection.fragmentManager().findFragmentByTag("ModernSeriesSection");
                        if (tvSeriesMainFragment != null) {
                            // refreshRows gets false while the current category is the
                            // my_collection string and true otherwise; the history row is notified
                            // in both cases.
                            if (modernSeriesSection.currentCategory.equals(modernSeriesSection.getResources().getString(R.string.my_collection))) {
                                tvSeriesMainFragment.refreshRows(false);
                            } else {
                                tvSeriesMainFragment.refreshRows(true);
                            }
                            tvSeriesMainFragment.notifyHistoryRow();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 7:
                String str5 = ModernSeriesSection.SECTION_LABEL;
                modernSeriesSection.getClass();
                try {
                    // Rewind mirrors the forward branch, using the rewind repeat flag, the
                    // backward icon, rewindSeeking and rewindSeekRunnable.
                    if (modernSeriesSection.rewindRepeatActive) {
                        modernSeriesSection.stopSeekRepeat();
                        modernSeriesSection.rewindRepeatActive = false;
                    }
                    try {
                        modernSeriesSection.cancelControlsTimer();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                    modernSeriesSection.seekActive = true;
                    modernSeriesSection.seekSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
                    // Already seeking: only the speed cycles, and the method returns without
                    // reposting rewindSeekRunnable.
                    if (modernSeriesSection.currentSeekSpeed != modernSeriesSection.seekSpeedOff) {
                        // Step to the next speed, wrapping from the last back to the first
                        if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFirst) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedSecond);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedSecond) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedThird);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedThird) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFourth);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFourth) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFifth);
                        } else if (modernSeriesSection.currentSeekSpeed == modernSeriesSection.seekSpeedFifth) {
                            modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFirst);
                        }
                        return;
                    }
                    // From the off state, rewinding starts at the first speed after 300 ms.
                    modernSeriesSection.setSeekSpeed(modernSeriesSection.seekSpeedFirst);
                    modernSeriesSection.rewindSeeking = true;
                    new Handler().postDelayed(modernSeriesSection.rewindSeekRunnable, 300L);
                    return;
                } catch (Exception e10) {
                    e10.printStackTrace();
                    return;
                }
            case 8:
                modernSeriesSection.openSettingsOverlay();
                return;
            case 9:
                // The auto-play wait is cleared and an episode change is flagged before the stream
                // stops.
                modernSeriesSection.awaitingAutoPlay = false;
                modernSeriesSection.episodeChangeRequested = true;
                modernSeriesSection.stopCurrentStream();
                // Two EpisodeStepRunnable steps follow, code 0 after 100 ms and code 1 after 980
                // ms, so they run in that order.
                new Handler().postDelayed(new EpisodeStepRunnable(this, 0), 100L);
                new Handler().postDelayed(new EpisodeStepRunnable(this, 1), 980L);
                return;
            default:
                modernSeriesSection.getClass();
                try {
                    String obj = modernSeriesSection.searchInput.getText().toString();
                    // The query is stored on the section before the empty check, so an empty field
                    // still overwrites the previous query.
                    modernSeriesSection.searchQuery = obj;
                    // Empty input shows a short toast and leaves the search dialog open.
                    if (obj.isEmpty()) {
                        Toast.makeText(modernSeriesSection, modernSeriesSection.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    modernSeriesSection.searchDialog.dismiss();
                    Bundle bundle = new Bundle();
                    // Search opens the expanded series screen on the my_all header with category
                    // index 3, passing the network check settings and the query.
                    bundle.putString("headername", modernSeriesSection.getResources().getString(R.string.my_all));
                    bundle.putInt("categoryIndex", 3);
                    bundle.putBoolean("isForSearch", true);
                    bundle.putInt("threshHoldDown", modernSeriesSection.threshHoldDown);
                    bundle.putInt("networkCheckTime", modernSeriesSection.networkCheckTime);
                    bundle.putString("networkCheckDomain", modernSeriesSection.networkCheckDomain);
                    bundle.putString("searchQuery", modernSeriesSection.searchQuery);
                    intent = new Intent(modernSeriesSection, ModernStalkerExpandSeriesSection.class);
                    intent.putExtras(bundle);
                    // Descendant focus of the main layout is blocked before launching; request
                    // code 7274 tags the result.
                    modernSeriesSection.mainLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    modernSeriesSection.startActivityForResult(intent, 7274, bundle);
                    return;
                } catch (Exception e12) {
                    e12.printStackTrace();
                    return;
                }
        }
    }
}
