/*
 * Handles clicks on a series playback screen, and the constructor's action code picks one of ten
 * behaviours on the shared section activity. Codes 0 to 3 open the series detail panel and the
 * audio, subtitle and video track pickers. Code 4 toggles the current channel as a favourite,
 * codes 6 and 7 step the forward or backward playback speed, and 5 and 8 refresh the layout or
 * exit. Any other code hides overlays and schedules two controls tasks. Each branch catches and
 * prints its own exceptions, so a failing click keeps whatever state it set before the failure.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

import pl.droidsonroids.gif.GifImageView;

public final class SeriesSectionClickListener4 implements View.OnClickListener {
    /**
     * Values 0 to 8 have their own case; any other value runs the default branch.
     */
    public final int action;
    public final HomeModernSeriesSection section;

    public SeriesSectionClickListener4(HomeModernSeriesSection homeModernSeriesSection, int i) {
        action = i;
        section = homeModernSeriesSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i and i2 are the codes 0 and 1 passed to the focus and controls runnables below.
        int i = 0;
        int i2 = 1;
        switch (action) {
            case 0:
                HomeModernSeriesSection homeModernSeriesSection = section;
                String str = HomeModernSeriesSection.TAG;
                homeModernSeriesSection.getClass();
                try {
                    Vector vector = ChannelRegistry.tagList;
                    if (vector != null) {
                        if (!vector.isEmpty()) {
                            // The detail panel opens only when the shared tag list has a first
                            // entry with a non-empty cmd; a null or empty list, or a blank cmd,
                            // makes the click do nothing.
                            if (((SeriesItem) vector.get(0)).cmd != null && !((SeriesItem) vector.get(0)).cmd.isEmpty()) {
                                // Views are looked up again on every click, and the channel list
                                // is forced to a single column.
                                homeModernSeriesSection.progressBar = (GifImageView) homeModernSeriesSection.findViewById(R.id.cir_progress_bar);
                                homeModernSeriesSection.seasonImage = (ImageView) homeModernSeriesSection.findViewById(R.id.sample_season_img);
                                homeModernSeriesSection.seasonsList = (ListView) homeModernSeriesSection.findViewById(R.id.dialog_seasons_listview);
                                RearrangeLiveTvChannels rearrangeLiveTvChannels = (RearrangeLiveTvChannels) homeModernSeriesSection.findViewById(R.id.channels_list_view);
                                homeModernSeriesSection.channelsList = rearrangeLiveTvChannels;
                                rearrangeLiveTvChannels.setNumColumns(1);
                                // Flags are set to a fresh details state and the item list is
                                // cleared before resetState and loadDetails run, so those calls
                                // start from this state.
                                homeModernSeriesSection.loading = false;
                                homeModernSeriesSection.detailsVisible = true;
                                homeModernSeriesSection.hasDetails = true;
                                homeModernSeriesSection.controlsEnabled = true;
                                homeModernSeriesSection.fullscreen = false;
                                homeModernSeriesSection.pageIndex = 0;
                                homeModernSeriesSection.items.clear();
                                homeModernSeriesSection.resetState();
                                Channel channel = homeModernSeriesSection.currentChannel;
                                // Logo and name are copied only when a current channel is set;
                                // otherwise the values from an earlier click stay.
                                if (channel != null) {
                                    homeModernSeriesSection.logoUrl = channel.logoUrl;
                                    homeModernSeriesSection.channelName = channel.name;
                                }
                                homeModernSeriesSection.loadDetails();
                                String str2 = StalkerTvSeriesDetailActivity.savedSeason;
                                // A null or empty saved season becomes an empty category name.
                                homeModernSeriesSection.categoryName = str2 != null && !str2.isEmpty() ? StalkerTvSeriesDetailActivity.savedSeason : "";
                                // Header, footer, overlay and info views are hidden before the
                                // detail panel fades in over 200 ms and the overlay layer gets a
                                // fixed background color.
                                homeModernSeriesSection.headerView.setVisibility(View.GONE);
                                homeModernSeriesSection.footerView.setVisibility(View.GONE);
                                homeModernSeriesSection.overlayView.setVisibility(View.GONE);
                                homeModernSeriesSection.infoView.setVisibility(View.GONE);
                                YoYo.with(Techniques.FadeIn).duration(200L).playOn(homeModernSeriesSection.detailPanel);
                                homeModernSeriesSection.detailPanel.setVisibility(View.VISIBLE);
                                homeModernSeriesSection.overlayLayer.setBackgroundColor(Color.parseColor("#A6000000"));
                                homeModernSeriesSection.showDetails();
                                // SeriesSectionTask under code 21 runs 300 ms later, on a Handler
                                // tied to the current thread's looper.
                                new Handler().postDelayed(new SeriesSectionTask(homeModernSeriesSection, 21), 300L);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case 1:
                try {
                    // The track list is reset to audio mode first. audioList is used when it has
                    // entries. audioTracks is the fallback, and only when mediaPlayer is set.
                    section.pickingTrack = false;
                    section.trackMode = 1;
                    if (section.audioList == null || section.audioList.isEmpty()) {
                        Vector vector2 = section.audioTracks;
                        if (vector2 == null || vector2.isEmpty() || section.mediaPlayer == null) {
                            // With no tracks to show, a toast appears and the method returns,
                            // leaving trackMode at 1 and pickingTrack false.
                            Toast.makeText(section, section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Main and secondary content are hidden before the shared trackList is
                        // shown, so only the picker is on screen.
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        // FocusRunnable8 gets code 1 on this fallback path and code 0 on the
                        // audioList path, and runs 100 ms after the list becomes visible.
                        new Handler().postDelayed(new FocusRunnable8(this, i2), 100L);
                        // The fallback wraps audioTracks in an ItemListAdapter under code 15; the
                        // other path uses a TrackListAdapter in mode 1 with the section's prefs.
                        section.audioAdapter = new ItemListAdapter(section.audioTracks, (Context) section, 15);
                        section.trackList.setAdapter(section.audioAdapter);
                        section.trackList.setSelection(section.selectedAudio);
                    } else {
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable8(this, i), 100L);
                        section.audioTrackAdapter = new TrackListAdapter(section, section.audioList, section.prefs, 1);
                        section.trackList.setAdapter(section.audioTrackAdapter);
                        section.trackList.setSelection(section.selectedAudio);
                    }
                    // Selection and scroll both use selectedAudio, so the list opens with the
                    // current track at its top edge.
                    section.trackList.smoothScrollToPositionFromTop(section.selectedAudio, 0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // Subtitle mode follows the same rules as audio. subtitleList is used when it
                    // has entries; otherwise subtitleTracks is used, which needs mediaPlayer.
                    section.pickingTrack = false;
                    section.trackMode = 2;
                    if (section.subtitleList == null || section.subtitleList.isEmpty()) {
                        Vector vector3 = section.subtitleTracks;
                        // Without subtitle entries or a media player, a toast is shown and
                        // trackMode stays at 2.
                        if (vector3 == null || vector3.isEmpty() || section.mediaPlayer == null) {
                            Toast.makeText(section, section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable8(this, i2), 100L);
                        // ItemListAdapter takes code 16 here; the subtitleList path uses
                        // TrackListAdapter in mode 2 with the same prefs.
                        section.subtitleAdapter = new ItemListAdapter(section.subtitleTracks, (Context) section, 16);
                        section.trackList.setAdapter(section.subtitleAdapter);
                        section.trackList.setSelection(section.selectedSubtitle);
                    } else {
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable8(this, i), 100L);
                        section.subtitleTrackAdapter = new TrackListAdapter(section, section.subtitleList, section.prefs, 2);
                        section.trackList.setAdapter(section.subtitleTrackAdapter);
                        section.trackList.setSelection(section.selectedSubtitle);
                    }
                    // The list scrolls so that selectedSubtitle sits at the top.
                    section.trackList.smoothScrollToPositionFromTop(section.selectedSubtitle, 0);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // trackMode is set in its own try, so a failure there returns before any list
                    // is touched.
                    section.pickingTrack = false;
                    section.trackMode = 3;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
                try {
                    // Unlike audio and subtitles, empty video and quality lists return with no
                    // message and no mediaPlayer check.
                    if (section.videoTracks == null || section.videoTracks.isEmpty()) {
                        Vector vector4 = section.qualityTracks;
                        if (vector4 == null || vector4.isEmpty()) {
                            return;
                        }
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        // XxFocusTask gets code 1 for quality entries and code 0 for video
                        // entries, and runs 100 ms after the list appears.
                        new Handler().postDelayed(new XxFocusTask(this, i2), 100L);
                        // Quality entries use ItemListAdapter code 14 and video entries code 12;
                        // both paths select and scroll to selectedVideo.
                        section.qualityAdapter = new ItemListAdapter(section.qualityTracks, section, 14);
                        section.trackList.setAdapter(section.qualityAdapter);
                        section.trackList.setSelection(section.selectedVideo);
                    } else {
                        section.mainContent.setVisibility(View.GONE);
                        section.secondaryContent.setVisibility(View.GONE);
                        section.trackList.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new XxFocusTask(this, i), 100L);
                        section.videoAdapter = new ItemListAdapter(section.videoTracks, section, 12);
                        section.trackList.setAdapter(section.videoAdapter);
                        section.trackList.setSelection(section.selectedVideo);
                    }
                    section.trackList.smoothScrollToPositionFromTop(section.selectedVideo, 0);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 4:
                HomeModernSeriesSection homeModernSeriesSection2 = section;
                String str3 = HomeModernSeriesSection.TAG;
                homeModernSeriesSection2.getClass();
                try {
                    // Without a favourite store the click does nothing.
                    if (homeModernSeriesSection2.favouriteStore != null) {
                        // checkFavourite picks the direction: a saved channel is deleted under the
                        // playlist key, otherwise it is inserted as a VOD entry; the toast, icon
                        // tint, label and isFavourite then follow the new state.
                        if (homeModernSeriesSection2.checkFavourite()) {
                            homeModernSeriesSection2.favouriteStore.deleteFavorite(homeModernSeriesSection2.currentChannel, AppConstants.playlistKey);
                            Toast.makeText(homeModernSeriesSection2, homeModernSeriesSection2.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            homeModernSeriesSection2.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            homeModernSeriesSection2.favouriteText.setText(homeModernSeriesSection2.getResources().getString(R.string.add_fav));
                            homeModernSeriesSection2.isFavourite = false;
                        } else {
                            homeModernSeriesSection2.favouriteStore.insertVod(homeModernSeriesSection2.currentChannel, AppConstants.playlistKey);
                            Toast.makeText(homeModernSeriesSection2, homeModernSeriesSection2.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            homeModernSeriesSection2.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            homeModernSeriesSection2.favouriteText.setText(homeModernSeriesSection2.getResources().getString(R.string.remove_fav));
                            homeModernSeriesSection2.isFavourite = true;
                        }
                        // After every toggle, the shared urlList is emptied and refilled with the
                        // store's VOD ids for the playlist key, so it matches the store.
                        ChannelRegistry.urlList.clear();
                        FavoriteDbHelper2 favoriteDbHelper2 = homeModernSeriesSection2.favouriteStore;
                        if (favoriteDbHelper2 != null) {
                            ChannelRegistry.urlList.addAll(favoriteDbHelper2.loadVodIds(AppConstants.playlistKey));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 5:
                section.refreshLayout();
                return;
            case 6:
                HomeModernSeriesSection homeModernSeriesSection3 = section;
                String str4 = HomeModernSeriesSection.TAG;
                homeModernSeriesSection3.getClass();
                try {
                    // An active forward seek is cancelled and its flag cleared before the speed
                    // changes.
                    if (homeModernSeriesSection3.seekingForward) {
                        homeModernSeriesSection3.cancelHideTask();
                        homeModernSeriesSection3.seekingForward = false;
                    }
                    try {
                        // If updatePlaybackUi fails, the error is printed and the speed change
                        // still goes ahead.
                        homeModernSeriesSection3.updatePlaybackUi();
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                    // playbackPending is set and the forward icon is shown on every press,
                    // whatever the current speed.
                    homeModernSeriesSection3.playbackPending = true;
                    homeModernSeriesSection3.speedIcon.setBackgroundResource(R.drawable.forward_playback);
                    float f = homeModernSeriesSection3.currentSpeed;
                    float f2 = homeModernSeriesSection3.targetSpeed;
                    float f3 = homeModernSeriesSection3.normalSpeed;
                    // When the current speed already equals targetSpeed, playback returns to
                    // normal speed, fastForwardActive is set, and fastForwardRunnable is posted
                    // after 300 ms. Because this test comes first, it wins when targetSpeed equals
                    // one of the cycle speeds.
                    if (f == f2) {
                        try {
                            homeModernSeriesSection3.setPlaybackSpeed(f3);
                            homeModernSeriesSection3.fastForwardActive = true;
                            new Handler().postDelayed(homeModernSeriesSection3.fastForwardRunnable, 300L);
                            return;
                        } catch (Exception e8) {
                            e8.printStackTrace();
                            return;
                        }
                    } else if (f == f3 || f == homeModernSeriesSection3.speed2x || f == homeModernSeriesSection3.speed4x || f == homeModernSeriesSection3.speed8x) {
                        // Step up to the next speed of the cycle
                        try {
                            // Example: normal goes to 2x, 2x to 4x, 4x to 8x, and 8x to 16x; each
                            // comparison is exact float equality.
                            homeModernSeriesSection3.setPlaybackSpeed(f == f3 ? homeModernSeriesSection3.speed2x
                                    : f == homeModernSeriesSection3.speed2x ? homeModernSeriesSection3.speed4x
                                    : f == homeModernSeriesSection3.speed4x ? homeModernSeriesSection3.speed8x
                                    : homeModernSeriesSection3.speed16x);
                            return;
                        } catch (Exception e9) {
                            e9.printStackTrace();
                            return;
                        }
                    } else {
                        try {
                            // From 16x the cycle wraps back to normal; a speed outside the listed
                            // values is left unchanged.
                            if (f == homeModernSeriesSection3.speed16x) {
                                homeModernSeriesSection3.setPlaybackSpeed(f3);
                            }
                            return;
                        } catch (Exception e10) {
                            e10.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                    return;
                }
            case 7:
                HomeModernSeriesSection homeModernSeriesSection4 = section;
                String str5 = HomeModernSeriesSection.TAG;
                homeModernSeriesSection4.getClass();
                try {
                    // Mirrors the forward branch, using the backward flag, the backward icon,
                    // rewindActive and rewindRunnable in place of the forward ones; the speed
                    // cycle is the same.
                    if (homeModernSeriesSection4.seekingBackward) {
                        homeModernSeriesSection4.cancelHideTask();
                        homeModernSeriesSection4.seekingBackward = false;
                    }
                    try {
                        homeModernSeriesSection4.updatePlaybackUi();
                    } catch (Exception e12) {
                        e12.printStackTrace();
                    }
                    homeModernSeriesSection4.playbackPending = true;
                    homeModernSeriesSection4.speedIcon.setBackgroundResource(R.drawable.backward_playback);
                    float f4 = homeModernSeriesSection4.currentSpeed;
                    float f5 = homeModernSeriesSection4.targetSpeed;
                    float f6 = homeModernSeriesSection4.normalSpeed;
                    if (f4 == f5) {
                        try {
                            homeModernSeriesSection4.setPlaybackSpeed(f6);
                            homeModernSeriesSection4.rewindActive = true;
                            new Handler().postDelayed(homeModernSeriesSection4.rewindRunnable, 300L);
                            return;
                        } catch (Exception e13) {
                            e13.printStackTrace();
                            return;
                        }
                    } else if (f4 == f6 || f4 == homeModernSeriesSection4.speed2x || f4 == homeModernSeriesSection4.speed4x || f4 == homeModernSeriesSection4.speed8x) {
                        // Step up to the next speed of the cycle
                        try {
                            homeModernSeriesSection4.setPlaybackSpeed(f4 == f6 ? homeModernSeriesSection4.speed2x
                                    : f4 == homeModernSeriesSection4.speed2x ? homeModernSeriesSection4.speed4x
                                    : f4 == homeModernSeriesSection4.speed4x ? homeModernSeriesSection4.speed8x
                                    : homeModernSeriesSection4.speed16x);
                            return;
                        } catch (Exception e14) {
                            e14.printStackTrace();
                            return;
                        }
                    } else {
                        try {
                            // From 16x the backward speed wraps to normal; any other speed not
                            // listed stays unchanged.
                            if (f4 == homeModernSeriesSection4.speed16x) {
                                homeModernSeriesSection4.setPlaybackSpeed(f6);
                            }
                            return;
                        } catch (Exception e15) {
                            e15.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e16) {
                    e16.printStackTrace();
                    return;
                }
            case 8:
                section.exitSection();
                return;
            default:
                HomeModernSeriesSection homeModernSeriesSection5 = section;
                // exitPending is cleared and controlsReady set before the overlay views are
                // hidden.
                homeModernSeriesSection5.exitPending = false;
                homeModernSeriesSection5.controlsReady = true;
                homeModernSeriesSection5.hideOverlayViews();
                // ControlsRunnable runs with code 0 after 100 ms and with code 1 after 980 ms,
                // both on Handlers for the current thread's looper.
                new Handler().postDelayed(new ControlsRunnable(this, i), 100L);
                new Handler().postDelayed(new ControlsRunnable(this, i2), 980L);
                return;
        }
    }
}
