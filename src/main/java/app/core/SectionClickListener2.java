/*
 * Handles clicks on a movie playback screen, with index choosing the action. Index 0 forwards to
 * the section's control button. Indexes 1 and 2 fast-forward and rewind through a ladder of
 * speeds. Indexes 3 to 5 swap the settings menu for a list of audio, subtitle or server subtitle
 * tracks, and any other index toggles the movie's favourite state. All state read and written
 * lives on the shared section object. Cases other than 0 run inside try blocks that print and
 * swallow exceptions, so a failure can leave the section partly updated instead of throwing.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.Vector;

public final class SectionClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction; it selects the switch branch in onClick, and values outside 0 to 5
     * fall through to the favourite toggle.
     */
    public final int index;
    public final HomeModernMoviesM3uSection section;

    public SectionClickListener2(HomeModernMoviesM3uSection section, int i) {
        this.index = i;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                section.onControlButtonClicked();
                return;
            case 1:
                try {
                    // A pending forward reset first clears any earlier seek mode and is consumed
                    // here, so it runs once per setting of the flag.
                    if (section.forwardResetPending) {
                        section.resetSeekMode();
                        section.forwardResetPending = false;
                    }

                    // Failures in prepareSeek are only printed, so seekModeActive and the forward
                    // icon below are still applied.
                    try {
                        section.prepareSeek();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    section.seekModeActive = true;
                    section.playbackModeIcon.setBackgroundResource(R.drawable.forward_playback);

                    // Speeds are compared with exact float equality, so currentSpeed must hold
                    // exactly one of the section's speed values for a branch to match. From normal
                    // speed, the first press goes to speedLevel1, sets fastForwarding and posts
                    // fastForwardRunnable to run 300 ms later on this thread's looper.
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
                            // This is reached only when currentSpeed is neither normal nor levels
                            // 1 to 4. At speedLevel5 the ladder wraps back to speedLevel1 without
                            // reposting fastForwardRunnable, and any other value is left
                            // unchanged.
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
                        // Here currentSpeed is one of levels 1 to 4, so the chain above picks the
                        // next level up: speedLevel2 gives speedLevel3, and speedLevel4 gives
                        // speedLevel5.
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
            case 2:
                try {
                    // Mirrors case 1 with the rewind reset flag, backward icon, rewinding flag and
                    // rewindRunnable. Both cases share the same speed values, so pressing rewind
                    // while currentSpeed is speedLevel2 steps on to speedLevel3 rather than
                    // restarting at speedLevel1.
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

                    // Same ladder as fast-forward: normal goes to speedLevel1 and schedules
                    // rewindRunnable after 300 ms, levels 1 to 4 step up, and speedLevel5 wraps to
                    // speedLevel1.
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
            case 3:


                try {
                    // Both fields are set before the lists are checked, so they keep their new
                    // values even when no track list exists and the method returns after the
                    // toast. selectedTrackList 1 marks the audio list, as 2 and 3 do in the next
                    // two cases.
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 1;


                    // The main audioTracks list wins whenever it has entries. altAudioTracks is
                    // used only when the main list is null or empty and altPlayer is set;
                    // otherwise a toast is shown and no view changes.
                    if (section.audioTracks == null || section.audioTracks.isEmpty()) {
                        // audio track list

                        if (section.altAudioTracks != null && !section.altAudioTracks.isEmpty() && section.altPlayer != null) {
                            // Hiding the settings menu and its title while showing trackListView
                            // swaps the menu for the list in place.
                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRequester6(this, 1), 100);


                            // The focus request posted above runs 100 ms later, after this adapter
                            // and selection are in place. It receives 1 on this alternate branch
                            // and 0 on the main one. ItemListAdapter is given a different int for
                            // each list it shows.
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

                        new Handler().postDelayed(new FocusRequester6(this, 0), 100);

                        // The main list goes through TrackListAdapter with the section's
                        // trackSelector and 1, the same value stored in selectedTrackList above.
                        section.audioTrackAdapter = new TrackListAdapter(section, section.audioTracks, section.trackSelector, 1);
                        section.trackListView.setAdapter(section.audioTrackAdapter);
                        section.trackListView.setSelection(section.selectedAudioIndex);
                    }


                    // scroll to the selection


                    section.trackListView.smoothScrollToPositionFromTop(section.selectedAudioIndex, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            case 4:


                try {
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 2;

                    // Same order as the audio case: main subtitleTracks first, then
                    // altSubtitleTracks only when altPlayer is set, and otherwise a toast and
                    // return.
                    if (section.subtitleTracks == null || section.subtitleTracks.isEmpty()) {
                        // subs track list
                        if (section.altSubtitleTracks != null && !section.altSubtitleTracks.isEmpty() && section.altPlayer != null) {
                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRequestRunnable6(this, 1), 100);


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

                        new Handler().postDelayed(new FocusRequestRunnable6(this, 0), 100);


                        section.subtitleTrackAdapter = new TrackListAdapter(section, section.subtitleTracks, section.trackSelector, 2);
                        section.trackListView.setAdapter(section.subtitleTrackAdapter);
                        section.trackListView.setSelection(section.selectedSubtitleIndex);
                    }


                    // scroll to the selection


                    section.trackListView.smoothScrollToPositionFromTop(section.selectedSubtitleIndex, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            case 5:
                // Unlike cases 3 and 4, a failure while setting these two fields ends the click
                // before any list is touched.
                try {
                    section.mainMenuVisible = false;
                    section.selectedTrackList = 3;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    // Server subtitles fall back to altServerSubtitles without checking altPlayer.
                    // When both lists are null or empty, the click returns silently with no toast
                    // and the settings menu left as it was.
                    if (section.serverSubtitles == null || section.serverSubtitles.isEmpty()) {
                        // server subs list

                        if (section.altServerSubtitles != null && !section.altServerSubtitles.isEmpty()) {

                            section.settingsMenuView.setVisibility(View.GONE);
                            section.settingsTitleView.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            // focus handling

                            new Handler().postDelayed(new FocusRunnable(this, 1), 100);


                            section.altServerSubtitleAdapter = new ItemListAdapter(section.altServerSubtitles, section, 14);
                            section.trackListView.setAdapter(section.altServerSubtitleAdapter);
                            section.trackListView.setSelection(section.selectedServerSubtitleIndex);
                        } else return;
                    } else {

                        section.settingsMenuView.setVisibility(View.GONE);
                        section.settingsTitleView.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        // focus handling

                        new Handler().postDelayed(new FocusRunnable(this, 0), 100);


                        // Both server subtitle branches use ItemListAdapter with different int
                        // arguments. The scroll below uses selectedServerSubtitleIndex either way.
                        section.serverSubtitleAdapter = new ItemListAdapter(section.serverSubtitles, section, 12);
                        section.trackListView.setAdapter(section.serverSubtitleAdapter);
                        section.trackListView.setSelection(section.selectedServerSubtitleIndex);
                    }

                    section.trackListView.smoothScrollToPositionFromTop(section.selectedServerSubtitleIndex, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                try {
                    // A restricted category stops the toggle before any favourite is touched, and
                    // a null favoritesDb makes the whole toggle do nothing.
                    if (section.isRestricted(section.categoryName)) {
                        Toast.makeText(section, section.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (section.favoritesDb != null) {
                        String msg;
                        // isFavorite decides the direction. The icon tint, label text and
                        // favoriteState are then set to match the new state, and the matching
                        // message is kept for the toast.
                        if (section.isFavorite()) {
                            // Favorites are stored as AppConfig.playlistKey plus the stream id, as My Collection reads them.
                            // The rebuild below strips the same prefix.
                            section.favoritesDb.removeVodFavourite(AppConfig.playlistKey + section.currentMovie.streamId);
                            section.favoriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.favoriteLabel.setText(section.getResources().getString(R.string.add_fav));
                            section.favoriteState = false;
                            msg = section.getResources().getString(R.string.removed_from_favourites);
                        } else {
                            section.favoritesDb.addVodFavourite(AppConfig.playlistKey + section.currentMovie.streamId);
                            section.favoriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            section.favoriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                            section.favoriteState = true;
                            msg = section.getResources().getString(R.string.added_to_favourites);
                        }

                        // A single long toast covers both directions.
                        Toast.makeText(section, msg, Toast.LENGTH_LONG).show();

                        try {
                            // ContentStore.favoriteMovies is rebuilt from the database after every
                            // toggle rather than patched. Only entries under the current
                            // playlistKey are kept, with that prefix cut off: with key K, a stored
                            // K42 becomes 42, and entries under other keys are skipped. A failure
                            // after clear leaves the list empty or partly filled, because the
                            // exception is only printed.
                            ContentStore.favoriteMovies.clear();
                            Vector<String> temp = (Vector<String>) section.favoritesDb.getVodFavourites();
                            for (int i2 = 0; i2 < temp.size(); i2++) {
                                String name = temp.get(i2);
                                if (name.startsWith(AppConfig.playlistKey))
                                    ContentStore.favoriteMovies.add(name.substring(AppConfig.playlistKey.length()));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
        }
    }
}
