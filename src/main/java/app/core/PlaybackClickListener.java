/*
 * Handles clicks for several controls of the movie playback section, with the action code passed
 * at construction choosing what a click does. Each branch reads and changes the section's own
 * fields directly: speed steps with pending and active flags for forward and backward seeking, the
 * menu type and adapters behind the shared track list view, and the favourites store with its icon
 * and label. Codes 3 to 5 hide the options and controls layouts, show the track list with a newly
 * built adapter and restore the saved selection. Most branches print and swallow exceptions, so a
 * failure leaves the screen partly updated.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class PlaybackClickListener
   implements View.OnClickListener {
   /**
    * Selects the onClick branch: 0 style toggle, 1 forward, 2 backward, 3 audio tracks, 4
    * subtitles, 5 movie or series list, 6 favourite, 7 settings, and any other value submits the
    * search input.
    */
   public final int action;
   /**
    * Activity whose fields every branch reads and mutates; it also serves as the Context for
    * toasts, resources and the list adapters.
    */
   public final ModernM3uExpandMoviesSection section;

   public PlaybackClickListener(ModernM3uExpandMoviesSection section, int action) {
      this.action = action;
      this.section = section;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         // Although written first, this branch runs only for codes that match no case, for example
         // 8 or -1.
         default:
            try {
               // An empty search field only shows a toast and leaves the dialog open; otherwise
               // the dialog is closed first and then the input is applied.
               if (this.section.searchInput.getText().toString().isEmpty()) {
                  Toast.makeText(this.section, this.section.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
               } else {
                  this.section.dialog.dismiss();
                  this.section.applyInput();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 0:
            this.section.toggleStyle();
            return;
         case 1: // Forward
            try {
               // A pending forward request resets the speed once; the flag is cleared so the next
               // press does not reset again.
               if (this.section.forwardPending) {
                  this.section.resetSpeed();
                  this.section.forwardPending = false;
               }
               // A failure here is caught on its own so the seek flag, icon and speed change below
               // still run.
               try {
                  this.section.updatePlayback();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // Marks seeking as active and switches the play/pause button to the forward icon
               // before the speed is changed.
               this.section.playbackSeeking = true;
               this.section.playPauseButton.setBackgroundResource(R.drawable.forward_playback);
               // Each press moves to the next speed step, wrapping from the last back to the first
               if (this.section.currentSpeed == this.section.normalSpeed) {
                  this.section.applySpeed(this.section.speedStep1);
                  // Only the step up from normal speed sets forwardActive and schedules
                  // forwardRunnable after 300 ms; later presses just change the speed, so going
                  // from step 5 back to step 1 posts nothing. If currentSpeed equals none of the
                  // six values, the speed stays unchanged.
                  this.section.forwardActive = true;
                  (new Handler()).postDelayed(this.section.forwardRunnable, 300L);
               } else if (this.section.currentSpeed == this.section.speedStep1) {
                  this.section.applySpeed(this.section.speedStep2);
               } else if (this.section.currentSpeed == this.section.speedStep2) {
                  this.section.applySpeed(this.section.speedStep3);
               } else if (this.section.currentSpeed == this.section.speedStep3) {
                  this.section.applySpeed(this.section.speedStep4);
               } else if (this.section.currentSpeed == this.section.speedStep4) {
                  this.section.applySpeed(this.section.speedStep5);
               } else if (this.section.currentSpeed == this.section.speedStep5) {
                  this.section.applySpeed(this.section.speedStep1);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 2: // Backward
            try {
               // Mirrors the forward branch with the backward flag, drawable and runnable; the
               // same five-step cycle applies, for example normal to step 1, then step 1 to step
               // 2.
               if (this.section.backwardPending) {
                  this.section.resetSpeed();
                  this.section.backwardPending = false;
               }
               try {
                  this.section.updatePlayback();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               this.section.playbackSeeking = true;
               this.section.playPauseButton.setBackgroundResource(R.drawable.backward_playback);
               if (this.section.currentSpeed == this.section.normalSpeed) {
                  this.section.applySpeed(this.section.speedStep1);
                  // As with forward, backwardRunnable is scheduled only when leaving normal speed.
                  this.section.backwardActive = true;
                  (new Handler()).postDelayed(this.section.backwardRunnable, 300L);
               } else if (this.section.currentSpeed == this.section.speedStep1) {
                  this.section.applySpeed(this.section.speedStep2);
               } else if (this.section.currentSpeed == this.section.speedStep2) {
                  this.section.applySpeed(this.section.speedStep3);
               } else if (this.section.currentSpeed == this.section.speedStep3) {
                  this.section.applySpeed(this.section.speedStep4);
               } else if (this.section.currentSpeed == this.section.speedStep4) {
                  this.section.applySpeed(this.section.speedStep5);
               } else if (this.section.currentSpeed == this.section.speedStep5) {
                  this.section.applySpeed(this.section.speedStep1);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 3: // Audio
            try {
               // menuType records which list the shared track view shows: 1 audio, 2 subtitles, 3
               // movie or series entries.
               this.section.inTrackMenu = false;

                this.section.menuType = 1;
                // audioTracks is preferred and shown through TrackListAdapter mode 1; audioVector
                // is used only when it has entries and a player exists; with neither the user gets
                // a toast and the method returns before scrolling.
                if (this.section.audioTracks != null && !this.section.audioTracks.isEmpty()) {
                    this.section.optionsLayout.setVisibility(View.GONE);
                    this.section.controlsLayout.setVisibility(View.GONE);
                    this.section.trackListView.setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        public final void run() {
                            PlaybackClickListener.this.section.trackListView.requestFocus();
                    }
                    }, 100L);
                    // A new adapter is built on every open so the list matches the current tracks;
                    // the earlier choice is restored from audioSelection.
                    this.section.audioListAdapter = new TrackListAdapter(this.section, this.section.audioTracks, this.section.trackStyle, 1);
                    this.section.trackListView.setAdapter(this.section.audioListAdapter);
                    this.section.trackListView.setSelection(this.section.audioSelection);
                } else if (this.section.audioVector != null && !this.section.audioVector.isEmpty() && this.section.player != null) {
                    this.section.optionsLayout.setVisibility(View.GONE);
                    this.section.controlsLayout.setVisibility(View.GONE);
                    this.section.trackListView.setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        public final void run() {
                            PlaybackClickListener.this.section.trackListView.requestFocus();
                    }
                    }, 100L);
                    // Vector entries use ItemListAdapter type 15, while subtitles use 16 and movie
                    // or series lists use 12 and 14.
                    this.section.audioAdapter = new ItemListAdapter(this.section.audioVector, (Context)this.section, 15);
                    this.section.trackListView.setAdapter(this.section.audioAdapter);
                    this.section.trackListView.setSelection(this.section.audioSelection);
                } else {
                    Toast.makeText(this.section, this.section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Scrolls so the saved entry sits at the top of the visible list.
                this.section.trackListView.smoothScrollToPositionFromTop(this.section.audioSelection, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
         case 4: // Subtitles
            try {
               this.section.inTrackMenu = false;
               // Same flow as audio, using subtitleTracks first and subtitleVector with a player
               // as the fallback.
               this.section.menuType = 2;
               if (this.section.subtitleTracks != null && !this.section.subtitleTracks.isEmpty()) {
                  this.section.optionsLayout.setVisibility(View.GONE);
                  this.section.controlsLayout.setVisibility(View.GONE);
                  this.section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new Runnable() {
                     public final void run() {
                        PlaybackClickListener.this.section.trackListView.requestFocus();
                     }
                  }, 100L);
                  this.section.subtitleListAdapter = new TrackListAdapter(this.section, this.section.subtitleTracks, this.section.trackStyle, 2);
                  this.section.trackListView.setAdapter(this.section.subtitleListAdapter);
                  this.section.trackListView.setSelection(this.section.subtitleSelection);
               } else if (this.section.subtitleVector != null && !this.section.subtitleVector.isEmpty() && this.section.player != null) {
                  this.section.optionsLayout.setVisibility(View.GONE);
                  this.section.controlsLayout.setVisibility(View.GONE);
                  this.section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new Runnable() {
                     public final void run() {
                        PlaybackClickListener.this.section.trackListView.requestFocus();
                     }
                  }, 100L);
                  this.section.subtitleAdapter = new ItemListAdapter(this.section.subtitleVector, (Context)this.section, 16);
                  this.section.trackListView.setAdapter(this.section.subtitleAdapter);
                  this.section.trackListView.setSelection(this.section.subtitleSelection);
               } else {
                  Toast.makeText(this.section, this.section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                  return;
               }

               // Brings the saved subtitle entry to the top of the list.
               this.section.trackListView.smoothScrollToPositionFromTop(this.section.subtitleSelection, 0);
            } catch (Exception e) {
               e.printStackTrace();
            }

            return;
         case 5:
            try {
               this.section.inTrackMenu = false;
               this.section.menuType = 3;
               // Movies are preferred over series; both lists share sectionSelection for the
               // restored position.
               if (this.section.movieVector != null && !this.section.movieVector.isEmpty()) {
                  this.section.optionsLayout.setVisibility(View.GONE);
                  this.section.controlsLayout.setVisibility(View.GONE);
                  this.section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new Runnable() {
                     public final void run() {
                        PlaybackClickListener.this.section.trackListView.requestFocus();
                     }
                  }, 100L);
                  this.section.movieAdapter = new ItemListAdapter(this.section.movieVector, this.section, 12);
                  this.section.trackListView.setAdapter(this.section.movieAdapter);
                  this.section.trackListView.setSelection(this.section.sectionSelection);
               } else if (this.section.seriesVector != null && !this.section.seriesVector.isEmpty()) {
                  this.section.optionsLayout.setVisibility(View.GONE);
                  this.section.controlsLayout.setVisibility(View.GONE);
                  this.section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new Runnable() {
                     public final void run() {
                        PlaybackClickListener.this.section.trackListView.requestFocus();
                     }
                  }, 100L);
                  this.section.seriesAdapter = new ItemListAdapter(this.section.seriesVector, this.section, 14);
                  this.section.trackListView.setAdapter(this.section.seriesAdapter);
                  this.section.trackListView.setSelection(this.section.sectionSelection);
               } else {
                  // With both lists empty the click does nothing and shows no message.
                  return;
               }

               this.section.trackListView.smoothScrollToPositionFromTop(this.section.sectionSelection, 0);
            } catch (Exception e) {
               e.printStackTrace();
            }

            return;
         case 6: // fav
            try {
               // Nothing happens when either the store or the current movie is missing.
               if (this.section.favoritesStore != null && this.section.currentMovie != null) {
                  // Titles in blocked categories cannot be added or removed; the user only sees
                  // the not-allowed toast.
                  if (this.section.isCategoryBlocked(this.section.currentMovie.categoryName)) {
                     Toast.makeText(this.section, this.section.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                  } else {
                     String message;
                     // Add and remove use the same key, playlistKey followed by streamId (as My Collection reads it), so
                     // both must build it identically. The icon tint, label and favoriteState are
                     // updated together.
                     if (this.section.isFavorite()) {
                        this.section.favoritesStore.removeVodFavourite(AppConfig.playlistKey + this.section.currentMovie.streamId);
                        // White marks a non-favourite and red a favourite, matching the add or
                        // remove label set on the next line.
                        this.section.favIconView.setColorFilter(Color.parseColor("#FFFFFF"));
                        this.section.favTextView.setText(this.section.getResources().getString(R.string.add_fav));
                        this.section.favoriteState = false;
                        message = this.section.getResources().getString(R.string.removed_from_favourites);
                     } else {
                        this.section.favoritesStore.addVodFavourite(AppConfig.playlistKey + this.section.currentMovie.streamId);
                        this.section.favIconView.setColorFilter(Color.parseColor("#d40b23"));
                        this.section.favTextView.setText(this.section.getResources().getString(R.string.remove_fav));
                        this.section.favoriteState = true;
                        message = this.section.getResources().getString(R.string.added_to_favourites);
                     }

                     Toast.makeText(this.section, message, Toast.LENGTH_LONG).show();
                     // Runs after the store has changed so the refreshed favourites include this
                     // toggle.
                     this.section.refreshFavorites();
                     return;
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 7: // setting
            // Unlike most branches, this and the style toggle are not wrapped in try, so their
            // exceptions reach the caller.
            this.section.showSettings();
            return;
      }
   }
}
