/*
 * Handles clicks on a movie section's controls, and the mode fixed at construction picks the
 * action: audio, subtitle or video track lists, a favourite toggle, option handling, fast-forward
 * or rewind speed steps, or submitting the search dialog. The listener keeps no state of its own.
 * Every branch reads and writes fields of the ModernMoviesSection it was built with. The three
 * track-list branches share one pattern: hide the options and details panels, show trackListView,
 * post a focus runnable 100 ms later, install an adapter, then select and scroll to the remembered
 * index. Each branch catches and prints its own exceptions.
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

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.Vector;

public final class MoviesSectionClickListener
implements View.OnClickListener {
    /**
     * 0 audio tracks, 1 subtitles, 2 video tracks, 3 favourite toggle, 4 option click, 5
     * fast-forward, 6 rewind; any other value submits the search.
     */
    public final int mode;
    public final ModernMoviesSection section;

    public MoviesSectionClickListener(ModernMoviesSection section, int n) {
        this.mode = n;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        int n = this.mode;
        ModernMoviesSection section = this.section;
        switch (n) {
            default: {
                try {
                    // The typed text is stored on the section first. An empty query only shows a
                    // toast and leaves the search dialog open for another try.
                    section.searchQuery = section.searchInput.getText().toString();
                    if (section.searchQuery.isEmpty()) {
                        Toast.makeText(section, section.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        section.searchDialog.dismiss();
                        // The same bundle goes out both as the intent extras and as the options
                        // argument to startActivityForResult, marking the launch as a search over
                        // category index 3 with the section's network-check settings.
                        Bundle bundle = new Bundle();
                        bundle.putString("headername", section.getResources().getString(R.string.my_all));
                        bundle.putInt("categoryIndex", 3);
                        bundle.putBoolean("isForSearch", true);
                        bundle.putInt("threshHoldDown", section.thresholdDown);
                        bundle.putInt("networkCheckTime", section.networkCheckTime);
                        bundle.putString("networkCheckDomain", section.networkCheckDomain);
                        bundle.putString("searchQuery", section.searchQuery);
                        Intent intent = new Intent(section, ModernStalkerExpandMoviesSection.class);
                        intent.putExtras(bundle);
                        // Descendant focus on the root layout stays blocked after this line,
                        // because this listener does not restore it.
                        section.rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        section.startActivityForResult(intent, 7274, bundle);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                return;
            }
            case 6: {
                try {
                    // A pending reset runs once, before the first speed change, and the flag is
                    // then cleared so later clicks skip it.
                    if (section.pendingRewindReset) {
                        section.resetPlayback();
                        section.pendingRewindReset = false;
                    }
                    // refreshControls has its own try, so a failure there is printed and the speed
                    // change still goes ahead.
                    try {
                        section.refreshControls();
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    section.speedChanged = true;
                    section.speedIndicator.setBackgroundResource(R.drawable.backward_playback);
                    // The comparison is exact float equality against the section's fields. Normal
                    // speed is never set again by this cycle, and if currentSpeed matches none of
                    // the six fields, the click changes nothing.
                    float f = section.currentSpeed;
                    // Each click moves to the next speed step; the last step wraps back to the first
                    if (f == section.normalSpeed) {
                        section.setPlaybackSpeed(section.firstSpeed);
                        section.isRewinding = true;
                        // Only the first step away from normal speed sets isRewinding and posts
                        // rewindRunnable after 300 ms. For example, starting from normal, click
                        // one sets firstSpeed and schedules the runnable, clicks two to five step
                        // to fifthSpeed, and click six returns to firstSpeed without posting
                        // again.
                        new Handler().postDelayed(section.rewindRunnable, 300L);
                    } else if (f == section.firstSpeed) {
                        section.setPlaybackSpeed(section.secondSpeed);
                    } else if (f == section.secondSpeed) {
                        section.setPlaybackSpeed(section.thirdSpeed);
                    } else if (f == section.thirdSpeed) {
                        section.setPlaybackSpeed(section.fourthSpeed);
                    } else if (f == section.fourthSpeed) {
                        section.setPlaybackSpeed(section.fifthSpeed);
                    } else if (f == section.fifthSpeed) {
                        section.setPlaybackSpeed(section.firstSpeed);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 5: {
                try {
                    // The same one-shot reset as the rewind branch, but keyed on its own forward
                    // flag.
                    if (section.pendingForwardReset) {
                        section.resetPlayback();
                        section.pendingForwardReset = false;
                    }
                    try {
                        section.refreshControls();
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    section.speedChanged = true;
                    section.speedIndicator.setBackgroundResource(R.drawable.forward_playback);
                    // This mirrors the rewind cycle with the forward icon. A currentSpeed that
                    // matches none of the steps is left unchanged.
                    float f = section.currentSpeed;
                    // Each click moves to the next speed step; the last step wraps back to the first
                    if (f == section.normalSpeed) {
                        section.setPlaybackSpeed(section.firstSpeed);
                        section.isFastForwarding = true;
                        // Only the step away from normal speed sets isFastForwarding and posts
                        // forwardRunnable after 300 ms; later clicks only change the speed.
                        new Handler().postDelayed(section.forwardRunnable, 300L);
                    } else if (f == section.firstSpeed) {
                        section.setPlaybackSpeed(section.secondSpeed);
                    } else if (f == section.secondSpeed) {
                        section.setPlaybackSpeed(section.thirdSpeed);
                    } else if (f == section.thirdSpeed) {
                        section.setPlaybackSpeed(section.fourthSpeed);
                    } else if (f == section.fourthSpeed) {
                        section.setPlaybackSpeed(section.fifthSpeed);
                    } else if (f == section.fifthSpeed) {
                        section.setPlaybackSpeed(section.firstSpeed);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 4: {
                section.handleOptionClick();
                return;
            }
            case 3: {
                try {
                    // A null genre id skips the block check. A blocked genre shows "not allowed"
                    // and changes nothing.
                    String categoryId = section.selectedMovie.genreId;
                    if (categoryId != null && section.isBlocked(categoryId)) {
                        Toast.makeText(section, section.getResources().getString(R.string.not_allowed), Toast.LENGTH_LONG).show();
                    } else if (section.favouritesDb != null) {
                        // The toggle keeps the icon tint, the label and inFavourites in step.
                        // Removing gives a white icon and the add label; adding gives a red icon
                        // and the remove label.
                        if (section.isFavourite()) {
                            section.favouritesDb.deleteFavChannel(section.selectedMovie, AppConfig.playlistKey);
                            Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            section.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                            section.favouriteLabel.setText(section.getResources().getString(R.string.add_fav));
                            section.inFavourites = false;
                        } else {
                            section.favouritesDb.insertMovie(section.selectedMovie, AppConfig.playlistKey);
                            Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            section.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                            section.favouriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                            section.inFavourites = true;
                        }
                        // The shared recordList is emptied and then refilled from the database's
                        // VOD ids for the current playlist key, so removed ids drop out.
                        Vector recordList = ChannelRegistry.recordList;
                        recordList.clear();
                        if (section.favouritesDb != null) {
                            recordList.addAll(section.favouritesDb.getVodIds(AppConfig.playlistKey));
                        }
                        // The fragment tagged "premiummoviesection" is refreshed only when it is
                        // found. It gets false while the current category is my_collection and
                        // true otherwise, and then its history row is notified.
                        MainFragment fragment = (MainFragment) section.M().findFragmentByTag("premiummoviesection");
                        if (fragment != null) {
                            if (section.currentCategory.equals(section.getResources().getString(R.string.my_collection))) {
                                fragment.updateMyCollectionRowPlease(false);
                            } else {
                                fragment.updateMyCollectionRowPlease(true);
                            }
                            fragment.notifyHistoryRowPlease();
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    // selectedListType records which list trackListView shows, as these branches
                    // set it: 1 audio, 2 subtitles, 3 video.
                    section.menuActive = false;
                    section.selectedListType = 3;
                    Vector videoTracks = section.videoTracks;
                    // Primary video tracks are preferred, then fallbackVideoTracks. Unlike the
                    // audio and subtitle branches, the fallback here does not require
                    // fallbackPlayer. When both lists are empty, the method returns without
                    // changing any panel.
                    if (videoTracks != null && !videoTracks.isEmpty()) {
                        section.optionsPanel.setVisibility(View.GONE);
                        section.detailsPanel.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        // The focus runnable gets 0 for the primary list and 1 for the fallback
                        // list, and runs 100 ms after the list is shown.
                        new Handler().postDelayed(new FocusRunnable11(this, 0), 100L);
                        // The adapter type codes used in this listener are 12 for video, 14 for
                        // fallback video, 15 for fallback audio and 16 for fallback subtitles. The
                        // primary audio and subtitle lists use TrackListAdapter with trackSelector
                        // and 1 or 2 instead.
                        section.videoTrackAdapter = new ItemListAdapter(videoTracks, section, 12);
                        section.trackListView.setAdapter(section.videoTrackAdapter);
                        section.trackListView.setSelection(section.selectedVideoIndex);
                    } else {
                        Vector fallbackVideoTracks = section.fallbackVideoTracks;
                        if (fallbackVideoTracks == null || fallbackVideoTracks.isEmpty()) {
                            return;
                        }
                        section.optionsPanel.setVisibility(View.GONE);
                        section.detailsPanel.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable11(this, 1), 100L);
                        section.fallbackVideoAdapter = new ItemListAdapter(section.fallbackVideoTracks, section, 14);
                        section.trackListView.setAdapter(section.fallbackVideoAdapter);
                        section.trackListView.setSelection(section.selectedVideoIndex);
                    }
                    // This scrolls so the selected video track sits at the top of the list.
                    section.trackListView.smoothScrollToPositionFromTop(section.selectedVideoIndex, 0);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                return;
            }
            case 1: {
                try {
                    section.menuActive = false;
                    section.selectedListType = 2;
                    ArrayList subtitleTracks = section.subtitleTracks;
                    // The fallback subtitle list needs both tracks and a non-null fallbackPlayer.
                    // Otherwise a toast appears and the panels stay as they were.
                    if (subtitleTracks != null && !subtitleTracks.isEmpty()) {
                        section.optionsPanel.setVisibility(View.GONE);
                        section.detailsPanel.setVisibility(View.GONE);
                        section.trackListView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new FocusRunnable11(this, 0), 100L);
                        section.subtitleTrackAdapter = new TrackListAdapter(section, section.subtitleTracks, section.trackSelector, 2);
                        section.trackListView.setAdapter(section.subtitleTrackAdapter);
                        section.trackListView.setSelection(section.selectedSubtitleIndex);
                    } else {
                        Vector fallbackSubtitleTracks = section.fallbackSubtitleTracks;
                        if (fallbackSubtitleTracks != null && !fallbackSubtitleTracks.isEmpty() && section.fallbackPlayer != null) {
                            section.optionsPanel.setVisibility(View.GONE);
                            section.detailsPanel.setVisibility(View.GONE);
                            section.trackListView.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new FocusRunnable11(this, 1), 100L);
                            section.fallbackSubtitleAdapter = new ItemListAdapter(section.fallbackSubtitleTracks, (Context) section, 16);
                            section.trackListView.setAdapter(section.fallbackSubtitleAdapter);
                            section.trackListView.setSelection(section.selectedSubtitleIndex);
                        } else {
                            Toast.makeText(section, section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // This scrolls so the remembered subtitle track sits at the top of the list.
                    section.trackListView.smoothScrollToPositionFromTop(section.selectedSubtitleIndex, 0);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                return;
            }
            // The empty case 0 falls out of the switch into the audio code below.
            case 0: 
        }
        try {
            section.menuActive = false;
            section.selectedListType = 1;
            ArrayList audioTracks = section.audioTracks;
            // This follows the subtitle logic with FocusRunnable10. Primary tracks come first, and
            // the fallback needs fallbackPlayer. With neither, it shows "no audio track found" and
            // returns.
            if (audioTracks != null && !audioTracks.isEmpty()) {
                section.optionsPanel.setVisibility(View.GONE);
                section.detailsPanel.setVisibility(View.GONE);
                section.trackListView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new FocusRunnable10(this, 0), 100L);
                section.audioTrackAdapter = new TrackListAdapter(section, section.audioTracks, section.trackSelector, 1);
                section.trackListView.setAdapter(section.audioTrackAdapter);
                section.trackListView.setSelection(section.selectedAudioIndex);
            } else {
                Vector fallbackAudioTracks = section.fallbackAudioTracks;
                if (fallbackAudioTracks != null && !fallbackAudioTracks.isEmpty() && section.fallbackPlayer != null) {
                    section.optionsPanel.setVisibility(View.GONE);
                    section.detailsPanel.setVisibility(View.GONE);
                    section.trackListView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new FocusRunnable10(this, 1), 100L);
                    section.fallbackAudioAdapter = new ItemListAdapter(section.fallbackAudioTracks, (Context) section, 15);
                    section.trackListView.setAdapter(section.fallbackAudioAdapter);
                    section.trackListView.setSelection(section.selectedAudioIndex);
                } else {
                    Toast.makeText(section, section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This scrolls so the remembered audio track sits at the top of the list.
            section.trackListView.smoothScrollToPositionFromTop(section.selectedAudioIndex, 0);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
