/*
 * Handles clicks on the movie player screen, with the index field choosing one of eight actions on
 * the ModernMoviesM3uSection it holds. Indexes 1 and 2 step fast-forward or rewind through five
 * seek speeds. Indexes 3, 4 and 5 swap the settings menu for a list of audio, subtitle or video
 * tracks. Index 6 toggles the current movie in favourites and refreshes the main fragment's rows,
 * 0 delegates to onControlButtonClick, and any other index submits the search dialog. All state
 * lives on the section, so listeners with different indexes read and write the same speed, track
 * and favourite fields. Each branch catches and logs its own exceptions instead of letting the
 * click fail.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Vector;

public final class SectionClickListener implements View.OnClickListener {
    /**
     * Activity whose views and fields every branch reads and writes; it also serves as the Context
     * for toasts, adapters and the search intent.
     */
    public final ModernMoviesM3uSection section;
    /**
     * Picks the action; it is final, so a listener keeps one action for its whole life.
     */
    public final int index;

    public SectionClickListener(ModernMoviesM3uSection section, int i) {
        this.index = i;
        this.section = section;
    }

    /**
     * Every case returns after its action, so none falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.section.onControlButtonClick();
                return;
            case 1:
                ModernMoviesM3uSection section = this.section;
                try {
                    // The reset runs only on the first forward press while needsResetBeforeForward
                    // is true; clearing the flag stops later presses from resetting again.
                    if (section.needsResetBeforeForward) {
                        section.resetSeekState();
                        section.needsResetBeforeForward = false;
                    }
                    // refreshControls has its own try, so a failure there is logged and the speed
                    // change still goes ahead.
                    try {
                        section.refreshControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    section.speedChanged = true;
                    // The forward icon is set before the speed check, so it changes even when
                    // currentSpeed matches no level and the speed itself stays put.
                    section.speedIndicator.setBackgroundResource(R.drawable.forward_playback);
                    // Speeds are compared by exact float equality with the section's fields, so
                    // currentSpeed must hold one of those very values. Starting from normal,
                    // presses give level1, 2, 3, 4 and 5, and the sixth press returns to level1.
                    float f = section.currentSpeed;
                    float f2 = section.normalSpeed;
                    float f3 = section.speedLevel1;
                    // Step to the next seek speed level, wrapping from the last back to the first
                    if (f == f2) {
                        section.setSeekSpeed(f3);
                        // Only the step out of normal speed sets isForwarding and posts
                        // forwardRunnable 300 ms later; wrapping from level5 to level1 does
                        // neither.
                        section.isForwarding = true;
                        new Handler().postDelayed(section.forwardRunnable, 300L);
                        return;
                    } else if (f == f3) {
                        section.setSeekSpeed(section.speedLevel2);
                        return;
                    } else if (f == section.speedLevel2) {
                        section.setSeekSpeed(section.speedLevel3);
                        return;
                    } else if (f == section.speedLevel3) {
                        section.setSeekSpeed(section.speedLevel4);
                        return;
                    } else if (f == section.speedLevel4) {
                        section.setSeekSpeed(section.speedLevel5);
                        return;
                    } else if (f != section.speedLevel5) {
                        return;
                    } else {
                        section.setSeekSpeed(f3);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                ModernMoviesM3uSection section2 = this.section;
                try {
                    // Same one-time reset as the forward branch, driven by
                    // needsResetBeforeBackward.
                    if (section2.needsResetBeforeBackward) {
                        section2.resetSeekState();
                        section2.needsResetBeforeBackward = false;
                    }
                    try {
                        section2.refreshControls();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    section2.speedChanged = true;
                    section2.speedIndicator.setBackgroundResource(R.drawable.backward_playback);
                    // currentSpeed is shared with forward, so a backward press while forwarding at
                    // level3 moves on to level4 rather than starting over, unless the speed was
                    // already back at normal.
                    float f4 = section2.currentSpeed;
                    float f5 = section2.normalSpeed;
                    float f6 = section2.speedLevel1;
                    // Step to the next seek speed level, wrapping from the last back to the first
                    if (f4 == f5) {
                        section2.setSeekSpeed(f6);
                        // Only leaving normal speed sets isRewinding and posts rewindRunnable 300
                        // ms later; the other levels step exactly as for forward.
                        section2.isRewinding = true;
                        new Handler().postDelayed(section2.rewindRunnable, 300L);
                        return;
                    } else if (f4 == f6) {
                        section2.setSeekSpeed(section2.speedLevel2);
                        return;
                    } else if (f4 == section2.speedLevel2) {
                        section2.setSeekSpeed(section2.speedLevel3);
                        return;
                    } else if (f4 == section2.speedLevel3) {
                        section2.setSeekSpeed(section2.speedLevel4);
                        return;
                    } else if (f4 == section2.speedLevel4) {
                        section2.setSeekSpeed(section2.speedLevel5);
                        return;
                    } else if (f4 != section2.speedLevel5) {
                        return;
                    } else {
                        section2.setSeekSpeed(f6);
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 3:
                ModernMoviesM3uSection section3 = this.section;
                try {
                    // trackListType 1 marks the list as audio, matching 2 for subtitles and 3 for
                    // video below. Both fields are set before the emptiness checks, so they change
                    // even when no list is shown.
                    section3.showingMainMenu = false;
                    section3.trackListType = 1;
                    ArrayList arrayList = section3.audioTracks;
                    // audioTracks is preferred. playerAudioTracks is the fallback and also needs a
                    // non-null mediaPlayer; otherwise a no-audio toast appears and the settings
                    // menu stays open.
                    if (arrayList == null || arrayList.isEmpty()) {
                        Vector vector = section3.playerAudioTracks;
                        if (vector == null || vector.isEmpty() || section3.mediaPlayer == null) {
                            Toast.makeText(section3, section3.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The settings menu and header are hidden and the track list takes their
                        // place in the same screen.
                        section3.settingsMenu.setVisibility(View.GONE);
                        section3.settingsHeader.setVisibility(View.GONE);
                        section3.trackListView.setVisibility(View.VISIBLE);
                        // Focus is requested 100 ms later through a posted runnable, passing 1 for
                        // the player-track list and 0 for the audioTracks list.
                        new Handler().postDelayed(new FocusRequester4(this, 1), 100L);
                        ItemListAdapter multiTypeArrayAdapter = new ItemListAdapter(section3.playerAudioTracks, (Context) section3, 15);
                        // The adapter is stored on the section as well as set on the list, so
                        // later code on the section can reach the list now shown.
                        section3.playerAudioAdapter = multiTypeArrayAdapter;
                        section3.trackListView.setAdapter(multiTypeArrayAdapter);
                        section3.trackListView.setSelection(section3.selectedAudioIndex);
                    } else {
                        section3.settingsMenu.setVisibility(View.GONE);
                        section3.settingsHeader.setVisibility(View.GONE);
                        section3.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRequester4(this, 0), 100L);
                        TrackListAdapter trackListAdapter = new TrackListAdapter(section3, section3.audioTracks, section3.trackSource, 1);
                        section3.audioTrackAdapter = trackListAdapter;
                        section3.trackListView.setAdapter(trackListAdapter);
                        section3.trackListView.setSelection(section3.selectedAudioIndex);
                    }
                    // The list is both selected and smooth-scrolled to selectedAudioIndex with
                    // offset 0, so the current track sits at the top.
                    section3.trackListView.smoothScrollToPositionFromTop(section3.selectedAudioIndex, 0);
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 4:
                ModernMoviesM3uSection section4 = this.section;
                try {
                    section4.showingMainMenu = false;
                    section4.trackListType = 2;
                    // Mirrors the audio branch: subtitleTracks first, then playerSubtitleTracks
                    // with the same mediaPlayer check, else a no-subtitle toast.
                    ArrayList arrayList2 = section4.subtitleTracks;
                    if (arrayList2 == null || arrayList2.isEmpty()) {
                        Vector vector2 = section4.playerSubtitleTracks;
                        if (vector2 == null || vector2.isEmpty() || section4.mediaPlayer == null) {
                            Toast.makeText(section4, section4.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        section4.settingsMenu.setVisibility(View.GONE);
                        section4.settingsHeader.setVisibility(View.GONE);
                        section4.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable9(this, 1), 100L);
                        ItemListAdapter multiTypeArrayAdapter2 = new ItemListAdapter(section4.playerSubtitleTracks, (Context) section4, 16);
                        section4.playerSubtitleAdapter = multiTypeArrayAdapter2;
                        section4.trackListView.setAdapter(multiTypeArrayAdapter2);
                        section4.trackListView.setSelection(section4.selectedSubtitleIndex);
                    } else {
                        section4.settingsMenu.setVisibility(View.GONE);
                        section4.settingsHeader.setVisibility(View.GONE);
                        section4.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable9(this, 0), 100L);
                        TrackListAdapter trackListAdapter2 = new TrackListAdapter(section4, section4.subtitleTracks, section4.trackSource, 2);
                        section4.subtitleTrackAdapter = trackListAdapter2;
                        section4.trackListView.setAdapter(trackListAdapter2);
                        section4.trackListView.setSelection(section4.selectedSubtitleIndex);
                    }
                    section4.trackListView.smoothScrollToPositionFromTop(section4.selectedSubtitleIndex, 0);
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 5:
                ModernMoviesM3uSection section5 = this.section;
                try {
                    section5.showingMainMenu = false;
                    section5.trackListType = 3;
                    Vector vector3 = section5.videoTracks;
                    // Unlike audio and subtitles, empty video lists end the click with no toast,
                    // and the fallback to playerVideoTracks does not check mediaPlayer.
                    if (vector3 == null || vector3.isEmpty()) {
                        Vector vector4 = section5.playerVideoTracks;
                        if (vector4 == null || vector4.isEmpty()) {
                            return;
                        }
                        section5.settingsMenu.setVisibility(View.GONE);
                        section5.settingsHeader.setVisibility(View.GONE);
                        section5.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable9(this, 1), 100L);
                        ItemListAdapter multiTypeArrayAdapter3 = new ItemListAdapter(section5.playerVideoTracks, section5, 14);
                        section5.playerVideoAdapter = multiTypeArrayAdapter3;
                        section5.trackListView.setAdapter(multiTypeArrayAdapter3);
                        section5.trackListView.setSelection(section5.selectedVideoIndex);
                    } else {
                        section5.settingsMenu.setVisibility(View.GONE);
                        section5.settingsHeader.setVisibility(View.GONE);
                        section5.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable9(this, 0), 100L);
                        ItemListAdapter multiTypeArrayAdapter4 = new ItemListAdapter(vector3, section5, 12);
                        section5.videoTrackAdapter = multiTypeArrayAdapter4;
                        section5.trackListView.setAdapter(multiTypeArrayAdapter4);
                        section5.trackListView.setSelection(section5.selectedVideoIndex);
                    }
                    section5.trackListView.smoothScrollToPositionFromTop(section5.selectedVideoIndex, 0);
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 6:
                ModernMoviesM3uSection section6 = this.section;
                try {
                    // A movie in a locked category cannot be toggled and only gets a toast; when
                    // favouritesDb is null, the click does nothing.
                    if (section6.isLockedCategory(section6.categoryName)) {
                        Toast.makeText(section6, section6.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (section6.favouritesDb != null) {
                        String string;
                        // isInFavourites decides the direction. Each side updates the icon tint,
                        // label and isFavourite together, white with the add label when removed
                        // and red with the remove label when added.
                        if (section6.isInFavourites()) {
                            // Keys are playlistKey followed by streamId (as My Collection reads them), and the rebuild
                            // loop below strips the same prefix. Both must stay in step: a prefix
                            // "p:" and id "42" give key "p:42".
                            section6.favouritesDb.removeVodFavourite(AppConfig.playlistKey + section6.currentMovie.streamId);
                            section6.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section6.favouriteLabel.setText(section6.getResources().getString(R.string.add_fav));
                            section6.isFavourite = false;
                            string = section6.getResources().getString(R.string.removed_from_favourites);
                        } else {
                            section6.favouritesDb.addVodFavourite(AppConfig.playlistKey + section6.currentMovie.streamId);
                            section6.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            section6.favouriteLabel.setText(section6.getResources().getString(R.string.remove_fav));
                            section6.isFavourite = true;
                            string = section6.getResources().getString(R.string.added_to_favourites);
                        }
                        // The long toast confirms which way the toggle went before the id list is
                        // rebuilt.
                        Toast.makeText(section6, string, Toast.LENGTH_LONG).show();
                        // The in-memory id list is rebuilt from the database after every toggle
                        // instead of patched. Keys with another prefix, or ids missing from
                        // MovieItem2.streamsById, are dropped. A failing entry is logged and
                        // skipped so the rest still load.
                        ContentStore.favouriteStreamIds.clear();
                        for (String str4 : (Vector<String>) section6.favouritesDb.getVodFavourites()) {
                            try {
                                if (str4.startsWith(AppConfig.playlistKey) && MovieItem2.streamsById.get(str4.substring(AppConfig.playlistKey.length())) != null) {
                                    ContentStore.favouriteStreamIds.add(((MovieItem2) MovieItem2.streamsById.get(str4.substring(AppConfig.playlistKey.length()))).streamId);
                                }
                            } catch (Exception e8) {
                                e8.printStackTrace();
                            }
                        }
                        // The main fragment is looked up by its tag, and when it is absent no rows
                        // are refreshed. Inside the My Collection category updateMyCollectionRow
                        // gets false, in any other category true, and the history rows are
                        // notified either way.
                        M3uMainFragment m3uMainFragment = (M3uMainFragment) section6.getSupportFragmentManager().findFragmentByTag("modernM3uMain");
                        if (m3uMainFragment != null) {
                            if (section6.categoryName.equals(section6.getResources().getString(R.string.my_collection))) {
                                m3uMainFragment.updateMyCollectionRow(false);
                            } else {
                                m3uMainFragment.updateMyCollectionRow(true);
                            }
                            m3uMainFragment.notifyHistoryRows();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
            default:
                ModernMoviesM3uSection section7 = this.section;
                try {
                    // The query is stored on the section before the check. Only an empty string is
                    // refused, with the dialog left open, so a query of only spaces passes.
                    if ((section7.searchQuery = section7.searchInput.getText().toString()).isEmpty()) {
                        Toast.makeText(section7, section7.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is dismissed only on a valid query, before the search screen
                        // is launched.
                        section7.searchDialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The search screen gets categoryIndex 3, isForSearch true and the current
                        // threshHoldDown along with the query; the same bundle is passed as both
                        // the intent extras and the launch options.
                        bundle.putString("headername", section7.getResources().getString(R.string.my_all));
                        bundle.putInt("categoryIndex", 3);
                        bundle.putBoolean("isForSearch", true);
                        bundle.putInt("threshHoldDown", section7.threshHoldDown);
                        bundle.putString("searchQuery", section7.searchQuery);
                        Intent intent = new Intent(section7, ModernM3uExpandMoviesSection.class);
                        intent.putExtras(bundle);
                        // FOCUS_BLOCK_DESCENDANTS
                        section7.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        section7.startActivityForResult(intent, 7274, bundle);
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                return;
        }
    }
}
