/*
 * Click handler for the series player screen. The action code fixed at construction picks one job
 * on the shared HomeModernSeriesM3uSection, which owns every view, flag and player field read and
 * written here. Codes 0 to 8 open the seasons dialog, toggle the controls, step the forward or
 * backward seek speed, open settings, close the menu, or show the audio, subtitle or video track
 * list. Any other code toggles the current series as a favourite. Most branches catch and print
 * their exceptions, so steps that already ran stay in place, and delayed work is posted on new
 * Handlers bound to the calling thread's looper.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public final class ControlsClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; every value above 8 reaches the favourite toggle.
    */
   public final int action;
   /**
    * Activity whose fields and views each branch reads and changes; it also serves as the Context
    * for toasts, resources and adapters.
    */
   public final HomeModernSeriesM3uSection section;

   public ControlsClickListener(HomeModernSeriesM3uSection section, int action) {
      this.action = action;
      this.section = section;
   }

   @Override
   public final void onClick(View view) {
      HomeModernSeriesM3uSection section = this.section;
      String tag;
      StringBuilder key;
      switch(this.action) {
      case 0:
         tag = HomeModernSeriesM3uSection.DEFAULT_TAG;
         section.getClass();

         // The dialog opens only when ContentStore.handlersById holds entries; with a null or
         // empty map the click does nothing.
         try {
            HashMap handlers = ContentStore.handlersById;
            if (handlers != null && !handlers.isEmpty()) {
               // Views are looked up first so that the later steps can use them, and the channel
               // grid is forced to a single column.
               section.seasonsProgressBar = (GifImageView)section.findViewById(R.id.cir_progress_bar);
               section.seasonImage = (ImageView)section.findViewById(R.id.sample_season_img);
               section.seasonsListView = (ListView)section.findViewById(R.id.dialog_seasons_listview);
               section.channelsListView = (RearrangeLiveTvChannels)section.findViewById(R.id.channels_list_view);
               section.channelsListView.setNumColumns(1);
               // Flags are reset to a fresh dialog state: player inactive, dialog open, seasons
               // loading, first load pending, nothing selected and index 0.
               section.playerActive = false;
               section.seasonsDialogOpen = true;
               section.seasonsLoading = true;
               section.firstSeasonLoad = true;
               section.seasonSelected = false;
               section.selectedSeasonIndex = 0;
               // Old season items are cleared and resetSeasons runs before loadSeasons is called.
               section.seasonItems.clear();
               section.resetSeasons();
               SeriesItem2 series = section.currentSeries;
               // Name and icon are copied only when a current series is set; otherwise the earlier
               // values stay.
               if (series != null) {
                  section.seriesName = series.name;
                  section.seriesIcon = series.streamIcon;
               }

               section.loadSeasons();
               // The title comes from the static savedSeason of StalkerTvSeriesDetailActivity and
               // falls back to an empty string when that is null or empty.
               String title = StalkerTvSeriesDetailActivity.savedSeason;
               if (title != null && !title.isEmpty()) {
                  section.seriesTitle = StalkerTvSeriesDetailActivity.savedSeason;
               } else {
                  section.seriesTitle = "";
               }

               // The four layouts are hidden so that only the seasons dialog shows. It fades in
               // over 200 ms on a partly transparent black background.
               section.controlsLayout.setVisibility(View.GONE);
               section.infoLayout.setVisibility(View.GONE);
               section.headerLayout.setVisibility(View.GONE);
               section.menuLayout.setVisibility(View.GONE);
               YoYo.with(Techniques.FadeIn).duration(200L).playOn(section.seasonsDialog);
               section.seasonsDialog.setVisibility(View.VISIBLE);
               section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
               // After prepareDialog, SeriesScreenTask with action 20 is posted to run 300 ms
               // later.
               section.prepareDialog();
               (new Handler()).postDelayed(new SeriesScreenTask(section, 20), 300L);
            }
         } catch (Exception e) {
            // Any exception ends the click here, and the steps already done are not undone.
            e.printStackTrace();
            return;
         }
         break;
      case 1:
         section.toggleControls();
         return;
      case 2:
         tag = HomeModernSeriesM3uSection.DEFAULT_TAG;
         section.getClass();

         try {
            // A pending forward seek is stopped and its flag cleared before the speed changes.
            if (section.forwardPending) {
               section.stopSeeking();
               section.forwardPending = false;
            }

            try {
               // A pause failure is caught on its own so that the speed step below still runs.
               section.pausePlayer();
            } catch (Exception e) {
               e.printStackTrace();
            }

            // seeking is set and the indicator shows the forward icon on every press, whatever the
            // current speed.
            section.seeking = true;
            section.seekIndicator.setBackgroundResource(R.drawable.forward_playback);
            // Step through the seek speeds, wrapping back to the first step
            if (section.currentSpeed == section.normalSpeed) {
               // Example: from normalSpeed, one press gives speedStep1 and schedules
               // forwardRunnable for 300 ms later. Later presses go to step2, step3, step4, step5
               // and then step1. Only the press from normal starts the runnable, and a speed that
               // matches none of these is left unchanged.
               section.setSeekSpeed(section.speedStep1);
               section.forwardSeeking = true;
               (new Handler()).postDelayed(section.forwardRunnable, 300L);
            } else if (section.currentSpeed == section.speedStep1) {
               section.setSeekSpeed(section.speedStep2);
            } else if (section.currentSpeed == section.speedStep2) {
               section.setSeekSpeed(section.speedStep3);
            } else if (section.currentSpeed == section.speedStep3) {
               section.setSeekSpeed(section.speedStep4);
            } else if (section.currentSpeed == section.speedStep4) {
               section.setSeekSpeed(section.speedStep5);
            } else if (section.currentSpeed == section.speedStep5) {
               section.setSeekSpeed(section.speedStep1);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      case 3:
         tag = HomeModernSeriesM3uSection.DEFAULT_TAG;
         section.getClass();

         try {
            // Mirrors the forward branch: a pending backward seek is stopped first, and the
            // backward icon and backwardRunnable are used instead.
            if (section.backwardPending) {
               section.stopSeeking();
               section.backwardPending = false;
            }

            try {
               // Pause errors are caught separately so that the speed step still happens.
               section.pausePlayer();
            } catch (Exception e) {
               e.printStackTrace();
            }

            section.seeking = true;
            section.seekIndicator.setBackgroundResource(R.drawable.backward_playback);
            // From normalSpeed the first press sets speedStep1, marks backwardSeeking and
            // schedules backwardRunnable for 300 ms later. Each later press advances one step, and
            // speedStep5 goes back to speedStep1.
            if (section.currentSpeed == section.normalSpeed) {
               section.setSeekSpeed(section.speedStep1);
               section.backwardSeeking = true;
               (new Handler()).postDelayed(section.backwardRunnable, 300L);
            } else if (section.currentSpeed == section.speedStep1) {
               section.setSeekSpeed(section.speedStep2);
            } else if (section.currentSpeed == section.speedStep2) {
               section.setSeekSpeed(section.speedStep3);
            } else if (section.currentSpeed == section.speedStep3) {
               section.setSeekSpeed(section.speedStep4);
            } else if (section.currentSpeed == section.speedStep4) {
               section.setSeekSpeed(section.speedStep5);
            } else if (section.currentSpeed == section.speedStep5) {
               section.setSeekSpeed(section.speedStep1);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         return;
      case 4:
         section.openSettings();
         return;
      case 5:
         section.menuVisible = false;
         section.menuClosing = true;
         // hideMenu runs first; SeriesTaskRunnable2 actions 0 and 1 then run 100 ms and 980 ms
         // later, in that order.
         section.hideMenu();
         (new Handler()).postDelayed(new SeriesTaskRunnable2(this, 0), 100L);
         (new Handler()).postDelayed(new SeriesTaskRunnable2(this, 1), 980L);
         return;
      case 6:
         try {
            // trackMenuType records the list kind set in these three branches: 1 for audio, 2 for
            // subtitles, 3 for video. trackMenuRoot is cleared in all three.
            section.trackMenuRoot = false;
            section.trackMenuType = 1;
            // audioTracks is preferred. The vector list is used only when the VLC mediaPlayer
            // exists; otherwise a toast is shown and nothing scrolls.
            if (section.audioTracks == null || section.audioTracks.isEmpty()) {
               if (section.audioTrackVector != null && !section.audioTrackVector.isEmpty() && section.mediaPlayer != null) {
                  // Options and header are hidden and the list is shown before the adapter is set.
                  // FocusRequester2 runs 100 ms later, with variant 1 for vector lists and variant
                  // 0 for track lists.
                  section.trackMenuOptions.setVisibility(View.GONE);
                  section.trackMenuHeader.setVisibility(View.GONE);
                  section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new FocusRequester2(this, 1), 100L);
                  // ItemListAdapter mode 15 renders the audio vector, and the saved audioSelection
                  // is selected.
                  section.audioVectorAdapter = new ItemListAdapter(section.audioTrackVector, (Context)section, 15);
                  section.trackListView.setAdapter(section.audioVectorAdapter);
                  section.trackListView.setSelection(section.audioSelection);
               } else {
                  // With no list to show, a toast appears and the method returns before the scroll
                  // call.
                  Toast.makeText(section, section.getResources().getString(R.string.no_audio_track_found), Toast.LENGTH_SHORT).show();
                  return;
               }
            } else {
               section.trackMenuOptions.setVisibility(View.GONE);
               section.trackMenuHeader.setVisibility(View.GONE);
               section.trackListView.setVisibility(View.VISIBLE);
               (new Handler()).postDelayed(new FocusRequester2(this, 0), 100L);
               // TrackListAdapter gets the track selector and type 1 for audio, the same value as
               // trackMenuType.
               section.audioAdapter = new TrackListAdapter(section, section.audioTracks, section.trackSelector, 1);
               section.trackListView.setAdapter(section.audioAdapter);
               section.trackListView.setSelection(section.audioSelection);
            }

            // Reached only after one of the lists was attached, so the scroll targets the adapter
            // just set.
            section.trackListView.smoothScrollToPositionFromTop(section.audioSelection, 0);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      case 7:
         try {
            section.trackMenuRoot = false;
            section.trackMenuType = 2;
            // Follows the audio branch in the same order, with the subtitle lists, ItemListAdapter
            // mode 16, TrackListAdapter type 2 and subtitleSelection.
            if (section.subtitleTracks == null || section.subtitleTracks.isEmpty()) {
               if (section.subtitleTrackVector != null && !section.subtitleTrackVector.isEmpty() && section.mediaPlayer != null) {
                  section.trackMenuOptions.setVisibility(View.GONE);
                  section.trackMenuHeader.setVisibility(View.GONE);
                  section.trackListView.setVisibility(View.VISIBLE);
                  (new Handler()).postDelayed(new FocusRequester2(this, 1), 100L);
                  section.subtitleVectorAdapter = new ItemListAdapter(section.subtitleTrackVector, (Context)section, 16);
                  section.trackListView.setAdapter(section.subtitleVectorAdapter);
                  section.trackListView.setSelection(section.subtitleSelection);
               } else {
                  // When there is no subtitle list, a toast is shown and the method returns
                  // without scrolling.
                  Toast.makeText(section, section.getResources().getString(R.string.no_subtitle_track_found), Toast.LENGTH_SHORT).show();
                  return;
               }
            } else {
               section.trackMenuOptions.setVisibility(View.GONE);
               section.trackMenuHeader.setVisibility(View.GONE);
               section.trackListView.setVisibility(View.VISIBLE);
               (new Handler()).postDelayed(new FocusRequester2(this, 0), 100L);
               section.subtitleAdapter = new TrackListAdapter(section, section.subtitleTracks, section.trackSelector, 2);
               section.trackListView.setAdapter(section.subtitleAdapter);
               section.trackListView.setSelection(section.subtitleSelection);
            }

            section.trackListView.smoothScrollToPositionFromTop(section.subtitleSelection, 0);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      case 8:
         try {
            section.trackMenuRoot = false;
            section.trackMenuType = 3;
            // Video needs no player for its vector list. When both lists are empty it
            // returns without a toast.
            if (section.videoTracks != null && !section.videoTracks.isEmpty()) {
               section.trackMenuOptions.setVisibility(View.GONE);
               section.trackMenuHeader.setVisibility(View.GONE);
               section.trackListView.setVisibility(View.VISIBLE);
               (new Handler()).postDelayed(new FocusRequester2(this, 0), 100L);
               // videoTracks goes to ItemListAdapter mode 12 and the vector fallback to mode 14;
               // both select videoSelection.
               section.videoAdapter = new ItemListAdapter(section.videoTracks, section, 12);
               section.trackListView.setAdapter(section.videoAdapter);
               section.trackListView.setSelection(section.videoSelection);
            } else if (section.videoTrackVector != null && !section.videoTrackVector.isEmpty()) {
               section.trackMenuOptions.setVisibility(View.GONE);
               section.trackMenuHeader.setVisibility(View.GONE);
               section.trackListView.setVisibility(View.VISIBLE);
               (new Handler()).postDelayed(new FocusRequester2(this, 1), 100L);
               section.videoVectorAdapter = new ItemListAdapter(section.videoTrackVector, section, 14);
               section.trackListView.setAdapter(section.videoVectorAdapter);
               section.trackListView.setSelection(section.videoSelection);
            } else {
               return;
            }

            // Scrolls the saved video selection to the top of the list.
            section.trackListView.smoothScrollToPositionFromTop(section.videoSelection, 0);
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      default:
         tag = HomeModernSeriesM3uSection.DEFAULT_TAG;
         section.getClass();

         try {
            // Nothing happens without a favourites store; otherwise isFavourite() picks between
            // remove and add.
            if (section.favouritesStore != null) {
               if (section.isFavourite()) {
                  // The stored key is playlistKey followed by the series id, as the Series screens
                  // store it. Adding and removing must build it the same way.
                  key = new StringBuilder();
                  // Example: a playlistKey of p1 and a seriesId of 42 give the key p142. A null
                  // currentSeries throws here, and the catch returns with no change.
                  key.append(AppConfig.playlistKey);
                  key.append(section.currentSeries.seriesId);
                  section.favouritesStore.removeSeriesFavourite(key.toString());
                  Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                  // After removal the icon is tinted white, the label offers adding, and the
                  // isFavourite field is set false.
                  section.favouriteIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                  section.favouriteLabel.setText(section.getResources().getString(R.string.add_fav));
                  section.isFavourite = false;
               } else {
                  key = new StringBuilder();
                  key.append(AppConfig.playlistKey);
                  key.append(section.currentSeries.seriesId);
                  section.favouritesStore.addSeriesFavourite(key.toString());
                  Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                  // After adding, the icon takes the other tint, the label offers removal, and
                  // isFavourite is set true.
                  section.favouriteIcon.setColorFilter(Color.parseColor("#d40b23"));
                  section.favouriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                  section.isFavourite = true;
               }

               // refreshFavourites runs after either change, still inside the store check.
               section.refreshFavourites();
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      }

   }
}
